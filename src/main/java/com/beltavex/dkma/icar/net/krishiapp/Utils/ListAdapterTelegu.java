/*
 * Binds a list of Apps records to rows inflated from a caller-supplied layout and lets the user
 * narrow that list by app name. The constructor keeps the given list as the adapter's live data
 * and snapshots its contents into SearchApps. filter rebuilds the live list from that snapshot and
 * tells attached views to redraw. getView fills one row from the Apps at the requested position
 * and makes five of its views start OnClickListTeleguActivity, passing nine of the row's displayed
 * texts as string extras.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListTeleguActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A Class responsible for populating the list item after appliying
 * different filters.
 *
 */
public class ListAdapterTelegu extends ArrayAdapter<Apps> {
    /**
     * The same list object handed to super, so it is what the adapter counts and indexes; filter
     * empties and refills it in place rather than replacing it.
     */
    private ArrayList<Apps> apps;
    private LayoutInflater mInflater;
    /**
     * Layout inflated for each row; it must hold the appName, Insttitute, State, Language and
     * appimage views, which getView uses without null checks.
     */
    private int mViewResourceId;
    Context context;
    /**
     * Fixed copy of the starting items that filter searches; items put into apps later by other
     * code are not in it, so the next filter call drops them.
     */
    private ArrayList<Apps> SearchApps;


    /**
     * Must receive the full, unfiltered list, because the snapshot is taken here once and every
     * later filter result is a subset of it.
     */
    public ListAdapterTelegu(Context context, int textViewResourceId, ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);
        this.apps = apps;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;

        // addAll copies element references, so both lists share the same Apps objects but are
        // separate lists; clearing apps leaves the snapshot intact.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(apps);

    }

    /**
     * Builds the row for position within the current, possibly filtered, apps list: after
     * filtering for "rice", position 0 is the first matching app, not the first app overall.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call rather than reusing convertView, so each row starts
        // with fresh views and fresh listeners.
        convertView = mInflater.inflate(mViewResourceId, null);

        Apps app = apps.get(position);

        if (apps != null) {
            // findViewById returns null for an id the layout lacks; the text setters below
            // tolerate that, but the setTag and listener calls further down do not.
            TextView App_name = (TextView) convertView.findViewById(R.id.appName);
            TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);
            final TextView State = (TextView) convertView.findViewById(R.id.State);
            final TextView Language = (TextView) convertView.findViewById(R.id.Language);
            TextView Season = (TextView) convertView.findViewById(R.id.Season);
            TextView CropType = (TextView) convertView.findViewById(R.id.CropType);
            TextView URL = (TextView) convertView.findViewById(R.id.URL);
            TextView packageName = (TextView) convertView.findViewById(R.id.packageName);
            TextView desc = (TextView) convertView.findViewById(R.id.desc);
            TextView rating = (TextView) convertView.findViewById(R.id.rating);
            TextView displayName = (TextView) convertView.findViewById(R.id.displayName);
            ImageView appImage = (ImageView) convertView.findViewById(R.id.appimage);


            if (App_name != null) {
                App_name.setText(app.getApp_name());
            }
            if (Insttitute != null) {
                Insttitute.setText(app.getInsttitute());
            }
            if(State != null){
                State.setText((app.getState()));
            }
            if(Language != null){
                Language.setText(app.getLanguage());
            }
            if(Season != null){
                Season.setText(app.getSeason());
            }
            if(CropType != null){
                CropType.setText(app.getCrop_Type());
            }
            if(URL != null){
                URL.setText(app.getURL());
            }
            if(packageName != null){
                packageName.setText(app.getPackage_name());
            }
            // rating and displayName are shown in the row but are not among the extras the click
            // listeners send.
            if(rating != null){
                rating.setText(app.getRating());
            }
            if(displayName != null){
                displayName.setText(app.getDisplayName());
            }
            if(desc!=null){
                desc.setText(app.getDescription());
            }

            // No null check here, so a layout without the appimage view throws a
            // NullPointerException; a null bitmap just leaves the image empty.
            appImage.setImageBitmap(app.getAppimage());

            /*
            Each clickable field opens the app details screen.
            These intents as seen below are more or less uniform
             */

            final TextView finalApp_name1 = App_name;
            final TextView finalInsttitute1 = Insttitute;
            final TextView finalState1 = State;
            final TextView finalLanguage1 = Language;
            final TextView finalSeason1 = Season;
            final TextView finalCropType1 = CropType;
            final TextView finalURL1 = URL;
            final TextView finalpackageName1 = packageName;
            final TextView finaldesc1 = desc;
            // Insttitute is dereferenced without a check, so this view must exist in the layout.
            Insttitute.setTag(Integer.valueOf(position));
            // Tapping the institute text packs nine of the row's texts, read at tap time, into the
            // Intent under keys such as App_name and CropType.
            Insttitute.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0){
                    // Explicit Intent naming the detail screen directly; that activity has to read
                    // the same nine key strings used below.
                    Intent in = new Intent(context,OnClickListTeleguActivity.class);

                    // Extras are taken from the displayed text, not from the Apps object.
                    // A view missing from the layout makes getText() throw
                    // here, even though the setText calls above skip it.
                    in.putExtra("App_name", finalApp_name1.getText().toString());
                    in.putExtra("Insttitute", finalInsttitute1.getText().toString());
                    in.putExtra("State", finalState1.getText().toString());
                    in.putExtra("Language", finalLanguage1.getText().toString());
                    in.putExtra("Season", finalSeason1.getText().toString());
                    in.putExtra("CropType", finalCropType1.getText().toString());
                    in.putExtra("URL", finalURL1.getText().toString());
                    in.putExtra("packageName", finalpackageName1.getText().toString());
                    in.putExtra("desc", finaldesc1.getText().toString());
                    context.startActivity(in);
                    // Runs after startActivity returns and makes every attached list view rebuild
                    // its rows from the current apps list.
                    notifyDataSetChanged();
                }
            });
            App_name.setTag(Integer.valueOf(position));

            // Anonymous classes can only capture final locals, so each listener gets its own final
            // aliases; every alias set points at the same nine TextView objects of this one row.
            final TextView finalApp_name = App_name;
            final TextView finalInsttitute = Insttitute;
            final TextView finalState = State;
            final TextView finalLanguage = Language;
            final TextView finalSeason = Season;
            final TextView finalCropType = CropType;
            final TextView finalURL = URL;
            final TextView finalpackageName = packageName;
            final TextView finaldesc = desc;

            // Tapping the app name sends the same nine extras as the institute listener, to the
            // same activity.
            App_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent in = new Intent(context, OnClickListTeleguActivity.class);

                    in.putExtra("App_name", finalApp_name.getText().toString());
                    in.putExtra("Insttitute", finalInsttitute.getText().toString());
                    in.putExtra("State", finalState.getText().toString());
                    in.putExtra("Language", finalLanguage.getText().toString());
                    in.putExtra("Season", finalSeason.getText().toString());
                    in.putExtra("CropType", finalCropType.getText().toString());
                    in.putExtra("URL", finalURL.getText().toString());
                    in.putExtra("packageName", finalpackageName.getText().toString());
                    in.putExtra("desc", finaldesc.getText().toString());
                    context.startActivity(in);
                    notifyDataSetChanged();

                }
            });



            final TextView finalApp_name2 = App_name;
            final TextView finalInsttitute2 = Insttitute;
            final TextView finalState2 = State;
            final TextView finalLanguage2 = Language;
            final TextView finalSeason2 = Season;
            final TextView finalCropType2 = CropType;
            final TextView finalURL2 = URL;
            final TextView finalpackageName2 = packageName;
            final TextView finaldesc2 = desc;

            appImage.setTag(Integer.valueOf(position));
            // The app image is a third tap target with identical extras; since the views are fresh
            // for each getView call, the texts always belong to this position.
            appImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListTeleguActivity.class);

                    in.putExtra("App_name", finalApp_name2.getText().toString());
                    in.putExtra("Insttitute", finalInsttitute2.getText().toString());
                    in.putExtra("State", finalState2.getText().toString());
                    in.putExtra("Language", finalLanguage2.getText().toString());
                    in.putExtra("Season", finalSeason2.getText().toString());
                    in.putExtra("CropType", finalCropType2.getText().toString());
                    in.putExtra("URL", finalURL2.getText().toString());
                    in.putExtra("packageName", finalpackageName2.getText().toString());
                    in.putExtra("desc", finaldesc2.getText().toString());
                    context.startActivity(in);
                    notifyDataSetChanged();



                }
            });


            final TextView finalApp_name3 = App_name;
            final TextView finalInsttitute3 = Insttitute;
            final TextView finalState3 = State;
            final TextView finalLanguage3 = Language;
            final TextView finalSeason3 = Season;
            final TextView finalCropType3 = CropType;
            final TextView finalURL3 = URL;
            final TextView finalpackageName3 = packageName;
            final TextView finaldesc3 = desc;

            State.setTag(Integer.valueOf(position));
            // This call requires the State view to exist; tapping it sends the same extras as the
            // other targets.
            State.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListTeleguActivity.class);

                    in.putExtra("App_name", finalApp_name3.getText().toString());
                    in.putExtra("Insttitute", finalInsttitute3.getText().toString());
                    in.putExtra("State", finalState3.getText().toString());
                    in.putExtra("Language", finalLanguage3.getText().toString());
                    in.putExtra("Season", finalSeason3.getText().toString());
                    in.putExtra("CropType", finalCropType3.getText().toString());
                    in.putExtra("URL", finalURL3.getText().toString());
                    in.putExtra("packageName", finalpackageName3.getText().toString());
                    in.putExtra("desc", finaldesc3.getText().toString());
                    context.startActivity(in);
                    notifyDataSetChanged();

                }
            });



            final TextView finalApp_name4 = App_name;
            final TextView finalInsttitute4 = Insttitute;
            final TextView finalState4 = State;
            final TextView finalLanguage4 = Language;
            final TextView finalSeason4 = Season;
            final TextView finalCropType4 = CropType;
            final TextView finalURL4 = URL;
            final TextView finalpackageName4 = packageName;
            final TextView finaldesc4 = desc;
            Language.setTag(Integer.valueOf(position));
            // Language is the fifth and last tap target; rating, displayName and the bitmap are
            // never sent by any of them.
            Language.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListTeleguActivity.class);

                    in.putExtra("App_name", finalApp_name4.getText().toString());
                    in.putExtra("Insttitute", finalInsttitute4.getText().toString());
                    in.putExtra("State", finalState4.getText().toString());
                    in.putExtra("Language", finalLanguage4.getText().toString());
                    in.putExtra("Season", finalSeason4.getText().toString());
                    in.putExtra("CropType", finalCropType4.getText().toString());
                    in.putExtra("URL", finalURL4.getText().toString());
                    in.putExtra("packageName", finalpackageName4.getText().toString());
                    in.putExtra("desc", finaldesc4.getText().toString());
                    context.startActivity(in);
                    notifyDataSetChanged();

                }
            });



        }

        // The new row is returned whether or not the optional text views were found.
        return convertView;
    }

    // FILTER APPS BASED ON USER INPUTS
    public void filter(String charText) {
        // Lowercasing with the default locale on both sides makes the match case-insensitive; a
        // null charText throws here, before the list is touched.
        charText = charText.toLowerCase(Locale.getDefault());
        // Cleared first, so an exception in the loop below, such as from an app with a null name,
        // leaves the list partly filled.
        apps.clear();
        // An empty query restores every snapshot item; a query of only spaces is not empty and
        // keeps only names containing a space.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            // Matches are added in snapshot order, so the filtered list keeps the starting order.
            for (Apps wp : SearchApps)
            {
                // A substring test, not a prefix test: "Seed" becomes "seed", and "Paddy Seed
                // Guide" becomes "paddy seed guide", which contains it, so that app is kept.
                if (wp.getApp_name().toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase(Locale.getDefault())))
                {
                    apps.add(wp);
                }
            }
        }
        // Without this call the attached list would keep drawing rows for the old contents.
        notifyDataSetChanged();
    }
}
