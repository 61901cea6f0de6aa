/*
 * Collects a partner-creation form with three document images and a country choice, uploads each
 * image on its own, then posts the whole form to the server. onCreate reads the logged-in user
 * from the local database, wires the views, asks for storage and camera permissions and starts
 * mmpRequestCountry to fill the country spinner. Tapping a slot's layout sets mDataFile and opens
 * selectImage, and onActivityResult stores that slot's local path and file name. Tapping the
 * slot's upload view sets uMdataFile, and uploadImage sends that path, keeping the returned server
 * name in file_aadhar, file_panCard or file_gstCertificate. The tick runs validation, which starts
 * saveDetailsAsync only when every text field, a country, three attached files and three uploaded
 * names are present.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;
import com.aldalia.margpartner.services.JSONParser;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick serves every view registered with this, telling them apart by identity, and one
 * onItemSelected serves both spinners, telling them apart by the parent adapter view.
 */
public class Activity_MMP_Creation_Report extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    ImageButton imageButton_aadhar, imageButton_pan, imageButton_gst;
    ImageView iv_submit, backarrow;
    Button add_save_btn;
    MyTextView_Roboto_Medium text, tv_dwrlist;
    /**
     * Content URI returned by the gallery picker for the most recent pick, whatever slot it was
     * for.
     */
    Uri imageUri;
    /**
     * Scratch value shared by the gallery and camera branches of onActivityResult; it holds the
     * last resolved path and is copied into the path_* field of the slot being filled.
     */
    String imagePath;
    private InputStream inputStreamImg;
    ImageView aadharcard_crop, pancard_crop, gst_crop;
    Bitmap bitmap;
    /**
     * mDataFile holds the slot ("1", "2" or "3") that the next picked or captured image goes to,
     * and uMdataFile holds the slot that the next upload sends and fills. filename is the last
     * name cut from a path.
     */
    String filename = "", mDataFile = "", uMdataFile = "";
    TextView upload_aadhar, upload_pan_card, upload_gst_certification;
    LinearLayout lin_aadhar, lin_pan, lin_gst;
    /**
     * Country models in the same order as country_id but one index behind it, because country_id
     * starts with a placeholder entry.
     */
    ArrayList<LeadModel> countory_value = new ArrayList<>();
    /**
     * Spinner labels for the country spinner: "Select Country" at index 0, then one shown name per
     * kept server row.
     */
    ArrayList<String> country_id = new ArrayList<String>();
    /**
     * Filled in onCreate as "No" then "Yes", so spinner position 0 means No and position 1 means
     * Yes.
     */
    ArrayList<String> associate = new ArrayList<String>();
    Spinner spinner_country, spinner_associate;
    EditText et_propwriter, et_firmcomp, et_firmname, et_street_add, et_city, et_state, et_pincode, et_email,
            et_tel_no, et_mobno_one, et_mob_no_two, et_business, et_brand_deal, et_partner_name, total_field_sale,
            total_tech_support, total_helpdesk;

    /**
     * id holds the country code of the chosen spinner entry and stays empty until an entry past
     * the placeholder is chosen. ass_id holds the associate spinner position as text.
     */
    String id = "", ass_id = "", flag = "";

    /**
     * Labels that show the picked file name for each slot. validation treats a non-empty label as
     * proof that an image was attached.
     */
    TextView total_adhaar_card, total_pan_card, total_gst_certificate;
    /**
     * Local file names of the picked images.
     */
    String str_data_aadhar = "", str_data_pan = "", str_data_gst = "";
    /**
     * Local paths of the picked images, sent by uploadImage for the matching slot.
     */
    String path_aadhar = "", path_pan = "", path_gst = "";
    /**
     * Local database helper, opened and closed inside onCreate only to read the login row.
     */
    DataBase db;
    private Uri mCropImageUri = null;
    private String imgPath = null;
    private File destination = null;
    /**
     * Server-side file names returned by successful uploads. validation will not post the form
     * until all three are non-empty, and saveDetailsAsync sends them as the document arguments.
     */
    String file_aadhar = "", file_panCard = "", file_gstCertificate = "";
    /**
     * Shown by validation just before saveDetailsAsync starts and dismissed in its onPostExecute,
     * so the two must stay paired.
     */
    ProgressDialog mProgressDialog;
    /**
     * The tot_* values are snapshots of the three file-name labels, taken at the start of each
     * validation.
     */
    String cam_img = "", tot_aadhar_card = "", tot_pan_card = "", tot_gst_card = "";
    /**
     * Request codes passed to startActivityForResult in selectImage and matched again in
     * onActivityResult to pick the camera or gallery branch.
     */
    private final int PICK_IMAGE_CAMERA = 1, PICK_IMAGE_GALLERY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__mmp__creation__report);
        db = new DataBase(this);
        try {
            db.open();
            // If the login table holds more than one row, the loop overwrites on every row, so the
            // last row's Employee_ID and User_Type win.
            Cursor c = db.getAll("SELECT Employee_ID,User_Type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before everything below, because callToLoad's result and the associate adapter
        // both use views that initWidget looks up.
        initWidget();
        runTimePermissions();
        callToLoad();
        // Order matters: position 0 must be "No" and position 1 "Yes", since onItemSelected stores
        // the position itself as ass_id.
        associate.add("No");
        associate.add("Yes");
        spinner_associate.setAdapter(Utils.loadSpinData(this, android.R.layout.simple_spinner_dropdown_item, associate));
        // Opens the list of earlier submissions; nothing is passed along in the intent.
        tv_dwrlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent subsmitedlist = new Intent(Activity_MMP_Creation_Report.this, Activity_SubmitedList.class);
                startActivity(subsmitedlist);
            }
        });
    }

    /**
     * Looks up every view this screen uses, sets the header texts and makes the tick and list link
     * visible. It also registers this activity as the click listener for the three slot layouts
     * and the three upload views, and as the item listener for both spinners.
     */
    private void initWidget() {
        iv_submit = (ImageView) findViewById(R.id.iv_submit);
        iv_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.drawable.ic_tick);
        iv_submit.setOnClickListener(this);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        tv_dwrlist = (MyTextView_Roboto_Medium) findViewById(R.id.tv_dwrlist);
        tv_dwrlist.setVisibility(View.VISIBLE);
        text.setText("MMP Creation Form");
        tv_dwrlist.setText("Submited List");
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        total_adhaar_card = (TextView) findViewById(R.id.total_adhaar_card);
        total_pan_card = (TextView) findViewById(R.id.total_pan_card);
        total_gst_certificate = (TextView) findViewById(R.id.total_gst_certificate);
        spinner_country = (Spinner) findViewById(R.id.spinner_country);
        spinner_associate = (Spinner) findViewById(R.id.spinner_associate);
        et_propwriter = (EditText) findViewById(R.id.et_propwriter);
        et_firmcomp = (EditText) findViewById(R.id.et_firmcomp);
        et_firmname = (EditText) findViewById(R.id.et_firmname);
        et_street_add = (EditText) findViewById(R.id.et_street_add);
        et_city = (EditText) findViewById(R.id.et_city);
        et_state = (EditText) findViewById(R.id.et_state);
        imageButton_aadhar = (ImageButton) findViewById(R.id.imageButton_aadhar);
        imageButton_gst = (ImageButton) findViewById(R.id.imageButton_gst);
        imageButton_pan = (ImageButton) findViewById(R.id.imageButton_pan);
        et_pincode = (EditText) findViewById(R.id.et_pincode);
        et_email = (EditText) findViewById(R.id.et_email);
        et_tel_no = (EditText) findViewById(R.id.et_tel_no);
        et_mobno_one = (EditText) findViewById(R.id.et_mobno_one);
        et_mob_no_two = (EditText) findViewById(R.id.et_mob_no_two);
        et_business = (EditText) findViewById(R.id.et_business);
        et_brand_deal = (EditText) findViewById(R.id.et_brand_deal);
        et_partner_name = (EditText) findViewById(R.id.et_partner_name);
        total_field_sale = (EditText) findViewById(R.id.total_field_sale);
        total_tech_support = (EditText) findViewById(R.id.total_tech_support);
        total_helpdesk = (EditText) findViewById(R.id.total_helpdesk);
        upload_aadhar = (TextView) findViewById(R.id.upload_aadhar);
        upload_pan_card = (TextView) findViewById(R.id.upload_pan);
        upload_gst_certification = (TextView) findViewById(R.id.upload_gst);
        lin_aadhar = (LinearLayout) findViewById(R.id.lin_aadhar);
        lin_gst = (LinearLayout) findViewById(R.id.lin_gst);
        lin_pan = (LinearLayout) findViewById(R.id.lin_pan);
        aadharcard_crop = (ImageView) findViewById(R.id.aadharcard_crop);
        gst_crop = (ImageView) findViewById(R.id.gst_crop);
        pancard_crop = (ImageView) findViewById(R.id.pancard_crop);
        // The upload views and slot layouts all share onClick, which compares the clicked view
        // against these fields, so each field must be assigned before it is registered.
        upload_aadhar.setOnClickListener(this);
        lin_aadhar.setOnClickListener(this);
        lin_gst.setOnClickListener(this);
        lin_pan.setOnClickListener(this);
        upload_pan_card.setOnClickListener(this);
        upload_gst_certification.setOnClickListener(this);
        spinner_country.setOnItemSelectedListener(this);
        spinner_associate.setOnItemSelectedListener(this);
    }

    /**
     * Asks for storage read, storage write and camera together through Dexter. The screen goes on
     * loading whether or not they are granted, since the granted and denied branches do nothing.
     */
    private void runTimePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Lets the system prompt go ahead without showing an extra explanation first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
                // Only errors from the request mechanism itself end up here; a plain refusal does
                // not.
                Toast.makeText(getApplicationContext(), "Error occurred! " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }).onSameThread().check();
    }

    @Override
    public void onClick(View view) {
        if (view == lin_aadhar) {
            // The slot must be recorded before the picker opens, because onActivityResult reads
            // mDataFile to decide which slot the returned image fills.
            mDataFile = "1";
            showIntentFile();

        }
        else if (view == lin_pan) {
            mDataFile = "2";
            showIntentFile();

        }
        else if (view == lin_gst) {
            mDataFile = "3";
            showIntentFile();

        }
        else if (view == iv_submit) {
            // The tick checks the connection first; validation checks it again just before
            // posting.
            if (Utils.haveInternet(this)) {
                validation();
            }
            else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view == upload_aadhar) {
            // Records the target slot; uploadImage sends the image picked for that slot.
            uMdataFile = "1";
            if (Utils.haveInternet(this)) {
                uploadImage();
            }
            else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view == upload_pan_card) {
            uMdataFile = "2";
            if (Utils.haveInternet(this)) {
                uploadImage();
            }
            else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
        else if (view == upload_gst_certification) {
            uMdataFile = "3";
            if (Utils.haveInternet(this)) {
                uploadImage();
            }
            else {
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Kept as a single entry point for opening the picker; it only delegates to selectImage.
     */
    private void showIntentFile() {
        selectImage();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent == spinner_country) {
            // Position 0 is the "Select Country" placeholder, so position p maps to countory_value
            // index p - 1. For example, position 2 takes the code of countory_value.get(1).
            // Choosing the placeholder again leaves the last chosen code in id.
            if (position > 0) {
                this.id = countory_value.get(position - 1).getCountory_code();
            }
        }
        if (parent == spinner_associate) {
            // Stores "0" for No or "1" for Yes, which saveDetailsAsync sends as the associate
            // value.
            ass_id = String.valueOf(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Runs every check without stopping at the first failure, so all empty fields show their
     * errors at once. The cancel flag collects the result, and only when nothing failed are the
     * three uploads checked and the form posted.
     */
    private void validation() {
        boolean cancel = false;
        String email = et_email.getText().toString();
        // These labels are filled by onActivityResult when an image is picked or captured, so
        // reading them here tells whether each slot has an attachment.
        tot_aadhar_card = total_adhaar_card.getText().toString();
        tot_pan_card = total_pan_card.getText().toString();
        tot_gst_card = total_gst_certificate.getText().toString();
        if (et_firmname.getText().toString().isEmpty()) {
            cancel = true;
            et_firmname.setError("Require Field!");
            et_firmname.requestFocus();
            Toast.makeText(this, "Please select name", Toast.LENGTH_SHORT).show();
        }
        if (et_firmcomp.getText().toString().isEmpty()) {
            cancel = true;
            et_firmcomp.setError("Require Field!");
        }
        if (et_propwriter.getText().toString().isEmpty()) {
            cancel = true;
            et_propwriter.setError("Require Field!");
        }
        if (et_street_add.getText().toString().isEmpty()) {
            cancel = true;
            et_street_add.setError("Require Field!");
        }
        if (et_state.getText().toString().isEmpty()) {
            cancel = true;
            et_state.setError("Require Field!");
        }
        if (et_city.getText().toString().isEmpty()) {
            cancel = true;
            et_city.setError("Require Field!");
        }
        if (et_pincode.getText().toString().isEmpty()) {
            cancel = true;
            et_pincode.setError("Require Field!");
        }
        // id is only set when a real country entry is chosen, so this also blocks saving when the
        // country list never loaded.
        if (id.isEmpty()) {
            cancel = true;
            Toast.makeText(this, "Please Select Country", Toast.LENGTH_SHORT).show();
        }
        // Uses the platform's email pattern. An empty address fails before the pattern is tried.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            et_email.setError("Enter Valid Email ID!");
            et_email.requestFocus();
            cancel = true;
        }
        if (et_tel_no.getText().toString().isEmpty()) {
            cancel = true;
            et_tel_no.setError("Require Field!");
        }
        if (et_mobno_one.getText().toString().isEmpty()) {
            cancel = true;
            et_mobno_one.setError("Require Field!");
        }
        if (et_mob_no_two.getText().toString().isEmpty()) {
            cancel = true;
            et_mob_no_two.setError("Require Field!");
        }
        if (et_business.getText().toString().isEmpty()) {
            cancel = true;
            et_business.setError("Require Field!");
        }
        if (et_brand_deal.getText().toString().isEmpty()) {
            cancel = true;
            et_brand_deal.setError("Require Field!");
        }
        if (ass_id.isEmpty()) {
            cancel = true;
            Toast.makeText(this, "Please Select Associate", Toast.LENGTH_SHORT).show();
        }
        if (et_partner_name.getText().toString().isEmpty()) {
            cancel = true;
            et_partner_name.setError("Require Field!");
        }
        if (total_field_sale.getText().toString().isEmpty()) {
            cancel = true;
            total_field_sale.setError("Require Field!");
        }
        if (total_tech_support.getText().toString().isEmpty()) {
            cancel = true;
            total_tech_support.setError("Require Field!");
        }
        if (total_helpdesk.getText().toString().isEmpty()) {
            cancel = true;
            total_helpdesk.setError("Require Field!");
        }
        if (et_pincode.getText().toString().isEmpty()) {
            cancel = true;
            et_pincode.setError("Require Field!");
        }
        if (et_pincode.getText().toString().isEmpty()) {
            cancel = true;
            et_pincode.setError("Require Field!");
        }

        // These three checks cover attachment only; whether each image was also uploaded is
        // checked further down.
        if (tot_pan_card.isEmpty()) {
            Toast.makeText(this, "First Attach Pan Card File!", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        if (tot_aadhar_card.isEmpty()) {
            Toast.makeText(this, "First Attach Aadhar Card File!", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        if (tot_gst_card.isEmpty()) {
            Toast.makeText(this, "First Attach GST File!", Toast.LENGTH_SHORT).show();
            cancel = true;
        }

        // The upload checks run only after every form check has passed, and they stop at the first
        // missing server name, so the user sees one upload message at a time in the order Aadhar,
        // Pan, GST.
        if (!cancel) {
            if (file_aadhar.isEmpty()) {
                Toast.makeText(this, "Please Upload Aadhar Card File!", Toast.LENGTH_SHORT).show();
            } else if (file_panCard.isEmpty()) {
                Toast.makeText(this, "Please Upload Pan Card File!", Toast.LENGTH_SHORT).show();
            } else if (file_gstCertificate.isEmpty()) {
                Toast.makeText(this, "Please Upload GST Certification File!", Toast.LENGTH_SHORT).show();
            } else {
                if (Utils.haveInternet(this)) {
                    // Indeterminate and not cancelable, so the form cannot be touched until
                    // saveDetailsAsync dismisses it.
                    mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
                    mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mProgressDialog.setCancelable(false);
                    // Replaces the dialog's standard content with a custom layout over the
                    // transparent background set above.
                    mProgressDialog.setContentView(R.layout.progreess);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    new saveDetailsAsync().execute();
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
            }


        }
    }

    /**
     * Without a connection only a warning is shown and the country spinner stays empty. id then
     * stays "", so validation will refuse to save until the screen is opened again online.
     */
    private void callToLoad() {
        if (Utils.haveInternet(Activity_MMP_Creation_Report.this)) {
            new mmpRequestCountry().execute();
        } else {
            new SweetAlertDialog(Activity_MMP_Creation_Report.this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText("Internet Not available!")
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
        }
    }


    /**
     * Handles both request codes. Inside each, the slot is chosen by mDataFile ("1" Aadhar, "2"
     * Pan, "3" GST). A cancelled pick fails the RESULT_OK check, and nothing changes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE_GALLERY && resultCode == RESULT_OK) {
            imageUri = data.getData();
            if (mDataFile.equalsIgnoreCase("1")) {
                // Asks the media provider for the file path column of the picked URI. If the
                // cursor is null, has no row or the path is null, this slot is left exactly as it
                // was.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        if (imagePath != null) {
                            // Keeps only the part after the last slash. For example,
                            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg". A path with no slash
                            // gives the whole string, since lastIndexOf returns -1.
                            filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                            String timeStamp = new SimpleDateFormat("mmss").format(new Date());
                            // Shows the slot's upload view and hides its image button. uploadImage
                            // swaps them back once the upload succeeds.
                            upload_aadhar.setVisibility(View.VISIBLE);
                            imageButton_aadhar.setVisibility(View.GONE);
                            aadharcard_crop.setImageURI(imageUri);
                            aadharcard_crop.requestFocus();
                            total_adhaar_card.setText(filename);
                            str_data_aadhar = filename;
                            // This path is what uploadImage sends for slot "1"; the label and
                            // str_data_aadhar only hold the short name.
                            path_aadhar = imagePath;

                        }
                    }
                    cursor.close();
                }
            }
            // Same steps as slot "1", filling the Pan views, label and path.
            if (mDataFile.equalsIgnoreCase("2")) {
                Uri selectedImage = data.getData();
                String[] filePathColumn1 = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn1, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn1[0]));
                        if (imagePath != null) {
                            filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                            String timeStamp = new SimpleDateFormat("mmss").format(new Date());
                            upload_pan_card.setVisibility(View.VISIBLE);
                            imageButton_pan.setVisibility(View.GONE);
                            pancard_crop.setImageURI(selectedImage);
                            pancard_crop.requestFocus();
                            total_pan_card.setText(filename);
                            str_data_pan = filename;
                            path_pan = imagePath;
                        }
                    }
                    cursor.close();
                }
            }
            // Same steps again for the GST slot.
            if (mDataFile.equalsIgnoreCase("3")) {
                Uri selectedImage = data.getData();
                String[] filePathColumn1 = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn1, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndex(filePathColumn1[0]));
                        if (imagePath != null) {
                            filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                            String timeStamp = new SimpleDateFormat("mmss").format(new Date());
                            upload_gst_certification.setVisibility(View.VISIBLE);
                            imageButton_gst.setVisibility(View.GONE);
                            gst_crop.setImageURI(selectedImage);
                            gst_crop.requestFocus();
                            total_gst_certificate.setText(filename);
                            str_data_gst = filename;
                            path_gst = imagePath;
                        }
                    }
                    cursor.close();
                }
            }
        } else if (requestCode == PICK_IMAGE_CAMERA && resultCode == RESULT_OK) {
            // Each slot has its own try block, so an exception in one block is logged and the
            // following blocks still run their mDataFile check.
            inputStreamImg = null;
            try {
                data.getData();
                if (mDataFile.equalsIgnoreCase("1")) {
                    // The capture intent is started without an output URI, so the camera returns
                    // only a small thumbnail Bitmap under the "data" extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // Compresses the thumbnail to JPEG at quality 40 in memory before it is
                    // written to the slot's file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                    Log.e("Activity", "Pick from Camera::>>> ");
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // Each slot writes to its own fixed file, so a capture replaces only that
                    // slot's previous capture on disk.
                    destination = new File(Environment.getExternalStorageDirectory() + File.separator + "test_aadhar.jpg");
                    FileOutputStream fo;
                    try {
                        // createNewFile does nothing if the file already exists, and the stream
                        // then truncates and overwrites it.
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        // On a write failure the whole result handling ends here, and the slot
                        // keeps whatever it had before.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (destination.exists()) {
                        Toast.makeText(this, "Image Found : " + destination.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                    }
                    // The slot's path becomes the fixed file's absolute path, so the label always
                    // reads "test_aadhar.jpg" for a camera image.
                    imagePath = destination.getAbsolutePath();
                    filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    upload_aadhar.setVisibility(View.VISIBLE);
                    imageButton_aadhar.setVisibility(View.GONE);
                    aadharcard_crop.setImageBitmap(bitmap);
                    aadharcard_crop.requestFocus();
                    total_adhaar_card.setText(filename);
                    str_data_aadhar = filename;
                    path_aadhar = imagePath;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                data.getData();
                // Same capture handling for the Pan slot, written to its own fixed file.
                if (mDataFile.equalsIgnoreCase("2")) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                    Log.e("Activity", "Pick from Camera::>>> ");
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    destination = new File(Environment.getExternalStorageDirectory() + File.separator + "test_pan.jpg");
                    FileOutputStream fo;
                    try {
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (destination.exists()) {
                        Toast.makeText(this, "Image Found : " + destination.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                    }
                    imagePath = destination.getAbsolutePath();
                    filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                    upload_pan_card.setVisibility(View.VISIBLE);
                    imageButton_pan.setVisibility(View.GONE);
                    pancard_crop.setImageBitmap(bitmap);
                    pancard_crop.requestFocus();
                    total_pan_card.setText(filename);
                    str_data_pan = filename;
                    path_pan = imagePath;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            try {
                data.getData();
                // Same capture handling for the GST slot, written to its own fixed file.
                if (mDataFile.equalsIgnoreCase("3")) {
                    bitmap = (Bitmap) data.getExtras().get("data");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                    Log.e("Activity", "Pick from Camera::>>> ");
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    destination = new File(Environment.getExternalStorageDirectory() + File.separator + "test_gst.jpg");
                    FileOutputStream fo;
                    try {
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {

                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (destination.exists()) {
                        Toast.makeText(this, "Image Found : " + destination.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "Image Not Found", Toast.LENGTH_SHORT).show();
                    }
                    imagePath = destination.getAbsolutePath();
                    filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);

                    upload_gst_certification.setVisibility(View.VISIBLE);
                    imageButton_gst.setVisibility(View.GONE);
                    gst_crop.setImageBitmap(bitmap);
                    gst_crop.requestFocus();
                    total_gst_certificate.setText(filename);
                    str_data_gst = filename;
                    path_gst = imagePath;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Read from the login row in onCreate. user_id is the only one of the two that the save sends.
     */
    String user_id = "", usertype = "";

    /**
     * Sends the image last picked or captured for the slot in uMdataFile, and that slot's views
     * and file_* field receive the returned name. When no image has been picked for that slot
     * yet, this only shows a message.
     */
    void uploadImage() {
        // Slot "1" picks path_aadhar and "2" picks path_pan. Any other value, including "3", picks
        // path_gst.
        final String uploadPath = uMdataFile.equals("1") ? path_aadhar : uMdataFile.equals("2") ? path_pan : path_gst;
        if (!TextUtils.isEmpty(uploadPath)) {
            new AsyncTask<Void, Integer, Boolean>() {
                // Per-task holder for the server name, written in doInBackground and read in
                // onPostExecute.
                String fileName = "";
                ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new ProgressDialog(Activity_MMP_Creation_Report.this);
                    progressDialog.setMessage(getString(R.string.string_title_upload_progressbar_));
                    progressDialog.show();
                }


                @Override
                protected Boolean doInBackground(Void... args) {
                    try {
                        // The upload and the JSON parsing run off the main thread. A null reply
                        // leads straight to false.
                        JSONObject object = JSONParser.uploadImage(uploadPath);
                        if (object != null) {
                            // FileName is read before Status. If either key is missing, the
                            // JSONException is logged and the task reports failure.
                            fileName = object.getString("FileName");
                            // Success needs the exact, case-sensitive text "Success". Any other
                            // status returns false even though fileName was already read.
                            return object.getString("Status").equals("Success");
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "Error : " + e.getLocalizedMessage());
                    }
                    return false;
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);
                    // The dialog is dismissed before the result is handled, whether the upload
                    // succeeded or failed.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // uMdataFile is read when the task finishes, not when it starts, so one upload
                    // at a time keeps each server name on its own slot.
                    if (result) {
                        Toast.makeText(getApplicationContext(), R.string.string_upload_success, Toast.LENGTH_LONG).show();
                        if (uMdataFile == "1") {
                            // Hides the upload view and shows the image button again, and stores
                            // the server name that validation requires.
                            upload_aadhar.setVisibility(View.GONE);
                            imageButton_aadhar.setVisibility(View.VISIBLE);
                            file_aadhar = fileName;
                        }
                        if (uMdataFile == "2") {
                            upload_pan_card.setVisibility(View.GONE);
                            imageButton_pan.setVisibility(View.VISIBLE);
                            file_panCard = fileName;
                        }
                        if (uMdataFile == "3") {
                            upload_gst_certification.setVisibility(View.GONE);
                            imageButton_gst.setVisibility(View.VISIBLE);
                            file_gstCertificate = fileName;
                        }
                    } else
                        Toast.makeText(getApplicationContext(), R.string.string_upload_fail, Toast.LENGTH_LONG).show();

                }

            }.execute();
        } else
            Toast.makeText(getApplicationContext(), R.string.string_message_to_attach_file, Toast.LENGTH_LONG).show();

    }

    /**
     * Offers camera, gallery or cancel. The request code sent here decides which branch of
     * onActivityResult handles the image.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose From Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    dialog.dismiss();
                    Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // No output URI is given, which is why the camera branch reads a thumbnail
                    // from the extras.
                    startActivityForResult(takePicture, PICK_IMAGE_CAMERA);
                } else if (items[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    // Picks from the shared external image collection, so the result is a content
                    // URI that onActivityResult resolves to a file path.
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickPhoto, PICK_IMAGE_GALLERY);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Posts the validated form. doInBackground calls the web service and onPostExecute either
     * clears the form or shows the server message.
     */
    class saveDetailsAsync extends AsyncTask<String, Void, LeadModel> {
        /**
         * "No" means no usable reply was obtained, and onPostExecute then shows the connection
         * dialog instead of reading the response.
         */
        String mServerResponse = "No";


        @Override
        protected LeadModel doInBackground(String... strings) {
            try {
                LeadModel response = new LeadModel();
                // The document arguments are the server names in file_* that the uploads returned.
                // The last two arguments are always "0".
                response = WebServicesNew.saveMmpReport(et_firmname.getText().toString(), et_firmcomp.getText().toString(),
                        et_propwriter.getText().toString(), et_street_add.getText().toString(), et_state.getText().toString(),
                        et_city.getText().toString(), et_pincode.getText().toString(), id, et_email.getText().toString(),
                        et_tel_no.getText().toString(), et_mobno_one.getText().toString(), et_mob_no_two.getText().toString(),
                        et_business.getText().toString(), et_brand_deal.getText().toString(), ass_id, et_partner_name.getText().toString(),
                        total_field_sale.getText().toString(), total_tech_support.getText().toString(), total_helpdesk.getText().toString(),
                        file_aadhar, file_panCard, file_gstCertificate, user_id, "0", "0");

                // Any non-null response sets "Yes" whatever its status. An exception thrown before
                // that assignment leaves the initial "No".
                if (response == null) {
                    mServerResponse = "No";
                } else if (response == null || !response.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                } else {
                    mServerResponse = "Yes";
                }
                return response;
            } catch (Exception e) {
                // On an exception the task returns null, and the flag is still "No" unless it had
                // already been set.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel response) {
            super.onPostExecute(response);
            try {
                // Dismisses the dialog that validation showed before starting this task.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_MMP_Creation_Report.this, getResources().getString(R.string.internet));
                } else {
                    // Only a status of "Success", in any letter case, clears the form. Any other
                    // status just shows the server message.
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        // Setting the three previews to null removes the shown images before the
                        // placeholder backgrounds are applied below.
                        bitmap = null;
                        aadharcard_crop.setImageBitmap(bitmap);
                        pancard_crop.setImageBitmap(bitmap);
                        gst_crop.setImageBitmap(bitmap);
                        et_firmname.setText("");
                        et_firmcomp.setText("");
                        et_propwriter.setText("");
                        et_street_add.setText("");
                        et_state.setText("");
                        et_city.setText("");
                        et_pincode.setText("");
                        et_email.setText("");
                        et_tel_no.setText("");
                        et_mobno_one.setText("");
                        et_mob_no_two.setText("");
                        et_business.setText("");
                        et_brand_deal.setText("");
                        et_partner_name.setText("");
                        total_field_sale.setText("");
                        total_tech_support.setText("");
                        total_helpdesk.setText("");
                        // The background becomes visible once the image is cleared, so each slot
                        // shows the placeholder photo again.
                        aadharcard_crop.setBackgroundResource(R.drawable.no_photo_one);
                        pancard_crop.setBackgroundResource(R.drawable.no_photo_one);
                        gst_crop.setBackgroundResource(R.drawable.no_photo_one);

                        Toast.makeText(Activity_MMP_Creation_Report.this, response.getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Activity_MMP_Creation_Report.this, response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Loads the country list for the country spinner
    class mmpRequestCountry extends AsyncTask<String, Void, LeadModel> {

        /**
         * Set to "Yes" only when a reply arrives, and reset to "No" by any exception, so
         * onPostExecute can tell a missing reply from a server status.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Both lists are cleared before each load so that reloading cannot duplicate entries
            // or shift the index pairing that onItemSelected relies on.
            country_id.clear();
            countory_value.clear();
        }

        @Override
        protected LeadModel doInBackground(String... params) {
            try {
                LeadModel response = WebServicesNew.GetcountoryCode();

                if (response == null) {
                    mServerResponse = "No";
                } else if (response != null && !response.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    // Each element of the "Country" array is itself an array, whose index 0 is
                    // compared below and whose index 1 is the shown name.
                    JSONArray array = response.getJsonObject().getJSONArray("Country");
                    // The placeholder goes in first, which keeps country_id one index ahead of
                    // countory_value.
                    country_id.add(0, "Select Country");
                    // The loop starts at 1, so element 0 of the server array is never read. For
                    // example, an array of 5 elements gives at most 4 entries.
                    for (int i = 1; i < array.length(); i++) {
                        JSONArray obj = array.getJSONArray(i);
                        LeadModel model = new LeadModel();
                        // Only elements whose first value equals "1", ignoring case, are kept. For
                        // a kept element, the code and the label come from the same element.
                        if (obj.optString(0).equalsIgnoreCase("1")) {
                            model.setCountory_code(obj.optString(0));
                            model.setCountory_value(obj.optString(1));
                            country_id.add(obj.optString(1));
                            countory_value.add(model);
                        }
                    }
                } else {
                    mServerResponse = "Yes";
                }
                return response;
            } catch (Exception e) {
                e.printStackTrace();
                // A parse or network error sets "No", so the user sees the connection dialog
                // rather than a partly filled spinner.
                mServerResponse = "No";
            }
            return null;
        }

        @Override
        protected void onPostExecute(LeadModel response) {
            super.onPostExecute(response);
            try {
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(Activity_MMP_Creation_Report.this, getResources().getString(R.string.internet));
                } else {
                    // Any status other than "Success", "Failure" included, reaches the else branch
                    // and shows the server message without filling the spinner.
                    if (response.getStatus().equalsIgnoreCase("Success")) {
                        // The adapter is built from the placeholder plus the kept names, so
                        // spinner position p lines up with countory_value index p - 1.
                        spinner_country.setAdapter(Utils.loadSpinData(Activity_MMP_Creation_Report.this, android.R.layout.simple_spinner_dropdown_item, country_id));
                    } else {
                        Toast.makeText(Activity_MMP_Creation_Report.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
