/*
 * Shows a list of Apps records as rows, and opens OnClickListRedActivity with a row's details when
 * part of that row is tapped. The constructor keeps the caller's list as the live data and copies
 * it into a second list. filter rebuilds the live list from that copy by matching app names, and
 * getView builds each row from the live list. Each row fills up to eleven text fields and an image
 * from its Apps item. Five of its views then get identical click handlers that copy nine of the
 * shown texts into Intent extras.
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

import com.beltavex.dkma.icar.net.krishiapp.Activity.OnClickListRedActivity;
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

public class ListAdapterRed extends ArrayAdapter<Apps> {
    Context context;
    /**
     * Snapshot of every item present at construction; filter never changes it, so an empty query
     * can always bring back the full set. Items added to the live list after construction are not
     * in it, so the next filter call drops them.
     */
    private ArrayList<Apps> SearchApps;

    /**
     * The same list object the superclass was given, so clearing or refilling it here changes what
     * the list view displays once notifyDataSetChanged runs.
     */
    private ArrayList<Apps> apps;
    /**
     * Layout inflated for every row; getView reads the institute, app name, state, language and
     * image views from it without checking for null, so the layout has to contain those ids.
     */
    private int mViewResourceId;
    private LayoutInflater mInflater;
    /**
     * textViewResourceId is used as a whole row layout, not as the id of a single TextView.
     */
    public ListAdapterRed(Context context, int textViewResourceId, ArrayList<Apps> items) {
        super(context, textViewResourceId, items);
        this.apps = items;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;
        // Copying the items, rather than keeping a second reference, keeps the full set intact
        // when filter clears apps.
        SearchApps = new ArrayList<Apps>();
        SearchApps.addAll(apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so a row never carries
        // text or listeners left over from another position; the row is inflated without a parent
        // and is not attached here.
        convertView = mInflater.inflate(mViewResourceId, null);
        // position indexes the current, possibly filtered list, so after filter("crop") position 0
        // is the first matching item, not the first original one.
        Apps p = apps.get(position);
        if (apps != null) {
            final TextView App_name = (TextView) convertView.findViewById(R.id.appName);
            final TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);
            final TextView State = (TextView) convertView.findViewById(R.id.State);
            final TextView Language = (TextView) convertView.findViewById(R.id.Language);
            final TextView Season=(TextView) convertView.findViewById(R.id.Season);
            final TextView CropType = (TextView) convertView.findViewById(R.id.CropType);
            final TextView URL=(TextView) convertView.findViewById(R.id.URL);
            final TextView packageName=(TextView) convertView.findViewById(R.id.packageName);
            final TextView desc=(TextView) convertView.findViewById(R.id.desc);
            final TextView rating = (TextView) convertView.findViewById(R.id.rating);
            final TextView displayName = (TextView) convertView.findViewById(R.id.displayName);
            final ImageView img = (ImageView) convertView.findViewById(R.id.appimage);
            // Each field is set only if the layout has that id, so a layout without, say, a rating
            // view still shows the other fields.
            if (App_name != null) {
                App_name.setText(p.getApp_name());
            }
            if (Insttitute != null)
            {
                Insttitute.setText(p.getInsttitute());
            }
            if (State != null)
            {
                State.setText(p.getState());
            }
            if (Language != null)
            {
                Language.setText(p.getLanguage());
            }
            if (Season != null)
            {
                Season.setText(p.getSeason());
            }
            if (CropType != null)
            {
                CropType.setText(p.getCrop_Type());
            }
            if (URL!= null)
            {
                URL.setText(p.getURL());

            }
            if (packageName!= null)
            {
                packageName.setText(p.getPackage_name());

            }
            if (rating != null)
            {
                rating.setText(p.getRating());
            }
            if (displayName != null)
            {
                displayName.setText(p.getDisplayName());
            }
            if (desc != null)
            {
                desc.setText(p.getDescription());
            }
            img.setImageBitmap(p.getAppimage());

            Insttitute.setTag(position);
            final TextView Inst = Insttitute;
            // The extras come from the views' current text rather than from p, so they match what
            // the row shows.
            Inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nine texts are passed; rating and displayName are shown in the row but never
                    // reach the detail screen.
                    Intent i = new Intent(context, OnClickListRedActivity.class);
                    i.putExtra("App_name",App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season",Season.getText().toString());
                    i.putExtra("CropType",CropType.getText().toString());
                    i.putExtra("URL",URL.getText().toString());
                    i.putExtra("packageName",packageName.getText().toString());
                    i.putExtra("desc",desc.getText().toString());
                    context.startActivity(i);
                    // Redraws the visible rows, and getView inflates each of them anew.
                    notifyDataSetChanged();
                }
            });
            // The app name, image, state and language views below get handlers that build the same
            // Intent as the institute handler, so a tap on any of these five views opens the same
            // detail screen.
            App_name.setTag(position);
            final TextView app_n = App_name;
            app_n.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListRedActivity.class);
                    i.putExtra("App_name",App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season",Season.getText().toString());
                    i.putExtra("CropType",CropType.getText().toString());
                    i.putExtra("URL",URL.getText().toString());
                    i.putExtra("packageName",packageName.getText().toString());
                    i.putExtra("desc",desc.getText().toString());
                    context.startActivity(i);

                    notifyDataSetChanged();
                }
            });

            img.setTag(position);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, OnClickListRedActivity.class);
                    i.putExtra("App_name",App_name.getText().toString());
                    i.putExtra("Insttitute", Insttitute.getText().toString());
                    i.putExtra("State", State.getText().toString());
                    i.putExtra("Language", Language.getText().toString());
                    i.putExtra("Season",Season.getText().toString());
                    i.putExtra("CropType",CropType.getText().toString());
                    i.putExtra("URL",URL.getText().toString());
                    i.putExtra("packageName",packageName.getText().toString());
                    i.putExtra("desc",desc.getText().toString());
                    context.startActivity(i);

                    notifyDataSetChanged();
                }
            });


            // state and language are aliases of State and Language, so the extras they read are
            // the same texts the other handlers send.
            final Integer integerst = position;
            final TextView state = State;
            state.setTag(integerst);
            state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, OnClickListRedActivity.class);
                    in.putExtra("App_name",App_name.getText().toString());
                    in.putExtra("Insttitute", Insttitute.getText().toString());
                    in.putExtra("State", state.getText().toString());
                    in.putExtra("Language", Language.getText().toString());
                    in.putExtra("Season",Season.getText().toString());
                    in.putExtra("CropType",CropType.getText().toString());
                    in.putExtra("URL",URL.getText().toString());
                    in.putExtra("packageName",packageName.getText().toString());
                    in.putExtra("desc",desc.getText().toString());
                    context.startActivity(in);

                    notifyDataSetChanged();
                }
            });

            final Integer integerLa = position;
            final TextView language = Language;
            language.setTag(integerLa);
            language.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(context, OnClickListRedActivity.class);
                    in.putExtra("App_name",App_name.getText().toString());
                    in.putExtra("Insttitute", Insttitute.getText().toString());
                    in.putExtra("State", state.getText().toString());
                    in.putExtra("Language", language.getText().toString());
                    in.putExtra("Season",Season.getText().toString());
                    in.putExtra("CropType",CropType.getText().toString());
                    in.putExtra("URL",URL.getText().toString());
                    in.putExtra("packageName",packageName.getText().toString());
                    in.putExtra("desc",desc.getText().toString());
                    context.startActivity(in);

                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    /**
     * Rebuilds the live list from the snapshot by case-insensitive substring match on the app
     * name, using the default locale. With names "Crop Doctor" and "Weather", the query "CROP"
     * becomes "crop" and keeps only "Crop Doctor". charText must not be null, since it is
     * lowercased before any check.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means the live list always ends as a subset of the snapshot, in snapshot
        // order, so repeated calls never pile up items.
        apps.clear();
        // An empty query, for example after the search box is cleared, puts every snapshot item
        // back.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        } else {
            for (Apps app : SearchApps) {
                if (app.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    apps.add(app);
                }
            }
        }
        // Without this the list view would keep drawing rows from the old contents and could index
        // past the end of the shorter list.
        notifyDataSetChanged();
    }
}
