/*
 * Backs a list of Apps records with an ArrayAdapter. Each row is built from a fresh inflation of
 * one layout, and tapping any of eight views in a row opens OnClickListBengaliActivity. The
 * constructor gives the same list object to ArrayAdapter, keeps it in apps, and copies its current
 * items into SearchApps. getView fills the row's texts and image from the item at its position,
 * then attaches listeners that copy nine of the row's shown strings into Intent extras. filter
 * rebuilds apps in place from the copy by a case-insensitive name match, so the visible items
 * change without replacing the list object.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListBengaliActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterBengali extends ArrayAdapter<Apps> {

    /**
     * The list the adapter shows. The constructor passes this same object to the superclass, which
     * keeps the list it is given, so clearing or adding to it in filter directly changes what
     * ArrayAdapter returns from getCount and getItem.
     */
    private ArrayList<Apps> apps;
    /**
     * Copy of the items present at construction. filter reads only from here, so any item added to
     * apps later disappears the next time filter runs.
     */
    private ArrayList<Apps> SearchApps;

    private LayoutInflater mInflater;
    /**
     * Layout resource inflated for every row. Despite the constructor parameter's name, it must be
     * a full row layout that holds every id looked up in getView.
     */
    private int mViewResourceId;
    /**
     * Context the click listeners use to build and start the detail Intent.
     */
    Context context;


    /**
     * The list must be non-null, since its items are copied at once. Later edits to the caller's
     * list are not mirrored into SearchApps.
     */
    public ListAdapterBengali(Context context, int textViewResourceId,  ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);

        this.apps = apps;

        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;

        // A separate ArrayList is needed here because filter clears apps. If this aliased apps,
        // the clear would also wipe the source it filters from.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(this.apps);

    }

    /**
     * Inflates a new row on every call and ignores any recycled convertView. Each call therefore
     * costs a full inflation, but no text, image or listener from another row can carry over.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(mViewResourceId, null);

        // The local apps shadows the field. From here on, apps is this row's item and this.apps is
        // the list. position must be below the list's current size.
        Apps apps = this.apps.get(position);
        if (this.apps != null) {
            // Any of these lookups returns null if the layout lacks that id. The setText calls
            // below guard each one, but setting the image and wiring the listeners use the views
            // directly, so the layout must contain all of them.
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
            // Unlike the texts, the image is set without a null check on the view.
            appImage.setImageBitmap(apps.getAppimage());

            // Each tappable view gets its row position as a tag. The listeners below build their
            // extras from this row's TextViews, not from the tag.
            final Integer InsttituteTag = position;
            Insttitute.setTag(InsttituteTag);
            // Reads the texts at tap time from this row's views, which hold the values bound from
            // the item above. Nine of them go out as string extras. Rating, display name and
            // serial number are shown in the row but never sent.
            Insttitute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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
                    // Makes the list rebuild its visible rows. Because getView never reuses views,
                    // each visible row is inflated and bound again.
                    notifyDataSetChanged();

                }
            }) ;

            final Integer App_nameTag = position;
            App_name.setTag(App_nameTag);
            // Same Intent as the Insttitute listener. Tapping the name, the image, the state, the
            // language, the display name, the rating or the serial number opens the same screen
            // with the same extras.
            App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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
            // StateView is the same TextView as State under another name, so the State extra it
            // sends equals the one every other listener sends.
            final TextView StateView = State;
            StateView.setTag(stateTag);
            StateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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
            // languageView is the same TextView as Language. This listener and the three after it
            // read the Language extra through it, which gives the same text.
            final TextView languageView = Language;
            languageView.setTag(languageTag);
            languageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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
            displayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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

                    Intent intent = new Intent(context, OnClickListBengaliActivity.class);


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

        // The row is returned even when no item fields were set, and it carries all eight
        // listeners.
        return convertView;
    }


    // Filters the shown list by app name
    public void filter(String charText) {
        // A null query throws NullPointerException here. Example: "RiCe" becomes "rice"; an item
        // named "Rice Doctor" lowers to "rice doctor", contains "rice" and is kept, while "Wheat
        // Guide" is dropped.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means every call rebuilds from the full copy. Narrowing from "ri" to
        // "ric" and then widening back to "r" therefore brings dropped items back.
        apps.clear();
        if (charText.length() == 0) {
            // An empty query restores every copied item in its original order.
            apps.addAll(SearchApps);
        } else {
            for (Apps a : SearchApps) {
                // Matches a substring anywhere in the name, not only a prefix. An item whose name
                // is null throws NullPointerException here.
                if (a.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    apps.add(a);
                }
            }
        }
       // Without this, the ListView would keep drawing the old rows against a list whose size has
       // changed.
       notifyDataSetChanged();

    }

}
