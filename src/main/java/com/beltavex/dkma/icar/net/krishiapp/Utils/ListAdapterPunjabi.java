/*
 * Binds a list of Apps records to list rows, inflating a fresh row layout per position and filling
 * eleven text views plus one image from that record. A tap on the row's institute, name, image,
 * state or language view starts OnClickListPunjabiActivity, with the row's visible text carried as
 * Intent extras. filter narrows the rows to those whose app name contains the query, ignoring
 * case. It refills the shared apps list from a snapshot taken in the constructor and then signals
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListPunjabiActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterPunjabi extends ArrayAdapter<Apps> {

    /**
     * The displayed list; it is the very object passed to super, so when filter clears and refills
     * it, the adapter's count and rows follow.
     */
    private ArrayList<Apps> apps;
    private LayoutInflater mInflater;
    private int mViewResourceId;
    Context context;
    /**
     * A full copy of the records, made at construction. filter always rebuilds apps from this
     * copy, so records added to apps later are not among the next filter call's results.
     */
    private ArrayList<Apps> SearchApps;

    /**
     * textViewResourceId serves as the entire row layout rather than a TextView id inside one;
     * getView inflates it as is. That layout must hold the appName, Insttitute, State and other
     * ids looked up in getView.
     */
    public ListAdapterPunjabi(Context context, int textViewResourceId, ArrayList<Apps> apps) {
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
        // A new row is inflated on every call instead of reusing convertView, so each row owns its
        // views and the click listeners bound to them.
        View v = mInflater.inflate(mViewResourceId, null);
        // position stays below the adapter's count, which follows the current size of apps, so
        // after a filter it indexes the filtered list rather than SearchApps.
        final Apps single_App = apps.get(position);
        if (apps != null) {
            // findViewById gives null for any id missing from the row layout; the setText calls
            // below test for that and leave the field out.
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
            // The image is the record's own Bitmap, placed directly on the row's ImageView.
            appimage.setImageBitmap(single_App.getAppimage());

            View.OnClickListener listenerInst;
            Insttitute.setTag(position);
            Insttitute.setOnClickListener(listenerInst = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Extras are read from the on-screen TextViews when clicked. rating and
                    // displayName are omitted. The keys must match what OnClickListPunjabiActivity
                    // expects.
                    Intent i = new Intent(context, OnClickListPunjabiActivity.class);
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
                    // Asks the ListView to redraw, which calls getView again and inflates new rows
                    // for the visible positions.
                    notifyDataSetChanged();
                }
            });

            // A tap on the app name sends the same extras to the same screen as a tap on the
            // institute.
            App_name.setTag(position);
            App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListPunjabiActivity.class);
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

            // The image, state and language views repeat this listener, so five views per row open
            // the details. Season, CropType, URL and the remaining text views have no listener set
            // here.
            appimage.setTag(position);
            appimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(context, OnClickListPunjabiActivity.class);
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
                    Intent i = new Intent(context, OnClickListPunjabiActivity.class);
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
                    Intent i = new Intent(context, OnClickListPunjabiActivity.class);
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
     * charText must not be null, because toLowerCase is called on it first. Only the app name is
     * tested, as a substring, lowercased with the device's default locale.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing before refilling means no earlier result carries over; the output depends only
        // on SearchApps and charText.
        apps.clear();
        // An empty query puts back every record from the snapshot, in its original order.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            for (Apps appss : SearchApps)
            {
                // Example: with names "Wheat Planner" and "Soil Check", the query "HEAT" becomes
                // "heat". "wheat planner" contains it, so only Wheat Planner is kept, in snapshot
                // order.
                if (appss.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault())))
                {
                    apps.add(appss);
                }
            }
        }
        // Tells the ListView that apps changed, so it reads the new count and calls getView for
        // the rows that remain.
        notifyDataSetChanged();
    }

}
