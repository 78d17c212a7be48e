/*
 * Collects an app's registration details from an admin form and, after a confirmation dialog,
 * saves them locally and may also post them. onCreate fills the language, category, state, season
 * and crop-type spinners, each headed by the same placeholder text, and stamps the current time
 * into the date field. Submit runs fieldValidation, which copies every widget value into the
 * String fields, checks the required ones in order and blanks an unselected season or crop type.
 * Only then does the YES handler pass those fields to two DatabaseConnection insert calls and,
 * when a network is available, start PostAppData. The icon button only opens a gallery picker.
 */
package com.beltavex.dkma.icar.net.krishiapp.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.beltavex.dkma.icar.net.krishiapp.Database.DatabaseConnection;
import com.beltavex.dkma.icar.net.krishiapp.R;
import com.beltavex.dkma.icar.net.krishiapp.Tasks.PostAppData;
import com.beltavex.dkma.icar.net.krishiapp.Utils.Utils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdminActivity extends AppCompatActivity {

    DatabaseConnection databaseConnection;
    /**
     * Holds JPEG bytes of bitmap, set by fieldValidation only when bitmap is non-null; otherwise
     * it keeps its prior value, which is null at start.
     */
    byte[] image;
    EditText appName, Developer, url, createdDate, packageName, contactNumber, emailId, address, description;
    Spinner Languages, catogories, State, Season, CropType;
    Button submit, uploadIcon, reset;
    ImageView icon;
    /**
     * A snapshot of the form, written by fieldValidation and read later by the YES handler; post
     * is always "0", and id is built from the date, app name and developer.
     */
    String strDate, StrAppName, StrDeveloper, StrState, StrLanguage, StrURL, strCategory, post, id, strSeason,
            strCropType, strPackageName, strContactNumber, strEmailId, strAddress, strDescription, strAppImage;
    Calendar C;
    LinearLayout CropTypeLinear, seasonLinear;
    Bitmap bitmap;
    /**
     * The text of this field, not the bitmap, is what is passed as the app image value in
     * insertAppInfo.
     */
    EditText appImage;
    SimpleDateFormat SDF;
    /**
     * This is the request code given to startActivityForResult, so the gallery result can be told
     * apart from other results.
     */
    private int GALLERY = 1;
    private static final String IMAGE_DIRECTORY = "/demonuts";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);
        appName = findViewById(R.id.appName);
        Developer = findViewById(R.id.Developer);
        State = findViewById(R.id.State);
        url = findViewById(R.id.url);
        createdDate = findViewById(R.id.CreatedDate);
        Languages = findViewById(R.id.Languages);
        catogories = findViewById(R.id.Category);
        Season = findViewById(R.id.Season);
        CropType = findViewById(R.id.CropType);
        uploadIcon = findViewById(R.id.uploadIcon);
        submit = findViewById(R.id.submit);
        packageName = findViewById(R.id.packageName);
        contactNumber = findViewById(R.id.contactNumber);
        emailId = findViewById(R.id.emailId);
        address = findViewById(R.id.address);
        description = findViewById(R.id.description);
        reset = findViewById(R.id.reset);
        CropTypeLinear = findViewById(R.id.CropTypeLinear);
        seasonLinear = findViewById(R.id.seasonLinear);

        appImage = findViewById(R.id.appimage);

        // Opened once in onCreate and reused by the YES handler for both inserts.
        databaseConnection = new DatabaseConnection(getApplicationContext());
        // AdminData, which the dashboards' upper list reads, is one of the tables CreateConfig makes.
        databaseConnection.CreateConfig();
        C = Calendar.getInstance();
        SDF = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss:SSS");
        // The pattern gives day-month-year, then hours:minutes:seconds:milliseconds. The value is
        // shown in createdDate, and fieldValidation reads it back from there, so an edit to that
        // field changes both the stored date and the id.
        strDate = SDF.format(C.getTime());
        createdDate.setText(strDate);
        /////////////////////Languages//////////////////
        List<String> categories = new ArrayList<>();
        // Index 0 is the placeholder. fieldValidation matches it by exact string, so this text
        // must stay identical at the head of every spinner list.
        categories.add("--Select (चुनाव)--");
        categories.add("Hindi (हिंदी)");
        categories.add("English");
        categories.add("Bengali (বাংলা)");
        categories.add("Marathi (मराठी)");
        categories.add("Telugu (తెలుగు)");
        categories.add("Tamil (தமிழ்)");
        categories.add("Gujarati (ગુજરાતી)");
        categories.add("Urdu (  اردو)");
        categories.add("Kannada (ಕನ್ನಡ)");
        categories.add("Odia (\u0b13\u0b21\u0b3c\u0b3f\u0b06)");
        categories.add("Malayalam (മലയാളം)");
        categories.add("Punjabi (ਪੰਜਾਬੀ)");
        categories.add("Sanskrit (संस्कृतम्)");

        // simple_spinner_item draws the closed spinner; the dropdown resource set on the next line
        // draws the open list.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Languages.setAdapter(adapter1);
        //////////////////////////catogories/////////////////
        List<String> category = new ArrayList<>();
        category.add("--Select (चुनाव)--");
        // This exact text is matched in the category listener, so renaming the entry would stop
        // the season and crop-type rows from ever showing.
        category.add("Crops (फसलें)");
        category.add("Horticulture (बागवानी)");
        category.add("Veterinary (पशुचिकित्सा)");
        category.add("Dairy (डेयरी)");
        category.add("Poultry (पोल्ट्री)");
        category.add("Fisheries (मत्स्य पालन)");
        category.add("NRM (एन आर एम)");
        category.add("Integrated (एकीकृत)");

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        catogories.setAdapter(adapter2);
        List<String> state = new ArrayList<>();
        state.add("--Select (चुनाव)--");
        state.add(
                "Andhra Pradesh (आन्ध्र प्रदेश)");
        state.add(
                "Arunachal Pradesh (अरुणाचल प्रदेश)");
        state.add(
                "Assam (असम)");
        state.add(
                "Bihar (बिहार)");
        state.add(
                "Chhattisgarh (\u091b\u0924\u094d\u0924\u0940\u0938\u0917\u0922\u093c)");
        state.add(
                "Goa (गोवा)");
        state.add(
                "Gujarat (गुजरात)");
        state.add(
                "Haryana (हरियाणा)");
        state.add(
                "Himachal Pradesh (हिमाचल प्रदेश)");
        state.add(
                "Jammu & Kashmir (जम्मू और कश्मीर)");
        state.add(
                "Jharkhand (झारखण्ड)");
        state.add(
                "Karnataka (कर्नाटक)");
        state.add(
                "Kerala (केरल)");
        state.add(
                "Madhya Pradesh (मध्य प्रदेश)");
        state.add(
                "Maharashtra (महाराष्ट्र)");
        state.add(
                "Manipur (मणिपुर)");
        state.add(
                "Meghalaya (मेघालय)");
        state.add(
                "Mizoram (\u092e\u093f\u091c\u093c\u094b\u0930\u092e)");
        state.add(
                "Nagaland (नागालैण्ड)");
        state.add(
                "Odisha (ओडिशा)");
        state.add(
                "Punjab (पंजाब)");
        state.add(
                "Rajasthan (राजस्थान)");
        state.add(
                "Sikkim (सिक्किम)");
        state.add(
                "Tamil Nadu (तमिल नाडु)");
        state.add(
                "Telangana (तेलंगाना)");
        state.add(
                "Tripura (त्रिपुरा)");
        state.add(
                "Uttar Pradesh (उत्तर प्रदेश)");
        state.add(
                "Uttarakhand (उत्तराखण्ड)");
        state.add(
                "West Bengal (पश्चिम बंगाल)");
        state.add(
                "Andaman & Nicobar Islands (अण्डमान और निकोबार द्वीपसमूह)");
        state.add(
                "Chandigarh (\u091a\u0923\u094d\u0921\u0940\u0917\u0922\u093c)");
        state.add(
                "Dadar & Nagar Haveli (दादरा और नगर हवेली)");
        state.add(
                "Daman & Diu (दमन और दीव)");
        state.add(
                "Delhi (दिल्ली)");
        state.add(
                "Lakshadweep (लक्षद्वीप)");
        state.add(
                "Puducherry/Pondicherry (पुदुच्चेरी/पांडिचेरी)");


        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, state);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        State.setAdapter(adapter5);
        List<String> season = new ArrayList<>();
        season.add("--Select (चुनाव)--");
        // "All" is a real choice and is stored as it stands; only the placeholder is turned into
        // an empty string.
        season.add("All (सब)");
        season.add("Rabi (रबी)");
        season.add("Kharif (खरीफ)");
        season.add("Zaid (जायद)");


        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, season);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Season.setAdapter(adapter6);

        List<String> crop = new ArrayList<>();
        crop.add("--Select (चुनाव)--");
        crop.add("All (सब)");
        crop.add("Cereal (अनाज)");
        crop.add("Oilseed (Oilseed)");
        crop.add("Pulses (दलहन)");

        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, crop);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        CropType.setAdapter(adapter7);

        // Freshly set adapters select index 0, so these start as the placeholder. fieldValidation
        // rereads all three before anything is saved.
        strCategory = catogories.getSelectedItem().toString();
        strSeason = Season.getSelectedItem().toString();
        strCropType = CropType.getSelectedItem().toString();

        // Season and crop type only apply to the "Crops" category
        catogories.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (the placeholder) and every category other than Crops take the else
                // branch.
                strCategory = parent.getItemAtPosition(position).toString();

                if (strCategory.equals("Crops (फसलें)")) {
                    CropTypeLinear.setVisibility(View.VISIBLE);
                    seasonLinear.setVisibility(View.VISIBLE);
                } else {
                    // Hiding the rows also resets their spinners to the placeholder, so
                    // fieldValidation stores no season or crop type for this category.
                    CropTypeLinear.setVisibility(View.GONE);
                    seasonLinear.setVisibility(View.GONE);
                    Season.setSelection(0);
                    CropType.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        uploadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog();
            }

        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While fieldValidation returns false, no dialog is shown and nothing is saved; it
                // has already toasted the first missing field.
                if (fieldValidation()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(AdminActivity.this);
                    builder.setMessage("Are you sure to Submit and Proceed?");
                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The literals "1" and "1000" are passed in fixed positions for every
                            // app, alongside the validated form values.
                            databaseConnection.insertAppInfo(StrAppName, StrDeveloper, StrState, StrLanguage, strDescription,
                                    strPackageName, StrURL, strCategory, strCropType, strSeason, "1", "1000", strAppImage, strDate);
                            // The post value "0" and the id built in fieldValidation go only to
                            // this second insert.
                            databaseConnection.insertAdminData(strDate, StrAppName, StrDeveloper, StrState, StrURL, StrLanguage, post, id,
                                    strCategory, strSeason, strCropType, strPackageName, strContactNumber, strEmailId, strDescription, strAddress);

                            // The local inserts run whatever the connectivity; PostAppData is
                            // started only when Utils reports a network.
                            if (Utils.isNetworkAvailable(getApplicationContext())) {

                                new PostAppData(AdminActivity.this).execute();
                            }
                            // The toast and finish come straight after the inserts and the
                            // PostAppData start, with neither outcome checked. finish closes the
                            // form and returns to the activity below it.
                            Toast.makeText(AdminActivity.this, "Record is saved successful", Toast.LENGTH_SHORT).show();
                            finish();

                        }
                    });

                    // NO only dismisses the dialog; the field snapshot stays and is refreshed on
                    // the next submit.
                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        });

    }

    /**
     * Reads every widget into the String fields, then checks the required values in a fixed order:
     * package name, app name, description, developer, state, language, URL, category. Only the
     * first failure is toasted, and false is returned. Contact number, email, address and image
     * text are never checked. For example, an empty package name together with an empty app name
     * shows only "Please Enter Package Name".
     */
    private boolean fieldValidation() {

        strDate = createdDate.getText().toString();
        StrAppName = appName.getText().toString();
        StrDeveloper = Developer.getText().toString();
        StrState = State.getSelectedItem().toString();
        StrURL = url.getText().toString();
        StrLanguage = Languages.getSelectedItem().toString();
        strCategory = catogories.getSelectedItem().toString();
        post = "0";
        // There is no separator, so the date text followed by the app "AppX" and the developer
        // "DevY" gives "<date>AppXDevY".
        id = strDate + StrAppName + StrDeveloper;
        strCategory = catogories.getSelectedItem().toString();
        strSeason = Season.getSelectedItem().toString();
        strCropType = CropType.getSelectedItem().toString();
        strPackageName = packageName.getText().toString();
        strContactNumber = contactNumber.getText().toString();
        strEmailId = emailId.getText().toString();
        strAppImage = appImage.getText().toString();
        strAddress = address.getText().toString();
        strDescription = description.getText().toString();

        // Only an exactly empty string fails these checks; input made of spaces passes.
        if (strPackageName.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Package Name", Toast.LENGTH_LONG).show();
        } else if (StrAppName.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter App Name", Toast.LENGTH_LONG).show();
        } else if (strDescription.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter App Description", Toast.LENGTH_LONG).show();
        } else if (StrDeveloper.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Developer Name", Toast.LENGTH_LONG).show();
        } else if (StrState.equals("--Select (चुनाव)--")) {
            Toast.makeText(getApplicationContext(), "Please Select State", Toast.LENGTH_LONG).show();
        } else if (StrLanguage.equals("--Select (चुनाव)--")) {
            Toast.makeText(getApplicationContext(), "Please Select Language", Toast.LENGTH_LONG).show();
        } else if (StrURL.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter URL", Toast.LENGTH_LONG).show();
        } else if (strCategory.equals("--Select (चुनाव)--")) {
            Toast.makeText(getApplicationContext(), "Please Select Category", Toast.LENGTH_LONG).show();
        } else {
            // Season and crop type are optional; an unselected value is stored as empty
            if (strSeason.equals("--Select (चुनाव)--")) {
                strSeason = "";
            }
            if (strCropType.equals("--Select (चुनाव)--")) {
                strCropType = "";
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (bitmap != null) {
                // Quality 100 is the highest JPEG setting. When bitmap is null this step is
                // skipped, image keeps whatever it held, and validation still succeeds.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                image = stream.toByteArray();
            }
            return true;
        }

        return false;
    }


    /**
     * Offers a single choice, and index 0 is the only case the switch handles.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from gallery"
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // ACTION_PICK on the external images URI lets the user choose an existing image; the
        // result comes back to the activity tagged with GALLERY (1).
        startActivityForResult(galleryIntent, GALLERY);
    }

}
