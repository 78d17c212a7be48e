/*
 * Backs a list of Apps records with an ArrayAdapter and opens OnClickListBlueActivity when any of
 * eight views in a row is tapped. Each row comes from a fresh inflation of one layout resource.
 * The constructor shares its list with ArrayAdapter through the apps field and keeps a separate
 * copy of the starting items in SearchApps. getView binds one item's fields into the row and wires
 * listeners that forward nine of the displayed strings as Intent extras. filter empties apps and
 * refills it from the copy with items whose name contains the query, ignoring case, then tells the
 * view to redraw.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListBlueActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterBlue extends ArrayAdapter<Apps> {

    /**
     * Same object the superclass holds as its data. Mutating it in filter changes the count and
     * items the list view sees, with no new adapter needed.
     */
    private ArrayList<Apps> apps;
    /**
     * Fixed at construction time. Only filter reads it, and anything added to apps afterwards is
     * discarded by the next filter call.
     */
    private ArrayList<Apps> SearchApps;


    private LayoutInflater mInflater;
    /**
     * Inflated whole for each row. It must be a row layout containing every view id that getView
     * looks up, whatever the constructor parameter is called.
     */
    private int mViewResourceId;
    /**
     * Used by the listeners both as the source of each Intent and to start it.
     */
    Context context;


    /**
     * Copies the given list's current items right away, so a null list fails here. Later changes
     * to the caller's list never reach SearchApps.
     */
    public ListAdapterBlue(Context context, int textViewResourceId, ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);

        this.apps = apps;

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;

        // Kept as a distinct list because filter calls apps.clear(). Aliasing the two would leave
        // filter nothing to restore from.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(this.apps);
    }

    /**
     * Always inflates anew and overwrites convertView, so a recycled row is never reused. This
     * avoids stale listeners or texts from an earlier position at the price of an inflation per
     * call.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(mViewResourceId, null);

        // Shadows the field. Below, apps names this row's item and this.apps the list. position
        // has to be a valid index into the list as it stands now.
        Apps apps = this.apps.get(position);

        if (this.apps != null) {
            // A lookup yields null when the layout has no such id. Text binding checks for that,
            // but the image call and the listener setup do not, so every id here must exist in the
            // layout.
            final TextView App_name = (TextView) convertView.findViewById(R.id.appName);

            final TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);
            final TextView State = (TextView) convertView.findViewById(R.id.State);
            final TextView Language = (TextView) convertView.findViewById(R.id.Language);
            final TextView Season = (TextView) convertView.findViewById(R.id.Season);
            final TextView CropType = (TextView) convertView.findViewById(R.id.CropType);
            final TextView URL = (TextView) convertView.findViewById(R.id.URL);
            final TextView packageName = (TextView) convertView.findViewById(R.id.packageName);
            final TextView desc = (TextView) convertView.findViewById(R.id.desc);

            final TextView rating = (TextView) convertView.findViewById(R.id.rating);
            final TextView displayName = (TextView) convertView.findViewById(R.id.displayName);
            ImageView appImage = (ImageView) convertView.findViewById(R.id.appimage);
            final TextView sno = (TextView) convertView.findViewById(R.id.sno);


            if (App_name != null) {
                App_name.setText(apps.getApp_name());
            }
            if (Insttitute != null) {
                Insttitute.setText(apps.getInsttitute());
            }
            if (State != null) {
                State.setText(apps.getState());
            }
            if (Language != null) {
                Language.setText(apps.getLanguage());
            }
            if (Season != null) {
                Season.setText(apps.getSeason());
            }
            if (CropType != null) {
                CropType.setText(apps.getCrop_Type());
            }
            if (URL != null) {
                URL.setText(apps.getURL());
            }
            if (packageName != null) {
                packageName.setText(apps.getPackage_name());
            }
            if (rating != null) {
                rating.setText(apps.getRating());
            }
            if (displayName != null) {
                displayName.setText(apps.getDisplayName());
            }
            if (sno != null) {
                sno.setText(apps.getId());
            }
            if (desc != null) {
                desc.setText(apps.getDescription());
            }
            // The image view is dereferenced without the null guard the text views get.
            appImage.setImageBitmap(apps.getAppimage());

            // Stores the row's position as each clickable view's tag. The listeners themselves
            // take their data from the TextViews captured below, not from this tag.
            final Integer InsttituteTag = position;
            Insttitute.setTag(InsttituteTag);
            // Builds the detail Intent from the texts the row shows at the moment of the tap,
            // which were bound from this position's item. Nine values are sent. The rating,
            // display name and serial number views are shown but not forwarded.
            Insttitute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", Language.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    // Forces the list to rebind its visible rows. Since no view is reused, each
                    // visible row is inflated again.
                    notifyDataSetChanged();

                }
            }) ;

            final Integer App_nameTag = position;
            App_name.setTag(App_nameTag);
            // Identical to the Insttitute listener. All eight tap targets lead to the same
            // activity carrying the same nine extras.
            App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", Language.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;


            final Integer imageTag = position;
            appImage.setTag(imageTag);
            appImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", Language.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;

            final  Integer stateTag = position;
            // StateView refers to the same TextView as State, so its State extra matches what the
            // other listeners send.
            final TextView StateView = State;
            StateView.setTag(stateTag);
            StateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", StateView.getText().toString());
                    intent.putExtra("Language", Language.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;

            final  Integer languageTag = position;
            // languageView refers to the same TextView as Language. The listeners from here on
            // read the Language extra through it, with the same result.
            final TextView languageView = Language;
            languageView.setTag(languageTag);
            languageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", StateView.getText().toString());
                    intent.putExtra("Language", languageView.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());


                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;

            final Integer displayNameTag = position;
            displayName.setTag(displayNameTag);
            // Tapping the display name sends the row's other fields, not the display name itself.
            displayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", languageView.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;

            final Integer ratingTag = position;
            rating.setTag(ratingTag);
            rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", languageView.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;


            final Integer snoTag = position;
            sno.setTag(snoTag);
            sno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBlueActivity.class);


                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", State.getText().toString());
                    intent.putExtra("Language", languageView.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());

                    context.startActivity(intent);
                    notifyDataSetChanged();

                }
            }) ;




        }

        // Returned with all its listeners in place even when none of the optional text views were
        // found.
        return convertView;
    }


    // Filters the shown list by app name
    public void filter(String charText) {
        // A null query raises NullPointerException. Example: "TeA" lowers to "tea"; "Tea Care"
        // becomes "tea care" and matches, while "Paddy Info" does not.
        charText = charText.toLowerCase(Locale.getDefault());
        // Because the list is emptied first, each call starts over from the full copy. Going from
        // a long query back to a shorter one restores items the longer query removed.
        apps.clear();
        if (charText.length() == 0) {
            // An empty query puts back every copied item, keeping the original order.
            apps.addAll(this.SearchApps);
        } else {
            for (Apps a : this.SearchApps) {
                // Substring match anywhere in the name. An item with a null name throws
                // NullPointerException.
                if (a.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    apps.add(a);
                }
            }
        }
       // Required so the ListView re-reads the count and rows of the rebuilt list instead of
       // drawing stale positions.
       notifyDataSetChanged();

    }


}
