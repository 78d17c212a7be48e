/*
 * Turns a list of Apps records into list rows, inflating a new row layout for each position and
 * filling its eleven text views and one image from that record. Tapping the row's institute, name,
 * image, state or language view starts OnClickListOriya, passing the row's displayed text as
 * Intent extras. filter narrows the shown rows by a case-insensitive substring match on the app
 * name. It rebuilds the shared apps list from a snapshot taken in the constructor, then signals
 * the change so the list calls getView again.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListOriya;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterOriya extends ArrayAdapter<Apps> {

    /**
     * The list the adapter displays; it is the same object handed to super, so filter's clear and
     * add calls change what the adapter counts and shows.
     */
    private ArrayList<Apps> apps;
    private LayoutInflater mInflater;
    private int mViewResourceId;
    Context context;
    /**
     * A full copy of the records, taken when the adapter is built. filter always rebuilds apps
     * from this copy, so a record added to apps afterwards does not appear in the results of the
     * next filter call.
     */
    private ArrayList<Apps> SearchApps;

    /**
     * textViewResourceId is used as the whole row layout, not as the id of a TextView inside one:
     * getView inflates it directly. The layout must contain the appName, Insttitute, State and
     * other ids looked up in getView.
     */
    public ListAdapterOriya(Context context, int textViewResourceId, ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);
        this.apps = apps;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;
        SearchApps=new ArrayList<Apps>();
        SearchApps.addAll(apps);

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so every row has its own
        // views and its own click listeners bound to them.
        View v = mInflater.inflate(mViewResourceId, null);
        // position is below the adapter's count, which tracks the current size of apps, so after a
        // filter it indexes the filtered list, not SearchApps.
        final Apps single_App = apps.get(position);
        if (apps != null) {
            // findViewById returns null for any id the row layout lacks; the setText calls below
            // check for that and skip the field.
            final TextView App_name = (TextView) v.findViewById(R.id.appName);
            final TextView Insttitute = (TextView) v.findViewById(R.id.Insttitute);
            final TextView State = (TextView) v.findViewById(R.id.State);
            final TextView Language = (TextView) v.findViewById(R.id.Language);
            final TextView Season = (TextView) v.findViewById(R.id.Season);
            final TextView CropType = (TextView) v.findViewById(R.id.CropType);
            final TextView URL = (TextView) v.findViewById(R.id.URL);
            final TextView packageName = (TextView) v.findViewById(R.id.packageName);
            final TextView desc = (TextView) v.findViewById(R.id.desc);
            final TextView rating = (TextView) v.findViewById(R.id.rating);
            final TextView displayName = (TextView) v.findViewById(R.id.displayName);
            final ImageView appimage = (ImageView) v.findViewById(R.id.appimage);

            if (App_name != null) {
                App_name.setText(single_App.getApp_name());
            }
            if (Insttitute != null) {
                Insttitute.setText(single_App.getInsttitute());
            }
            if (State != null) {
                State.setText(single_App.getState());
            }
            if (Language != null) {
                Language.setText(single_App.getLanguage());
            }
            if (Season != null) {
                Season.setText(single_App.getSeason());
            }
            if (CropType != null) {
                CropType.setText(single_App.getCrop_Type());
            }
            if (URL != null) {
                URL.setText(single_App.getURL());
            }
            if (packageName != null) {
                packageName.setText(single_App.getPackage_name());
            }
            if (rating != null) {
                rating.setText(single_App.getRating());
            }
            if (displayName != null) {
                displayName.setText(single_App.getDisplayName());
            }
            if (desc != null) {
                desc.setText(single_App.getDescription());
            }
            // The image is the Bitmap held by the record itself, set straight onto the row's
            // ImageView.
            appimage.setImageBitmap(single_App.getAppimage());

            View.OnClickListener listenerInst;
            Insttitute.setTag(position);
            Insttitute.setOnClickListener(listenerInst = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras come from the row's TextViews at click time, not from single_App.
                    // rating and displayName are not sent. These key strings must match what
                    // OnClickListOriya reads.
                    Intent i = new Intent(context, OnClickListOriya.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", packageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    // Asks the ListView to redraw, which calls getView again and inflates fresh
                    // rows for the visible positions.
                    notifyDataSetChanged();
                }
            });

            // Tapping the app name sends the same extras to the same screen as a tap on the
            // institute.
            App_name.setTag(position);
            App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListOriya.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", packageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            // The image, state and language views below repeat this listener, so five views in
            // each row open the details. Season, CropType, URL and the other text views get no
            // listener here.
            appimage.setTag(position);
            appimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListOriya.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", packageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            State.setTag(position);
            State.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListOriya.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", packageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });

            View.OnClickListener listenerLang;
            Language.setTag(position);
            Language.setOnClickListener(listenerLang = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListOriya.class);
                    i.putExtra("App_name", App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season", Season.getText().toString());
                    i.putExtra("CropType", CropType.getText().toString());
                    i.putExtra("URL", URL.getText().toString());
                    i.putExtra("packageName", packageName.getText().toString());
                    i.putExtra("desc", desc.getText().toString());
                    context.startActivity(i);
                    notifyDataSetChanged();
                }
            });


        }
        return v;
    }

    /**
     * charText must not be null, since toLowerCase is called on it first. Matching is a substring
     * test on the app name only, lowercased with the device's default locale.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing before refilling means nothing from an earlier filter carries over; the result
        // depends only on SearchApps and charText.
        apps.clear();
        // An empty query restores every record from the snapshot, in its original order.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            for (Apps appss : SearchApps)
            {
                // Example: with names "Rice Guide" and "Pest Alert", the query "ICE" becomes
                // "ice". "rice guide" contains it, so only Rice Guide is kept, in snapshot order.
                if (appss.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault())))
                {
                    apps.add(appss);
                }
            }
        }
        // Tells the ListView that apps changed, so it reads the new count and calls getView for
        // the remaining rows.
        notifyDataSetChanged();
    }

}
