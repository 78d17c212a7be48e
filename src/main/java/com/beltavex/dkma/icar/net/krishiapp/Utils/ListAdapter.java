/*
 * Supplies rows built from a list of Apps to a list view and narrows that list by app name.
 * getView fills a freshly inflated row from the Apps at the given position and attaches the same
 * click behaviour to eight of its views. Each click opens OnClickListActivity with nine text
 * values read back from the row. filter rebuilds the shown list from SearchApps, a copy taken at
 * construction, so every search starts from the full set. apps is the same list handed to
 * ArrayAdapter, so clearing and refilling it changes what the adapter shows.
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
import com.beltavex.dkma.icar.net.krishiapp.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The ArrayAdapter superclass holds the items in the list passed to the constructor, and this
 * class reads and edits that same list through apps.
 */
public class ListAdapter extends ArrayAdapter<Apps> {

    /**
     * Shared with the superclass, so changes made here are what getCount and getItem see; the
     * caller's list object changes too.
     */
    private ArrayList<Apps> apps;
    /**
     * A snapshot of every item taken at construction; filter only reads from it, and nothing else
     * in this class writes to it.
     */
    private ArrayList<Apps> SearchApps;

    private LayoutInflater mInflater;
    /**
     * The row layout inflated in getView; the views looked up there are found in it by id.
     */
    private int mViewResourceId;
    Context context;

    /**
     * The list passed here becomes the live data of the adapter, and its current contents are
     * copied into SearchApps.
     */
    public ListAdapter(Context context, int textViewResourceId, ArrayList<Apps> apps) {
        super(context, textViewResourceId, apps);
        this.apps = apps;

        // The inflater comes from the given context and is used for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewResourceId = textViewResourceId;
        this.context = context;
        // A separate list, so clearing apps in filter does not also empty this copy. For example,
        // 5 apps passed in stay here as 5 even after a filter leaves 1 shown.
        this.SearchApps = new ArrayList<Apps>();
        this.SearchApps.addAll(apps);
    }
    /**
     * Builds the row for position from the current, possibly filtered, apps list. It fills each
     * text view present in the layout, sets the bitmap and attaches the click handlers.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and replaces the passed convertView, so nothing from
        // a previously shown row carries over.
        convertView = mInflater.inflate(mViewResourceId, null);

        // The local apps names a single item and hides the field of the same name; the list is
        // reached as this.apps.
        Apps apps = this.apps.get(position);

        if(this.apps!=null)
        {

            // These views are final so the click listeners below can read their text at the moment
            // of the click.
            final TextView App_name = (TextView) convertView.findViewById(R.id.appName);
            final TextView Insttitute = (TextView) convertView.findViewById(R.id.Insttitute);

            final TextView  State= (TextView) convertView.findViewById(R.id.State);
            final TextView Language= (TextView) convertView.findViewById(R.id.Language);

            final TextView Season = (TextView) convertView.findViewById(R.id.Season);
            final TextView CropType= (TextView) convertView.findViewById(R.id.CropType);

            final TextView URL= (TextView) convertView.findViewById(R.id.URL);
            final TextView packageName= (TextView) convertView.findViewById(R.id.packageName);
            final TextView desc= (TextView) convertView.findViewById(R.id.desc);

            final TextView rating = (TextView) convertView.findViewById(R.id.rating);
            final TextView displayName = (TextView) convertView.findViewById(R.id.displayName);

            // The image view is looked up like the text views and receives the item's bitmap
            // below.
            ImageView appimage = (ImageView) convertView.findViewById(R.id.appimage);

            // The sno view is filled with the item's Id.
            TextView snoview = (TextView) convertView.findViewById(R.id.sno);


            // Each setText is guarded, so a layout without one of these ids simply leaves that
            // value out of the row.
            if (App_name != null) {
                App_name.setText(apps.getApp_name());

            }

            if (Insttitute != null) {
                Insttitute.setText(apps.getInsttitute());
            }
            if(State!=null){
                State.setText(apps.getState());
            }

            if(Language!=null){
                Language.setText(apps.getLanguage());
            }

            if(Season!=null){
                Season.setText(apps.getSeason());
            }
            if(CropType!=null){
                CropType.setText(apps.getCrop_Type());
            }


            // The URL and package name are shown as plain text and later passed on as extras.
            if(URL!=null) {
                URL.setText(apps.getURL());
            }
            if(packageName!=null) {
                packageName.setText(apps.getPackage_name());
            }

            // The rating and display name are shown in the row but are not among the extras the
            // click handlers pass on.
            if(rating != null) {
                rating.setText(apps.getRating());
            }

            if(displayName != null) {

                displayName.setText(apps.getDisplayName());
            }

            // Shows the item's Id, not its position; for example, an item with Id "17" on row 0
            // shows 17.
            if (snoview != null) {
                snoview.setText(apps.getId());
            }

            if(desc!=null) {
                desc.setText(apps.getDescription());
            }
            appimage.setImageBitmap(apps.getAppimage());

            // The position is stored as the view's tag; the handler below takes its values from
            // the row's text views instead.
            Insttitute.setTag(position);

            // Clicking the institute text opens OnClickListActivity for this row.
            Insttitute.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            // The intent is built from the context given to the constructor.
                            Intent intent = new Intent(context, OnClickListActivity.class);
                            // Values are read from the row's text views at click time, so they
                            // match what getView displayed for this position.
                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();
                            String itemstringdesc=desc.getText().toString();
                            // These nine keys are what the opened activity receives. Every handler
                            // in this row sends the same keys, so a key renamed in one handler
                            // leaves the others sending the old name.
                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            // Asks the list to redraw its rows after the activity is started; the
                            // data itself is not changed here.
                            notifyDataSetChanged();


                         }
                    }
            );

            // Gives the app name the same tag and click behaviour as the institute view.
            App_name.setTag(position);

            App_name.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);
                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();

                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            notifyDataSetChanged();
                        }
                    }
            );

            // The app image opens the same screen; the extras come from the row's text views, not
            // from the bitmap.
            appimage.setTag(position);

            appimage.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);


                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();

                            String itemstringdesc=desc.getText().toString();
                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);

                            notifyDataSetChanged();

                        }
                    }
            );


            // The state text gets the same tag and handler.
            State.setTag(position);

            State.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);

                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();

                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);

                            notifyDataSetChanged();
                        }
                    }
            );

            // The language text gets the same tag and handler.
            Language.setTag(position);

            Language.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);

                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();

                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            notifyDataSetChanged();
                        }
                    }
            );

            // The display name gets the same handler, though its own text is not among the extras
            // sent.
            displayName.setTag(position);
            displayName.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);
                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();
                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            notifyDataSetChanged();
                        }
                    }
            );

            // The rating view gets the same handler; its value is likewise not passed on.
            rating.setTag(position);
            rating.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);
                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();
                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            notifyDataSetChanged();
                        }
                    }
            );


            // The sno view, which shows the Id, gets the same handler; the Id is not sent as an
            // extra.
            snoview.setTag(position);
            snoview.setOnClickListener(
                    new View.OnClickListener(){
                        public void onClick(View v) {

                            Intent intent = new Intent(context, OnClickListActivity.class);
                            String itemStringApp_name = App_name.getText().toString();
                            String itemStringInsttitute = Insttitute.getText().toString();
                            String itemStringState= State.getText().toString();
                            String itemStringLanguage= Language.getText().toString();
                            String itemStringSeason=Season.getText().toString();
                            String itemStringCropType=CropType.getText().toString();
                            String itemStringURL=URL.getText().toString();
                            String itemStringpackageName=packageName.getText().toString();
                            String itemstringdesc=desc.getText().toString();

                            intent.putExtra("App_name",itemStringApp_name);
                            intent.putExtra("Insttitute",itemStringInsttitute);
                            intent.putExtra("State",itemStringState);
                            intent.putExtra("Language",itemStringLanguage);
                            intent.putExtra("Season",itemStringSeason);
                            intent.putExtra("CropType",itemStringCropType);
                            intent.putExtra("URL",itemStringURL);
                            intent.putExtra("packageName",itemStringpackageName);
                            intent.putExtra("desc",itemstringdesc);

                            context.startActivity(intent);
                            notifyDataSetChanged();
                        }
                    }
            );





        }

        // Hands the row built above back to the list view.
        return convertView;
    }


    // Filters the list by app name
    public void filter(String charText) {
        // The query is lowercased once with the device locale, and item names are lowercased the
        // same way, so matching ignores case; for example, "Rice" and "RICE" both become "rice".
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the shown list first; SearchApps still holds every item, so nothing is lost.
        apps.clear();
        // An empty query restores the full list in its original order.
        if (charText.length() == 0) {
            apps.addAll(SearchApps);
        }
        else
        {
            // The loop variable shadows the field apps, so matches are added through this.apps.
            for (Apps apps : SearchApps) {
                // Keeps any app whose name contains the query anywhere, in the original order; for
                // example, "crop" keeps both "Crop Doctor" and "Field Crops".
                if (apps.getApp_name().toLowerCase(Locale.getDefault()).contains(charText.toLowerCase(Locale.getDefault()))) {
                    this.apps.add(apps);
                }
            }
        }
        // Tells the list view to redraw from the changed apps list; from then on, the positions
        // used in getView follow the filtered order.
        notifyDataSetChanged();
    }

}
