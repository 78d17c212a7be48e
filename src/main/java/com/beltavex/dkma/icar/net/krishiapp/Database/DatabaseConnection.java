/*
 * Keeps the local SQLite store of app listings (name, package, URL, state, language, crop, season,
 * image), the signed-in user's profile, and records waiting to be sent elsewhere. Listings arrive
 * in getAppInfo and getAppId, admin-entered listings go to AdminData, and the profile copied from
 * GetLoginAPI goes to ConfigInfo, which the recommendation queries join against. Outgoing rows in
 * ConfigInfo1, appinfo, FCS, LogSMD and DownloadLogs are inserted with post '0', read back by the
 * matching get method, and set to '1' by the matching update method keyed on one column. Read
 * methods return open Cursors that the caller must close. onCreate builds only some tables, so
 * CreateConfig must run before anything touches AdminData, UserRegistration, UserFCS or
 * ConfigInfo.
 */
package com.beltavex.dkma.icar.net.krishiapp.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.beltavex.dkma.icar.net.krishiapp.Utils.GetLoginAPI;

/**
 * One helper instance wraps one database file; SQLiteOpenHelper opens it lazily on the first
 * getReadableDatabase or getWritableDatabase call and runs onCreate only when the file does not
 * yet exist.
 */
public class DatabaseConnection extends SQLiteOpenHelper {

    /**
     * File name under the app's database directory; renaming it starts a fresh, empty database and
     * leaves the old file in place.
     */
    private static final String DATABASE_NAME = "XE.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it calls
     * onUpgrade, which does nothing here, so existing installs keep their old schema.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "ConfigInfo";
    private static final String TABLE_NewLaunchNAME = "newlaunchi";
    /**
     * Profile table joined by the recommendation and count queries on State, Language and SMD; it
     * has an Id column but no post column, so it is not part of the send queue.
     */
    private static final String ConfigInfo  = "CREATE TABLE IF NOT EXISTS ConfigInfo (Id text, Name text, Username text, Password text, State text, Status text, Language text, Data_areaid text, Contact_no text, Email_id text, IMEI_No text, Rec_id text, Sys_id text, Creation_Datetime text, SMD text);";
    /**
     * Same profile fields as ConfigInfo minus Id and plus post, used as the queue written by
     * insertUserRegistration and drained by getConfig and updateConfig.
     */
    private static final String ConfigInfo1  = "CREATE TABLE IF NOT EXISTS ConfigInfo1 ( Name text, Username text, Password text, State text, Status text, Language text, Data_areaid text, Contact_no text, Email_id text, IMEI_No text, Rec_id text, Sys_id text, Creation_Datetime text, post text, SMD text);";
    /**
     * Queue table for listings entered on the device; appimage is text here, unlike the blob
     * column in getAppInfo, and Creation_DateTime has no declared type, so SQLite keeps whatever
     * type is inserted.
     */
    private static final String AppInfo = "CREATE TABLE IF NOT EXISTS appinfo (App_name text, Insttitute text, State text, Language text, Description text, Package_name text, URL text, Crop text, Crop_Type text, Season text, Status text, Rec_id text, appimage text, Creation_DateTime, post text);";
    /**
     * Main listing table read by the category, search, count and recommendation queries; appimage
     * holds raw image bytes as a blob, and Id, Rating and DisplayName exist only in this table.
     */
    private static final String GetAppInfo = "CREATE TABLE IF NOT EXISTS getAppInfo (App_name text, Insttitute text, State text, Language text, Description text, Package_name text, URL text, Crop text, Crop_Type text, Season text, Status text, Rec_id text, appimage blob, Creation_DateTime text, Id text, Rating text, DisplayName text);";
    private static final String GetAppId = "CREATE TABLE IF NOT EXISTS getAppId (Id text,App_name text, Insttitute text, State text, Language text, Description text, Package_name text, URL text, Crop text, Crop_Type text, Season text, Status text, Rec_id text, appimage blob, Creation_DateTime text);";
    /**
     * Rows are only inserted and bulk-deleted; no column is unique, so the same Id can appear more
     * than once.
     */
    private static final String Rating = "CREATE TABLE IF NOT EXISTS rating(Id text, AppName text, Institute text, TypeFCS text, Rating text, UserName text);";
    /**
     * Declared with a capital-P Post column, but SQLite column names are case-insensitive, so the
     * lower-case post used in getFCS refers to the same column.
     */
    private static final String FCS = "CREATE TABLE IF NOT EXISTS FCS(UserName text,AppName text,Institute text,TypeFCS text,Description text,CreationDateTime text,Rec_id text,Sys_id text,InAction text, Post text, Rating text);";
    private static final String LogSMD = "CREATE TABLE IF NOT EXISTS LogSMD(UserName text, SMD text, Contact_No text, Rec_id text, DataAreaId text, CreationDateTime text, post text);";
    private static final String DownloadLogs = "CREATE TABLE IF NOT EXISTS DownloadLogs(AppName text, UserName text, ContactNo text, Rec_id text, DataAreaId text, CreationDateTime text, post text);";
    private static final String UserRegistration = "CREATE TABLE IF NOT EXISTS UserRegistration (CreatedDateTime text, Name text, DOB text, MobileNumber text, UserName text, Password text, ConfirmPassword text, State text, Crop text, Language text, post text);";
    /**
     * Every column is text with no key, so duplicate listings are possible; the report queries use
     * DISTINCT to fold rows that are identical in every column.
     */
    private static final String AdminData = "CREATE TABLE IF NOT EXISTS AdminData (CreatedDate text, AppName text, Developer text, States text, URL text, Languages text, post text, id text, Category text, CropSeason text, cropType text, pakageName text, ContactNumber text, EmailId text, AppDescription text, Address text);";
    /**
     * Created only by CreateConfig; insertUserFCS fails with no such table if CreateConfig has not
     * run on this database.
     */
    private static final String UserFCS = "CREATE TABLE IF NOT EXISTS UserFCS (UserId text, type text, description text, post text);";

    private static final String COLUMN_IMAGE = "imagedata";
    public static final String COLUMN_CATEGORY = "category";
    public static final String COLUMN_MOLECULENAME = "moleculename";
    public static final String Column_post = "post";
    public static final String COLUMN_BRANDNAME = "brandname";

    String sqldb_message = "";
    String sqldb_query;
    /**
     * Shared handle that almost every method overwrites before use; SQLiteOpenHelper caches one
     * open database, so the readable and writable calls normally hand back the same connection.
     */
    SQLiteDatabase sq;

    /**
     * Static, so one value is shared by every instance and every caller in the process.
     */
    public static String CurrentCustomerCode="";

    public static String CurrentMandiSelected="";

    public DatabaseConnection(Context context) {
        // No CursorFactory is passed, so rawQuery returns the platform's default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Only these eight tables are made on first open; ConfigInfo, AdminData, UserRegistration
        // and UserFCS are left to CreateConfig.
        sqLiteDatabase.execSQL(ConfigInfo1);
        sqLiteDatabase.execSQL(AppInfo);
        sqLiteDatabase.execSQL(GetAppInfo);
        sqLiteDatabase.execSQL(Rating);
        sqLiteDatabase.execSQL(FCS);
        sqLiteDatabase.execSQL(LogSMD);
        sqLiteDatabase.execSQL(DownloadLogs);
        sqLiteDatabase.execSQL(GetAppId);
        // Each later method replaces this with a fresh getReadableDatabase or getWritableDatabase
        // result, so nothing depends on this assignment.
        this.sq = sqLiteDatabase;
    }

    /**
     * Every statement uses IF NOT EXISTS, so repeated calls leave existing tables and their rows
     * unchanged; this is the only place the four tables missing from onCreate are made, so it must
     * run before those tables are used.
     */
    public void CreateConfig()
    {
        SQLiteDatabase sqLiteDatabase=this.getWritableDatabase();
        // AdminData goes first, but order does not matter here because no table has a foreign key
        // or depends on another.
        sqLiteDatabase.execSQL(AdminData);
        sqLiteDatabase.execSQL(UserRegistration);
        sqLiteDatabase.execSQL(UserFCS);
        sqLiteDatabase.execSQL(ConfigInfo);
        sqLiteDatabase.execSQL(Rating);
        sqLiteDatabase.execSQL(ConfigInfo1);
        sqLiteDatabase.execSQL(AppInfo);
        sqLiteDatabase.execSQL(GetAppInfo);
        sqLiteDatabase.execSQL(FCS);
        sqLiteDatabase.execSQL(LogSMD);
        sqLiteDatabase.execSQL(DownloadLogs);
        sqLiteDatabase.execSQL(GetAppId);
    }

    public void insertAdminData(String CreatedDate,String AppName,String Developer,String States,String URL,String Languages,String post,String id,
                                String Category,String CropSeason,String cropType,String pakageName,String ContactNumber,String EmailId,
                                String AppDescription,String Address)
    {
        // Each call adds one new row with no duplicate check; calling twice with the same values
        // yields two identical rows.
        sq=this.getWritableDatabase();

        ContentValues cv=new ContentValues();

        cv.put("CreatedDate",CreatedDate);
        cv.put("AppName",AppName);
        cv.put("Developer",Developer);
        cv.put("States",States);
        cv.put("URL",URL);
        cv.put("Languages",Languages);
        cv.put("post",post);
        cv.put("id",id);
        cv.put("Category",Category);
        cv.put("CropSeason",CropSeason);
        cv.put("cropType",cropType);
        cv.put("pakageName",pakageName);
        cv.put("ContactNumber",ContactNumber);
        cv.put("EmailId",EmailId);
        cv.put("AppDescription",AppDescription);
        cv.put("Address",Address);
        // SQLiteDatabase.insert catches SQL errors and returns -1 instead of throwing, and that
        // return value is not checked here, so a failed insert goes unnoticed by the caller.
        sq.insert("AdminData", null, cv);

    }

    /**
     * Adds a constant _id column because CursorAdapter needs a column named _id; every row gets
     * the value 1. LIMIT 10 without ORDER BY returns whichever ten rows SQLite reads first.
     */
    public Cursor getAdminReport()
    {
        sq=this.getReadableDatabase();
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData Limit 10",null);
        return cursor;
    }

    public Cursor getAllAppsSearch(String AppName)
    {
        sq=this.getReadableDatabase();
        // The argument is wrapped in % wildcards, so it is a substring match, case-insensitive for
        // ASCII letters. An empty string becomes %% and matches every non-null AppName; a null
        // argument becomes the text %null% through Java string concatenation.
        Cursor cursor=sq.rawQuery("select DISTINCT 1 _id, * from AdminData where AppName like ?",new String[]{"%"+AppName+"%"});
        return cursor;
    }

    public Cursor fetchAllAppsSearch(Context context)
    {
        sq=this.getReadableDatabase();
        // The Context argument is not used; DISTINCT works on whole rows, and the constant _id
        // does not separate rows, so only fully identical listings collapse into one.
        Cursor cursor=sq.rawQuery("select DISTINCT 1 _id, * from AdminData",null);
        return cursor;
    }

    public Cursor getStateWiseReport(String States)
    {
        sq=this.getReadableDatabase();
        // States is matched as a substring, so one row with several states in its States text is
        // found by any one of them, for example %B% matches 'A, B, C'.
        Cursor cursor=sq.rawQuery("select DISTINCT 1 _id, * from AdminData where States like ?",new String[]{"%"+States+"%"});

        return cursor;

    }

    public Cursor getFilteredWiseReport(String States,String lang,String category)
    {
        sq=this.getReadableDatabase();
        // The three conditions are joined with OR, so a row is returned if any one of them
        // matches. Passing an empty string for one argument turns it into %%, which matches every
        // row where that column is non-null, so the result is then every such row no matter what
        // the other two arguments are.
        Cursor cursor=sq.rawQuery("select DISTINCT 1 _id, * from AdminData where States like ? OR Languages like ? OR Category like ?",
                new String[]{"%"+States+"%", "%"+lang+"%", "%"+category+"%"});
        return cursor;
    }

    public Cursor getCropReport(String CropSeason,String cropType)
    {
        sq=this.getReadableDatabase();
        // Category uses = with SQLite's default binary collation, so the literal must match the
        // stored value byte for byte, case included. Season and type are then combined with OR, so
        // a crop row with a matching season and any type is returned.
        Cursor cursor=sq.rawQuery("select DISTINCT 1 _id, * from AdminData where Category = 'Crops (फसलें)' and (CropSeason like ? OR cropType like ?)",
                new String[]{"%"+CropSeason+"%", "%"+cropType+"%"});
        return cursor;
    }

    public Cursor getHorticultureReport()
    {
        sq=this.getReadableDatabase();
        // Reads getAppInfo, not AdminData like the sibling reports, and filters on Crop by
        // substring.
        Cursor cursor=sq.rawQuery("select  1 _id, * from getAppInfo where Crop like '%Horticulture%'",null);
        return cursor;
    }

    public Cursor getVeterinaryReport()
    {
        sq=this.getReadableDatabase();
        // Exact-match category filter on AdminData with no DISTINCT, so duplicate admin rows
        // appear once each; the dairy, poultry, fisheries, NRM and integrated reports below follow
        // the same pattern with their own literal.
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'Veterinary (पशुचिकित्सा)'",null);
        return cursor;
    }

    public Cursor getDairyReport()
    {
        sq=this.getReadableDatabase();
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'Dairy (डेयरी)'",null);
        return cursor;
    }


        /**
         * Same exact-match pattern as the veterinary report; a stored Category differing in
         * spacing or case is not returned.
         */
        public Cursor getPoultryReport()
        {
            sq=this.getReadableDatabase();
            Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'Poultry (पोल्ट्री)'",null);
            return cursor;
        }
    public Cursor getFishriesReport()
    {
        sq=this.getReadableDatabase();
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'Fisheries (मत्स्य पालन)'",null);
        return cursor;
    }
    public Cursor getNRMReport()
    {
        sq=this.getReadableDatabase();
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'NRM (एन आर एम)'",null);
        return cursor;
    }
    public Cursor getIntegratedReport()
    {
        sq=this.getReadableDatabase();
        Cursor cursor=sq.rawQuery("select  1 _id, * from AdminData where Category = 'Integrated (एकीकृत)'",null);
        return cursor;
    }



    /**
     * Inserts into UserFCS, which exists only after CreateConfig; the post value is whatever the
     * caller passes, not a fixed '0'.
     */
    public void insertUserFCS(String UserId,String type,String description,String post)
    {
        sq=this.getWritableDatabase();

        ContentValues cv=new ContentValues();

        cv.put("UserId",UserId);
        cv.put("type",type);
        cv.put("description",description);
        cv.put("post",post);

        sq.insert("UserFCS", null, cv);
    }

    public Cursor getCountCrops() {
        sq = this.getWritableDatabase();
        // Returns one row with one column, read with moveToFirst and getInt(0). count(*) is never
        // null, so the result is 0 on an empty table. LIKE '%Crops%' also matches values such as
        // 'Field Crops'.
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Crops%'", null);
        return cursor;
    }

    public Cursor getCountHorticulture() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Horticulture%'", null);
        return cursor;
    }

    public Cursor getCountVeterinary() {
        sq = this.getWritableDatabase();
        // This count filters Crop on Livestock, while getVeterinaryReport filters AdminData on
        // Category, so the two can give different numbers.
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Livestock%'", null);
        return cursor;
    }
    public Cursor getCountDairy() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Dairy%'", null);
        return cursor;
    }

    public Cursor getCountPoultry() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Poultry%'", null);
        return cursor;
    }
    public Cursor getCountFisheries() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Fisheries%'", null);
        return cursor;
    }
    public Cursor getCountNRM() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%NRM%'", null);
        return cursor;
    }
    public Cursor getCountIntegrated() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Integrated%'", null);
        return cursor;
    }

    /**
     * Substring match means a Crop value holding several categories, such as 'Dairy, Agricultural
     * Engineering', is counted by every category count it contains.
     */
    public Cursor getCountAgriculturalEngineering() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Agricultural Engineering%'", null);
        return cursor;
    }
    public Cursor getCountAgriculturalEducation() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Agricultural Education%'", null);
        return cursor;
    }
    public Cursor getCountAgriculturalExtention() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo where Crop like '%Agricultural Extension%'", null);
        return cursor;
    }
    public Cursor getCountRecom() {
        sq = this.getWritableDatabase();
        // Each getAppInfo row is counted once for every ConfigInfo row that matches it on all
        // three columns, so if ConfigInfo holds two identical profile rows, each matching app adds
        // 2 to the count.
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON \n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language AND\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name", null);
        return cursor;
    }
    /**
     * Total number of rows in getAppInfo, duplicates included.
     */
    public Cursor getCountAll() {
        sq = this.getWritableDatabase();
        Cursor cursor = sq.rawQuery("select ifnull(count (*),0) from getAppInfo",null);
        return cursor;
    }


    /**
     * Copies the static fields of GetLoginAPI at the moment of the call, so those fields must
     * already be set. Each call adds another ConfigInfo row without removing earlier ones, and the
     * join queries then see every stored row.
     */
    public void insertConfigDetail() {
        sq = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("Id", GetLoginAPI.Id);
        cv.put("Name", GetLoginAPI.Name);
        cv.put("Username", GetLoginAPI.Username);
        cv.put("Password", GetLoginAPI.Password);
        cv.put("State", GetLoginAPI.State);
        cv.put("Status", GetLoginAPI.Status);
        // The GetLoginAPI field is spelled Lanugage and is stored in the Language column that the
        // recommendation joins compare against.
        cv.put("Language", GetLoginAPI.Lanugage);
        cv.put("Data_areaid", GetLoginAPI.Data_areaid);
        cv.put("Contact_no", GetLoginAPI.Contact_no);
        cv.put("Email_id", GetLoginAPI.Email_id);
        cv.put("IMEI_No", GetLoginAPI.IMEI_no);
        cv.put("Rec_id", GetLoginAPI.Rec_id);
        cv.put("Sys_id", GetLoginAPI.Sys_id);
        cv.put("Creation_Datetime", GetLoginAPI.Creation_Datetime);
        cv.put("SMD", GetLoginAPI.SMD);

        sq.insert("ConfigInfo", null, cv);

    }

    /**
     * Despite its name, this writes a ConfigInfo1 row, not a UserRegistration row; post is forced
     * to '0' so getConfig picks it up as pending.
     */
    public void insertUserRegistration(String Name, String Username, String Password, String State, String Status, String Language, String Data_areaid, String Contact_no, String Email_id, String IMEI_No, String Rec_id, String Sys_id, String Creation_Datetime, String SMD) {
        sq = this.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put("Name", Name);
        cv.put("Username", Username);
        cv.put("Password", Password);
        cv.put("State", State);
        cv.put("Status", Status);
        cv.put("Data_areaid", Data_areaid);
        cv.put("Language", Language);
        cv.put("Contact_no", Contact_no);
        cv.put("Email_id", Email_id);
        cv.put("IMEI_No", IMEI_No);
        cv.put("Rec_id", Rec_id);
        cv.put("Sys_id", Sys_id);
        cv.put("Creation_Datetime", Creation_Datetime);
        cv.put("post", "0");
        cv.put("SMD", SMD);
        // SQLite table names are case-insensitive, so Configinfo1 resolves to the ConfigInfo1
        // table created in onCreate.
        sq.insert("Configinfo1", null, cv);
    }
    public Cursor getConfig()
    {
        sq=this.getReadableDatabase();
        // Returns only rows still marked '0'; after updateConfig has marked a row, it no longer
        // appears here.
        Cursor cursor=sq.rawQuery("select * from Configinfo1 where post='0' ",null);
        return cursor;
    }
    public void updateConfig(String Contact_no)
    {
        sq=this.getWritableDatabase();
        // Marks every ConfigInfo1 row with this Contact_no, so if two pending registrations share
        // a number, both are marked at once. A null argument matches no row, because = never
        // matches NULL.
        sq.execSQL("update Configinfo1 set post='1' where Contact_no=?", new Object[]{Contact_no});
    }

    //Insert App Info
    public  void insertAppInfo(String App_name,String Insttitute,String State,String Language,String Description,String Package_name,
                               String URL,String Crop,String Crop_Type,String Season,String Status,
                               String Rec_id,String appimage,String Creation_DateTime)
    {
        // Writes the text image into a text column and sets post '0' so getAppInfo returns the row
        // until updateAppInfo marks it.
        sq=this.getWritableDatabase();

        ContentValues cv=new ContentValues();
        cv.put("App_name",App_name);
        cv.put("Insttitute",Insttitute);
        cv.put("State",State);
        cv.put("Language",Language);
        cv.put("Description",Description);
        cv.put("Package_name",Package_name);
        cv.put("URL",URL);
        cv.put("Crop",Crop);
        cv.put("Crop_Type",Crop_Type);
        cv.put("Rec_id",Rec_id);
        cv.put("Season",Season);
        cv.put("Status",Status);
        cv.put("appimage",appimage);
        cv.put("Creation_DateTime",Creation_DateTime);
        cv.put("post","0");
        sq.insert("appinfo", null, cv);
    }


    public Cursor getAppInfo()
    {
        sq=this.getReadableDatabase();
        // Reads the appinfo queue table, not the getAppInfo listing table, despite the similar
        // name.
        Cursor cursor = sq.rawQuery("select * from appinfo where post='0' ",null);
        return cursor;
    }
    public Cursor getAppInfoDate()
    {
        sq=this.getReadableDatabase();
        // Whole listing table in storage order with no filter.
        Cursor cursor = sq.rawQuery("select * from getappinfo",null);
        return cursor;
    }

    public Cursor getDownloadLogs()
    {
        sq=this.getReadableDatabase();
        // Pending download records; updateDownloadLogs clears them one CreationDateTime at a time.
        Cursor cursor = sq.rawQuery("select * from DownloadLogs where post='0' ",null);
        return cursor;
    }

    public Cursor getLogSMD()
    {
        sq=this.getReadableDatabase();
        // Pending LogSMD records; updateLogSMD marks them by SMD value.
        Cursor cursor = sq.rawQuery("select * from LogSMD where post='0' ",null);
        return cursor;
    }

    public void updateAppInfo(String Package_name)
    {
        sq=this.getWritableDatabase();
        // Every pending appinfo row with the same Package_name is marked together.
        sq.execSQL("update appinfo set post='1' where Package_name=?", new Object[]{Package_name});
    }
    public void updateLogSMD(String SMD)
    {
        sq=this.getWritableDatabase();
        // Marks all LogSMD rows carrying this SMD value, including ones logged at other times.
        sq.execSQL("update LogSMD set post='1' where SMD=?", new Object[]{SMD});
    }
    public void updateDownloadLogs(String CreationDateTime)
    {
        sq=this.getWritableDatabase();
        // Keyed on the timestamp text, so two logs written with the same CreationDateTime are
        // marked together.
        sq.execSQL("update DownloadLogs set post='1' where CreationDateTime=?", new Object[]{CreationDateTime});
    }

    public  void insertGetAppInfo(String App_name,String Insttitute,String State,String Language,String Description,String Package_name,
                               String URL,String Crop,String Crop_Type,String Season,String Status,
                               String Rec_id,byte[] appimage,String Creation_DateTime, String Id, String Rating, String DisplayName)
    {
        sq=this.getWritableDatabase();
        // BEGIN IMMEDIATE takes the write lock before the insert, and COMMIT below releases it;
        // SQLite does not nest BEGIN, so calling this while a transaction is already open on this
        // connection makes the BEGIN fail.
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");

        ContentValues cv=new ContentValues();
        cv.put("App_name",App_name);
        cv.put("Insttitute",Insttitute);
        cv.put("State",State);
        cv.put("Language",Language);
        cv.put("Description",Description);
        cv.put("Package_name",Package_name);
        cv.put("URL",URL);
        cv.put("Crop",Crop);
        cv.put("Crop_Type",Crop_Type);
        cv.put("Rec_id",Rec_id);
        cv.put("Season",Season);
        cv.put("Status",Status);
        // The byte array is stored as a blob; a null array stores SQL NULL.
        cv.put("appimage",appimage);
        cv.put("Creation_DateTime",Creation_DateTime);
        cv.put("Id",Id);
        cv.put("Rating",Rating);
        cv.put("DisplayName",DisplayName);
        sq.insert("getAppInfo", null, cv);
        // Runs even when insert returned -1, so the transaction is always closed once the insert
        // step is reached.
        sq.execSQL("COMMIT TRANSACTION");
    }

    public Cursor getGetAppInfo()
    {
        sq=this.getReadableDatabase();
        // Sorted by DisplayName with binary collation, so upper-case names sort before lower-case
        // ones, for example 'Zeta' before 'alpha'.
        Cursor cursor = sq.rawQuery("select * from  getAppInfo Order By DisplayName",null);
        return cursor;
    }

    /**
     * Returns every stored rating row, with no filter by app or user.
     */
    public Cursor getRating()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  rating",null);
        return cursor;
    }

    public Cursor getRecommended()
    {
        sq=this.getReadableDatabase();
        // AND binds tighter than OR, so the join condition reads as (State and Language both
        // match) OR (SMD equals Crop). With a profile of State A, Language L and SMD D, an app
        // with State B, Language L and Crop D is still joined through the SMD branch. DISTINCT
        // folds the copies produced when one app matches several ConfigInfo rows.
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }

    public Cursor getRecommendedBengali()
    {
        sq=this.getReadableDatabase();
        // The added Language = 'Bengali' branch does not refer to ConfigInfo, so every Bengali
        // listing is paired with every profile row and returned; if ConfigInfo is empty, the inner
        // join still returns nothing. The other language variants below differ only in their
        // literal.
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Bengali' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }

    public Cursor getRecommendedMarathi()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Marathi' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedKannada()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Kannada' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    /**
     * The literal is compared with =, so only rows whose Language is exactly 'Gujrati' with this
     * spelling and case take the extra branch.
     */
    public Cursor getRecommendedGujrati()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Gujrati' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedOriya()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Oriya' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedPunjabi()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Punjabi' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedMalayalam()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Malayalam' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedTamil()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Tamil' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedUrdu()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Urdu' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }
    public Cursor getRecommendedTelegu()
    {
        sq=this.getReadableDatabase();
        // The method name is spelled Telegu while the compared literal is 'Telugu'; stored values
        // must use the literal's spelling.
        Cursor cursor = sq.rawQuery("select distinct getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State,\n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop,\n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage,\n" +
                "getAppInfo.Creation_DateTime, getAppInfo.Id, getAppInfo.Rating, getAppInfo.DisplayName from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON\n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language OR getAppInfo.Language = 'Telugu' OR\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }

    public Cursor getFiltered(String State, String Language, String Crop)
    {
        sq=this.getReadableDatabase();
        // All three conditions must hold here, unlike the OR in getFilteredWiseReport; an empty
        // argument becomes %% and drops that condition for non-null columns, so ("", "", "")
        // returns every row with State, Language and Crop all non-null.
        Cursor cursor = sq.rawQuery("select * from getAppInfo where State like ? AND Language like ? AND Crop like ?",
                new String[]{"%"+State+"%", "%"+Language+"%", "%"+Crop+"%"});
        return cursor;
    }

    public Cursor getState(String State)
    {
        sq=this.getReadableDatabase();
        // Substring match on State with no _id column, so this cursor cannot back a CursorAdapter
        // directly.
        Cursor cursor = sq.rawQuery("select * from getAppInfo where State like ?",new String[]{"%"+State+"%"});
        return cursor;
    }

    public Cursor setRecommended()
    {
        sq=this.getReadableDatabase();
        // Only reads, despite the name. All three conditions must match, and there is no DISTINCT,
        // so an app matching two identical ConfigInfo rows appears twice. Id, Rating and
        // DisplayName are left out of the columns.
        Cursor cursor = sq.rawQuery("select getAppInfo.App_name, getAppInfo.Insttitute, getAppInfo.State, \n" +
                "getAppInfo.Language, getAppInfo.Description, getAppInfo.Package_name, getAppInfo.URL, getAppInfo.Crop, \n" +
                "getAppInfo.Crop_Type, getAppInfo.Season, getAppInfo.Status, getAppInfo.Rec_id, getAppInfo.appimage, \n" +
                "getAppInfo.Creation_DateTime from getAppInfo\n" +
                "INNER JOIN ConfigInfo ON \n" +
                "ConfigInfo.State = getAppInfo.State AND\n" +
                "ConfigInfo.Language = getAppInfo.Language AND\n" +
                "ConfigInfo.SMD = getAppInfo.Crop\n" +
                "Order By App_name",null);
        return cursor;
    }

    public Cursor getGetAppHorticulture()
    {
        sq=this.getReadableDatabase();
        // Same filter as getHorticultureReport but sorted by DisplayName for display.
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Horticulture%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppVeterinary()
    {
        sq=this.getReadableDatabase();
        // The veterinary list filters on Livestock, matching getCountVeterinary, so the count and
        // the list agree.
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Livestock%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppAgriculturalEngineering()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Agricultural Engineering%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppAgriculturalEducation()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Agricultural Education%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppDairy()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Dairy%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppPoultry()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Poultry%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppFishries()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Fisheries%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppNRM()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%NRM%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppIntegrated()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Integrated%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetAppCrop()
    {
        sq=this.getReadableDatabase();
        // '%Crop%' is wider than the '%Crops%' used by getCountCrops, so a value such as 'Crop
        // Protection' appears in this list but is not counted there.
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Crop%' Order By DisplayName",null);
        return cursor;
    }
    public Cursor getGetExtention()
    {
        sq=this.getReadableDatabase();
        Cursor cursor = sq.rawQuery("select * from  getAppInfo where Crop like '%Agricultural Extension%' Order By DisplayName",null);
        return cursor;
    }
    /**
     * For a stored value 05-03-2021, substr(x,7,4) gives 2021 and substr(x,4,2) gives 03; the
     * final sort on the whole string then orders days within a month as text, and LIMIT keeps the
     * newest ten.
     */
    public Cursor getGetAppRecent()
    {
        sq=this.getReadableDatabase();
        // Creation_DateTime is written as dd-MM-yyyy, so year and month are compared before the rest.
        Cursor cursor = sq.rawQuery("select * from getappinfo order by substr(Creation_DateTime,7,4) DESC, substr(Creation_DateTime,4,2) DESC, Creation_DateTime DESC Limit 10",null);
        return cursor;
    }
    //Delete getAppInfo
    public void deleteGetAppInfo()
    {
        sq=this.getWritableDatabase();
        // Removes every row but keeps the table, so later inserts and queries still work without
        // CreateConfig or onCreate running again.
        sq.execSQL("DELETE FROM getAppInfo");
    }

    public void deleteGetAppRating()
    {
        sq=this.getWritableDatabase();
        // Clears all ratings for all apps and users at once.
        sq.execSQL("DELETE FROM rating");
    }

    public void deleteGetAppId()
    {
        sq=this.getWritableDatabase();
        // Empties getAppId only; getAppInfo keeps its rows unless deleteGetAppInfo is called as
        // well.
        sq.execSQL("DELETE FROM getAppId");
    }

    public void insertFCS(String UserName,String AppName,String Institute,String TypeFCS,String Description,String CreationDateTime,String Rec_id,String Sys_id,String InAction,String Rating)
    {
        sq=this.getWritableDatabase();
        // Same BEGIN IMMEDIATE and COMMIT pairing as insertGetAppInfo, with the same rule that no
        // transaction may already be open on this connection.
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");

        ContentValues cv=new ContentValues();
        cv.put("UserName",UserName);
        cv.put("AppName",AppName);
        cv.put("Institute",Institute);
        cv.put("TypeFCS",TypeFCS);
        cv.put("Description",Description);
        cv.put("CreationDateTime",CreationDateTime);
        cv.put("Rec_id",Rec_id);
        cv.put("Sys_id",Sys_id);
        cv.put("InAction",InAction);
        // Fixed to '0' so getFCS returns the row until updateFCS marks it.
        cv.put("Post","0");
        cv.put("Rating",Rating);
        sq.insert("FCS", null, cv);
        sq.execSQL("COMMIT TRANSACTION");
    }

    public Cursor getFCS()
    {
        sq=this.getReadableDatabase();
        // The lower-case post here reaches the Post column, since SQLite column names are not
        // case-sensitive.
        Cursor cursor=sq.rawQuery("select * from FCS where post='0' ",null);
        return cursor;
    }

    public void updateFCS(String CreationDateTime)
    {
        sq=this.getWritableDatabase();
        // Marks every FCS row sharing this CreationDateTime text, so two entries written with the
        // same timestamp leave the queue together.
        sq.execSQL("update FCS set post='1' where CreationDateTime=?", new Object[]{CreationDateTime});
    }

    public void InsertLogSMD(String UserName,String SMD,String Contact_No,String Rec_id,String DataAreaId,String CreationDateTime)
    {
        sq=this.getWritableDatabase();
        // One row per call, wrapped in its own immediate transaction and queued with post '0'.
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");

        ContentValues cv=new ContentValues();
        cv.put("UserName",UserName);
        cv.put("SMD",SMD);
        cv.put("Contact_No",Contact_No);
        cv.put("Rec_id",Rec_id);
        cv.put("DataAreaId",DataAreaId);
        cv.put("CreationDateTime",CreationDateTime);
        cv.put("post","0");
        sq.insert("LogSMD", null, cv);
        sq.execSQL("COMMIT TRANSACTION");
    }

    public void InsertDownloadLogs(String AppName,String UserName,String ContactNo,String Rec_id,String DataAreaId,String CreationDateTime)
    {
        sq=this.getWritableDatabase();
        // Queued with post '0' for getDownloadLogs; updateDownloadLogs later marks it by
        // CreationDateTime.
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");

        ContentValues cv=new ContentValues();
        cv.put("AppName",AppName);
        cv.put("UserName",UserName);
        cv.put("ContactNo",ContactNo);
        cv.put("Rec_id",Rec_id);
        cv.put("DataAreaId",DataAreaId);
        cv.put("CreationDateTime",CreationDateTime);
        cv.put("post","0");
        sq.insert("DownloadLogs", null, cv);
        sq.execSQL("COMMIT TRANSACTION");
    }

    public Cursor getSearchResult(String name)
    {
        sq=this.getReadableDatabase();
        // Adds the constant _id column so a CursorAdapter can use this cursor; the name is matched
        // as a case-insensitive substring of App_name.
        Cursor cursor = sq.rawQuery("select 1 _id, * from getAppInfo where App_name like ?",new String[]{"%"+name+"%"});
        return cursor;
    }

    //INSERT into DB

    public  void insertGetAppId(String key,String App_name,String Insttitute,String State,String Language,String Description,String Package_name,
                                  String URL,String Crop,String Crop_Type,String Season,String Status,
                                  String Rec_id,byte[] appimage,String Creation_DateTime) {

        sq = this.getWritableDatabase();
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");
        ContentValues cv = new ContentValues();
        // The key argument is stored in the Id column; getAppId has no unique constraint, so
        // inserting the same key twice keeps both rows.
        cv.put("Id",key);
        cv.put("App_name", App_name);
        cv.put("Insttitute",Insttitute);
        cv.put("State",State);
        cv.put("Language",Language);
        cv.put("Description",Description);
        cv.put("Package_name",Package_name);
        cv.put("URL",URL);
        cv.put("Crop",Crop);
        cv.put("Crop_Type",Crop_Type);
        cv.put("Rec_id",Rec_id);
        cv.put("Season",Season);
        cv.put("Status",Status);
        cv.put("appimage",appimage);
        cv.put("Creation_DateTime",Creation_DateTime);
        // Like the other inserts, a -1 result is not checked, and the commit that follows still
        // runs.
        sq.insert("getAppId", null, cv);
        sq.execSQL("COMMIT TRANSACTION");
    }

    public void insertRating(String Id,String AppName,String Institute,String TypeFCS,String Rating,String UserName)
    {
        sq=this.getWritableDatabase();
        // Inserts one rating row inside its own immediate transaction; nothing updates or replaces
        // an earlier rating for the same Id and user.
        sq.execSQL("BEGIN IMMEDIATE TRANSACTION");

        ContentValues cv=new ContentValues();
        cv.put("Id",Id);
        cv.put("AppName",AppName);
        cv.put("Institute",Institute);
        cv.put("TypeFCS",TypeFCS);
        cv.put("Rating",Rating);
        cv.put("UserName",UserName);
        sq.insert("rating", null, cv);
        sq.execSQL("COMMIT TRANSACTION");
    }

    /**
     * Left empty, so raising DATABASE_VERSION changes no tables; only CreateConfig's IF NOT EXISTS
     * statements add missing tables to a database that already exists.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }

}
