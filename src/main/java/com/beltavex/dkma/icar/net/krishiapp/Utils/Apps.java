/*
 * Holds one app entry's text details, an image and display fields. All of them are set once in the
 * constructor and read back through getters.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

import android.graphics.Bitmap;

/**
 * The private fields have no setters, so their values change only by building a new Apps.
 */
public class Apps {
    private String App_name;
    private String Insttitute;
    private String State;
    private String Language;
    private String Description;


    private String Package_name;
    private String URL;
    private String Crop;
    private String Crop_Type;
    private String Season;
    private String Status;
    private String Rec_id;
    private String Creation_DateTime;
    private String Id;
    /**
     * Kept as text and handed to views as given; it is never parsed here.
     */
    private String rating;
    private String displayName;




    /**
     * Package-private, unlike the other fields, so code in this package can reach it directly.
     */
    Bitmap appimage;

    /**
     * Arguments are positional and nearly all Strings, so a swapped pair still compiles. The
     * Bitmap sits between Creation_DateTime and Id, and rating and displayName come last.
     */
    public Apps(String App_name, String Insttitute,
                String state, String Language,
                String Description, String Package_name, String URL,
                String Crop, String Crop_Type, String Season, String Status, String Rec_id, String Creation_DateTime,
                Bitmap appimage, String Id,

              String rating, String displayName) {
       this.App_name = App_name;
        this.Insttitute = Insttitute;
        // The lowercase parameter state fills the field State.
        this.State = state;
        this.Language = Language;
        this.Description = Description;

        this.Package_name = Package_name;
        this.URL = URL;
        this.Crop = Crop;
        this.Crop_Type = Crop_Type;
        this.Season = Season;
        this.Status = Status;
        this.Rec_id =Rec_id;
        this.Creation_DateTime = Creation_DateTime;
        // Stores the reference passed in; the Bitmap is not copied.
        this.appimage=appimage;
        this.Id=Id;


        this.rating= rating;
        this.displayName=displayName;



    }

    public String getApp_name() {
        return App_name;
    }

    public String getInsttitute() {
        return Insttitute;
    }

    public String getState() {
        return State;
    }

    public String getLanguage() {
        return Language;
    }

    public String getDescription() {
        return Description;
    }


    public String getPackage_name() {
        return Package_name;
    }

    public String getURL() {
        return URL;
    }

    public String getCrop() {
        return Crop;
    }

    public String getCrop_Type() {
        return Crop_Type;
    }

    public String getSeason() {
        return Season;
    }

    public String getStatus() {
        return Status;
    }

    public String getRec_id() {
        return Rec_id;
    }

    public String getCreation_DateTime() {
        return Creation_DateTime;
    }

    public Bitmap getAppimage() {
        return appimage;
    }

    public String getId() {
        return Id;
    }

    public String getRating() {
        return rating;
    }

    public String getDisplayName() {
        return displayName;
    }
}
