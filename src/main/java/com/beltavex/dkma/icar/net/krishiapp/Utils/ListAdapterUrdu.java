/*
 * Shows a list of Apps records, one inflated row each, and narrows it by a case-insensitive
 * app-name search. The list passed to the constructor doubles as the adapter's live data, while
 * SearchApps keeps a copy of its first contents that filter draws from each time. getView copies
 * an Apps object's fields into the row's text and image views and wires the institute, name,
 * image, state and language views to launch OnClickListUrduActivity. Each launch carries nine
 * string extras taken from the row as it is shown.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListUrduActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A Class responsible for populating the list item after different filters.
 *
 */

public class ListAdapterUrdu extends ArrayAdapter<Apps> {
    /**
     * Shared with the ArrayAdapter superclass, so changes made to it in place, as filter does,
     * change what the adapter reports.
     */
    private ArrayList<Apps> apps;
    private LayoutInflater mInflater;
    /**
     * Row layout; the appName, Insttitute, State, Language and appimage views are used unchecked,
     * so the layout must define them.
     */
    private int mViewResourceId;
    Context context;

    /**
     * Set once in the constructor and only read afterwards; it is the source for every filter
     * result.
     */
    private ArrayList<Apps> SearchApps;
    /**
     * The snapshot below is built from whatever apps holds now, so the caller should pass the
     * complete list.
     */
    public ListAdapterUrdu(Context context, int textViewResourceId, ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);
        this.apps = apps;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;

        // A separate list holding the same Apps references, so clearing apps during a filter does
        // not empty it.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(apps);

    }

    /**
     * position indexes the current apps list, which after a filter holds only the matches, in
     * snapshot order.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        // Every call inflates a fresh row and ignores convertView, so no stale listeners or texts
        // carry over from another position.
        convertView = mInflater.inflate(mViewResourceId, null);

        Apps app = apps.get(position);

        if (apps != null) {
            // Any of these lookups may yield null if the layout lacks the id; only the text
            // setters below guard against that.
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
            // rating and displayName appear only in the row and are not passed on when a view is
            // tapped.
            if(rating != null){
                rating.setText(app.getRating());
            }
            if(displayName != null){
                displayName.setText(app.getDisplayName());
            }
            if(desc!=null){
                desc.setText(app.getDescription());
            }

            // appImage must exist, as it is used unchecked here; a null bitmap leaves the image
            // empty.
            appImage.setImageBitmap(app.getAppimage());

            // Final aliases let the anonymous listener capture the row views; they are the same
            // objects, not copies of their text.
            final TextView finalApp_name1 = App_name;
            final TextView finalInsttitute1 = Insttitute;
            final TextView finalState1 = State;
            final TextView finalLanguage1 = Language;
            final TextView finalSeason1 = Season;
            final TextView finalCropType1 = CropType;
            final TextView finalURL1 = URL;
            final TextView finalpackageName1 = packageName;
            final TextView finaldesc1 = desc;
            // Throws a NullPointerException if the layout has no Insttitute view.
            Insttitute.setTag(Integer.valueOf(position));
            // On tap, the institute text starts the Urdu detail screen with nine of the row's
            // texts as extras.
            Insttitute.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0){
                    // An explicit Intent, so the target class is fixed; the receiving screen reads
                    // the same key strings used below.
                    Intent in = new Intent(context,OnClickListUrduActivity.class);

                    // Values come from the row's displayed text, not from the Apps object.
                    // Any view absent from the layout makes getText() throw here.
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
                    // After the launch, asks attached list views to redraw from the apps list,
                    // which this click has not changed.
                    notifyDataSetChanged();
                }
            });
            App_name.setTag(Integer.valueOf(position));

            // Another set of aliases for the app-name listener; Java requires captured locals to
            // be final, and these still refer to this row's views.
            final TextView finalApp_name = App_name;
            final TextView finalInsttitute = Insttitute;
            final TextView finalState = State;
            final TextView finalLanguage = Language;
            final TextView finalSeason = Season;
            final TextView finalCropType = CropType;
            final TextView finalURL = URL;
            final TextView finalpackageName = packageName;
            final TextView finaldesc = desc;
            // The app-name view is a second tap target sending the same extras to the same
            // activity.
            App_name.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent in = new Intent(context, OnClickListUrduActivity.class);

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



            // Aliases for the image listener; text is read when the image is tapped, so it
            // reflects the row at that moment.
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
            // The image is the third tap target, with extras identical to the other listeners.
            appImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListUrduActivity.class);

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
            // State must exist in the layout; its tap sends the same nine extras.
            State.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListUrduActivity.class);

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
            // Language, the fifth tap target, works like the rest; no listener sends rating,
            // displayName or the bitmap.
            Language.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    Intent in = new Intent(context, OnClickListUrduActivity.class);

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

        // The row is returned even when some of the optional text views were absent.
        return convertView;
    }


    // FILTER APPS BY NAME
    public void filter(String charText) {
        // Default-locale lowercasing on both query and names makes "RICE" and "rice" match alike;
        // a null query throws before apps is changed.
        charText = charText.toLowerCase(Locale.getDefault());
        // apps is emptied before refilling, so an exception in the loop, such as from a null app
        // name, leaves only the matches found so far.
        apps.clear();
        // An empty query puts every snapshot item back; a query of spaces is not empty and is
        // matched literally.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            // Scans the whole snapshot, not the current apps, so widening a query after narrowing
            // it brings earlier matches back.
            for (Apps wp : SearchApps)
            {
                // Substring match: query "Gram" becomes "gram", which "Krishi Gram Seva"
                // lowercased as "krishi gram seva" contains, so that app is kept.
                if (wp.getApp_name().toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase(Locale.getDefault())))
                {
                    apps.add(wp);
                }
            }
        }
        // Redraws the attached list; without it the view would keep showing rows for the old
        // contents.
        notifyDataSetChanged();
    }
}
