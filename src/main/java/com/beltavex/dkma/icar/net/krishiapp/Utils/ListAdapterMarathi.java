/*
 * Binds a list of Apps records to rows of the Marathi list screen and lets the user narrow that
 * list by app name. getView inflates a row, fills its text views and image from one record, and
 * attaches click listeners to five of its views. The name, image, state and language listeners
 * open OnClickListMarathiActivity, while the institute listener opens OnClickListActivity; all of
 * them pass the row's displayed texts as extras. filter clears the backing list and refills it
 * from a copy made in the constructor, so each search is applied to the full set of records.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListActivity;
import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListMarathiActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterMarathi extends ArrayAdapter<Apps>{
    /**
     * The same list object passed to ArrayAdapter; filter mutates it in place, which is how the
     * adapter's count and items change.
     */
    private ArrayList<Apps> apps;
    /**
     * Used to create the Intents and call startActivity from the listeners.
     */
    Context context;
    private LayoutInflater mInflater;
    private int mViewResourceId;
    /**
     * Full set of records copied at construction and only read by filter, so it stays unchanged
     * while apps shrinks and grows.
     */
    private ArrayList<Apps> SearchApps;

    public ListAdapterMarathi( Context context, int resource, ArrayList<Apps> apps) {
        super(context, resource, apps);
        this.apps = apps;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mViewResourceId = resource;
        this.context=context;
        SearchApps = new ArrayList<Apps>();
        // Copying instead of sharing the reference keeps these records safe from the apps.clear()
        // call in filter.
        SearchApps.addAll(apps);
    }
    /**
     * Builds the row for one position of the current, possibly filtered, list; a new row is
     * inflated on every call rather than reusing convertView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(mViewResourceId, null);

        Apps al = apps.get(position);

        if (apps != null) {
            final TextView App_name = (TextView) convertView.findViewById(R.id.appName);
            final TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);
            final TextView State = (TextView) convertView.findViewById(R.id.State);
            final TextView Language = (TextView) convertView.findViewById(R.id.Language);
            final TextView Season = (TextView) convertView.findViewById(R.id.Season);
            final TextView CropType = (TextView) convertView.findViewById(R.id.CropType);
            final TextView URL = (TextView) convertView.findViewById(R.id.URL);
            final TextView packageName = (TextView) convertView.findViewById(R.id.packageName);
            final TextView desc = (TextView) convertView.findViewById(R.id.desc);
            final TextView ratingView = (TextView) convertView.findViewById(R.id.rating);
            TextView displayNameView = (TextView) convertView.findViewById(R.id.displayName);
            ImageView appImageView = (ImageView) convertView.findViewById(R.id.appimage);
            // Lookups are null-checked one by one, so a layout missing some of these ids still
            // shows the fields it has.
            if (App_name != null) {
                App_name.setText(al.getApp_name());
            }
            if (Insttitute != null) {
                Insttitute.setText(al.getInsttitute());

            }
            if (State != null) {
                State.setText(al.getState());

            }
            if (Language != null) {
                Language.setText(al.getLanguage());
            }
            if (Season != null) {
                Season.setText(al.getSeason());
            }
            if (CropType != null) {
                CropType.setText(al.getCrop_Type());
            }
            if (URL != null) {
                URL.setText(al.getURL());
            }
            if (packageName != null) {
                packageName.setText(al.getPackage_name());
            }
            if (ratingView != null) {
                ratingView.setText(al.getRating());
            }
            if (displayNameView != null) {
                displayNameView.setText(al.getDisplayName());
            }
            if (desc != null) {
                desc.setText(al.getDescription());
            }
            // No null check here, so the row layout must contain R.id.appimage.
            appImageView.setImageBitmap(al.getAppimage());

            // The institute listener opens OnClickListActivity, while the name, image, state and
            // language listeners open OnClickListMarathiActivity.
            Insttitute.setTag(position);
            {Insttitute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are taken from the views' texts when the click happens, under
                    // nine keys; rating and display name are not included.
                    Intent intent = new Intent(context  , OnClickListActivity.class);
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
                    // Called after the activity has been started; it asks the list to redraw
                    // without changing any data.
                    notifyDataSetChanged();
                }});}
            App_name.setTag(position);
            {App_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same nine extras as the institute listener, but this one opens
                    // OnClickListMarathiActivity.
                    Intent intent = new Intent(context  , OnClickListMarathiActivity.class);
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
                }});}
            appImageView.setTag(position);
            {
                appImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context  , OnClickListMarathiActivity.class);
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
                });
            }

            final Integer finalPosition = position;
            // stateView is the same view as State; the state and language listeners read the state
            // text through it.
            final TextView stateView = State;

            stateView.setTag(finalPosition);
            {                stateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context  , OnClickListMarathiActivity.class);
                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", stateView.getText().toString());
                    intent.putExtra("Language", Language.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());
                    context.startActivity(intent);
                    notifyDataSetChanged();
                }
            });
            }

            final Integer finalPosition1 = position;
            // languageView is the same view as Language; its listener sends that view's text under
            // the Language key.
            final TextView languageView = Language;
            languageView.setTag(finalPosition1);
            {languageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context  , OnClickListMarathiActivity.class);
                    intent.putExtra("App_name", App_name.getText().toString());
                    intent.putExtra("Insttitute", Insttitute.getText().toString());
                    intent.putExtra("State", stateView.getText().toString());
                    intent.putExtra("Language", languageView.getText().toString());
                    intent.putExtra("Season", Season.getText().toString());
                    intent.putExtra("CropType", CropType.getText().toString());
                    intent.putExtra("URL", URL.getText().toString());
                    intent.putExtra("packageName", packageName.getText().toString());
                    intent.putExtra("desc", desc.getText().toString());
                    context.startActivity(intent);
                    notifyDataSetChanged();
                }
            });
            }
        }
        // The inflated row is returned even when some of its fields could not be found and set.
        return convertView;

    }

    // Filters the list by app name
    public void filter(String charText) {
        // Lower-cases with the device locale so matching ignores case; a null query would throw.
        // For example, "Krishi" becomes "krishi".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the list shared with ArrayAdapter; everything shown afterwards comes from
        // SearchApps.
        apps.clear();
        // An empty query puts every record back in its original order.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            for (Apps ap : SearchApps)
            {
                // Keeps records whose lower-cased app name contains the query anywhere: "krishi"
                // keeps "Pusa Krishi" but not "Rice Doctor". A null app name would throw here.
                if (ap.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault())))
                {
                    apps.add(ap);
                }
            }
        }
        // Makes the attached list redraw with the refilled contents.
        notifyDataSetChanged();
    }
}
