/*
 * Shows a list of app entries, one row per Apps item, built from the given layout. Tapping the
 * institute, name, image, state, language, display name, rating or serial view of a row starts
 * OnClickListKannadaActivity, passing that row's texts as extras. The adapter and its caller share
 * one ArrayList as the shown data, while a copy made in the constructor keeps every item. The
 * filter method clears the shared list, refills it from that copy, then notifies the adapter so
 * the list view calls getView again for the new rows.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListKannadaActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterKannada extends ArrayAdapter<Apps> {
    /**
     * Used to get the inflater, and later to build and start the detail-screen intents when a row
     * is tapped.
     */
    Context context;
    /**
     * The list the adapter shows. It is the same object handed to super, so the clear and add
     * calls in filter change what ArrayAdapter returns from getCount and getItem. They also change
     * the caller's list.
     */
    private ArrayList<Apps> apps;
    /**
     * Every item, copied once when the adapter is built. The filter method always searches and
     * restores from this copy, so items added to the caller's list afterwards are never found by a
     * search.
     */
    private ArrayList<Apps> SearchApps;
    /**
     * Layout resource that getView inflates for every row.
     */
    private int mViewResourceId;
    private LayoutInflater mInflater;

    public ListAdapterKannada(Context context, int mViewResourceId, ArrayList<Apps> apps) {
        super(context, mViewResourceId, apps);
        this.apps = apps;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        this.mViewResourceId = mViewResourceId;
        this.context = context;

        // The copy has to be made here, before any filter call, because filter empties apps. An
        // empty input list gives an empty copy, and then every search returns no rows.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(apps);
    }

    /**
     * Builds one row for the item at position in the current, possibly filtered, list.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so the convertView passed in is replaced. With a
        // null root, the layout's own root layout_* attributes are not applied relative to parent.
        convertView = mInflater.inflate(mViewResourceId, null);
        // position indexes apps as it is now. If filter leaves two matches, position 1 is the
        // second match, not the second item of the full list.
        final Apps appss = apps.get(position);
        if (apps != null) {
            final TextView App_name = (TextView) convertView.findViewById(R.id.appName);
            final TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);
            final TextView State = (TextView) convertView.findViewById(R.id.State);
            final TextView Language = (TextView) convertView.findViewById(R.id.Language);
            final TextView Season = (TextView) convertView.findViewById(R.id.Season);
            final TextView CropType = (TextView) convertView.findViewById(R.id.CropType);
            final TextView URL = (TextView) convertView.findViewById(R.id.URL);
            TextView packageName = (TextView) convertView.findViewById(R.id.packageName);
            TextView desc = (TextView) convertView.findViewById(R.id.desc);
            TextView rating = (TextView) convertView.findViewById(R.id.rating);
            final TextView displayName = (TextView) convertView.findViewById(R.id.displayName);
            ImageView appimage = (ImageView) convertView.findViewById(R.id.appimage);
            TextView sno = (TextView) convertView.findViewById(R.id.sno);

            // Each text is set only when its id is found in the row layout. The values come
            // straight from the item's getters.
            if (App_name != null) {
                App_name.setText(appss.getApp_name());
            }
            if (Insttitute != null) {
                Insttitute.setText(appss.getInsttitute());
            }
            if (State != null) {
                State.setText(appss.getState());
            }
            if (Language != null) {
                Language.setText(appss.getLanguage());
            }
            if (Season != null) {
                Season.setText(appss.getSeason());
            }
            if (CropType != null) {
                CropType.setText(appss.getCrop_Type());
            }
            if (URL != null) {
                URL.setText(appss.getURL());
            }
            if (packageName != null) {
                packageName.setText(appss.getPackage_name());
            }
            if (rating != null) {
                rating.setText(appss.getRating());
            }
            if (displayName != null) {
                displayName.setText(appss.getDisplayName());
            }
            if (sno != null) {
                sno.setText(appss.getId());
            }
            if (desc != null) {
                desc.setText(appss.getDescription());
            }

            // The bitmap is taken from the Apps item itself; nothing is loaded here.
            appimage.setImageBitmap(appss.getAppimage());
            // Every view of the row opens the detail screen with the row's values
            final TextView finalpackageName = packageName;
            // Stores the row position as the tag of the institute view.
            Insttitute.setTag(position);
            // On a tap, the current texts of nine views are read from the row, not from the Apps
            // item, so the extras hold exactly what the row shows. Rating, display name and serial
            // number are not sent.
            Insttitute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail activity receives the keys App_name, Insttitute, State, Language,
                    // Season, CropType, URL, packageName and desc, each holding the row's text as
                    // a String.
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    // Marks the data as changed after the launch, which makes the list view redraw
                    // and rebuild its visible rows through getView.
                    notifyDataSetChanged();
                }
            });

            // Tapping the app name opens the same detail screen, with the same nine extras as the
            // institute view.
            App_name.setTag(position);
            App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // The icon can be tapped too; its extras still come from the text views, not from the
            // image.
            appimage.setTag(position);
            appimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // finalState refers to the same view as State. The state, language, display name,
            // rating and serial listeners read the state text through it.
            final TextView finalState = State;
            State.setTag(position);
            State.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", finalState.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // finalLanguage is a second reference to the Language view, read by the language,
            // display name, rating and serial listeners.
            final TextView finalLanguage = Language;
            Language.setTag(position);
            Language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", finalState.getText().toString());
                    i.putExtra("Language", finalLanguage.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // A display name tap sends the same intent and extras, but the display name itself is
            // not among the extras.
            displayName.setTag(position);
            displayName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", finalState.getText().toString());
                    i.putExtra("Language", finalLanguage.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // A rating tap also opens the detail screen, but the rating text is not passed along.
            rating.setTag(position);
            rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", finalState.getText().toString());
                    i.putExtra("Language", finalLanguage.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // The serial number view is the last tappable view. Like the others, it sends the nine
            // texts and then notifies the adapter.
            sno.setTag(position);
            sno.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListKannadaActivity.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", finalState.getText().toString());
                    i.putExtra("Language", finalLanguage.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", finalpackageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

        }

        // Each call returns a separate view with its own set of listeners.
        return convertView;
    }


    // Filters the list by app name
    public void filter(String charText) {
        // The query and each name are lowercased in the default locale, so matching ignores case.
        // A null query throws NullPointerException here, before the list is touched.
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied first and rebuilt from SearchApps, so the result never depends
        // on an earlier filter.
        apps.clear();
        // An empty query restores every item in its original order.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        } else {
            // Keeps each item whose lowercased name contains the query anywhere. For the query
            // "Kr", the name "Krishi Vigyan" becomes "krishi vigyan", which contains "kr", so it
            // is kept; "Soil Health" is dropped. Matches keep the order of SearchApps.
            for (Apps wp : SearchApps) {
                if (wp.getApp_name().toLowerCase(Locale.getDefault())
                        .contains(charText.toLowerCase(Locale.getDefault()))) {
                    apps.add(wp);
                }
            }
        }
        // Makes the list view ask again for counts and rows, now taken from the rebuilt list.
        notifyDataSetChanged();
    }

}
