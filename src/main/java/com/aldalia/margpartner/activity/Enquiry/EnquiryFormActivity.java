/*
 * Captures a sales enquiry: the screen loads its option lists from a web service, verifies the
 * mobile number by OTP, takes a follow-up date and time and an optional camera photo, then posts
 * everything with the device location as a multipart request. onCreate reads the logged-in user's
 * ids from the local database, binds the views, starts the option download and then asks the fused
 * location client for a position. Adapter selections arrive through enquiryClick and are held in
 * string fields that submitEnquiry packs into JSON. The More toggle sends the trade and type ids
 * to a second endpoint, whose reply fills the extra lists and the values handed to the features
 * screen. Leaving with shop name, mobile or email filled in asks for confirmation first.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.RetroModel.DemoList;
import com.aldalia.margpartner.RetroModel.Details;
import com.aldalia.margpartner.RetroModel.MargFeatures;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.adapter.DemoAdapter;
import com.aldalia.margpartner.adapter.EnquiryAdapter;
import com.aldalia.margpartner.adapter.MargFeaturesAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.Enquiry;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.aldalia.margpartner.utils.Utility;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the photo row, the verify link, the show link and the submit
 * button, receives row selections from the adapters through enquiryClick, and receives picks from
 * the date and time picker dialogs.
 */
public class EnquiryFormActivity extends AppCompatActivity implements View.OnClickListener,EnquiryClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private TextView textViewShow,textViewVerify;
    private EditText editTextEmailId;
    private EditText editTextMobileNumber;
    private EditText editTextShopName;
    private Toolbar toolbar;
    private Button buttonEnquirySubmit;
    private RecyclerView recyclerViewItemNames,recyclerViewItemNames_more;
    /**
     * Request code passed to requestPermissions in getCurrentLocation and matched again in
     * onRequestPermissionsResult, so both places must use this same value.
     */
    public final static int LOCATION_REQUEST = 101;
    /**
     * Created in onCreate just before getCurrentLocation runs, so no method that uses it can be
     * called earlier in onCreate.
     */
    FusedLocationProviderClient fusedLocationApi;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * Stays null until getLastLocation or a location update delivers a fix. While it is null,
     * submitEnquiry sends empty strings for latitude and longitude.
     */
    private Location location_status;
    private TextView tv_terms,tv_followup;
    private EditText editTextPinCode;
    private RecyclerView recyclerViewItemNames_list;
    private TextView tv_more;
    private RelativeLayout rl_date,rl_time;
    private LinearLayout ll_ItemNames_more;
    TextView tv_date,tv_time,tv_remarks;
    private ImageView iv_clock_feature,iv_date_feature;
    private LinearLayout ll_phone;
    ImageView iv_camera_image;
    /**
     * Opened and closed only inside getUserDetails and not kept open after that.
     */
    DataBase db;
    /**
     * Filled only by a successful submitMore reply. enquiryClick reads demoArrayList by index in
     * its demo branch.
     */
    private ArrayList<Details> detailArrayList;
    private RecyclerView recyclerview_demo_items;
    private ArrayList<DemoList> demoArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiryform);

        // The order matters. initiallize must run before setToolbar and initLis because both use
        // the views it assigns. enquiry() starts the background download whose onPostExecute binds
        // adapters to recycler views found in initiallize. getUserDetails fills the user ids that
        // both submit calls send.
        CheckGps();
        getUserDetails();
        initiallize();
        setToolbar();
        initLis();
        enquiry();

        // The client, the request and the callback are all built before getCurrentLocation at the
        // end of onCreate, because that method may pass all three to requestLocationUpdates.
        // Updates use high accuracy, every 10 s, and no faster than every 5 s.
        fusedLocationApi = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                // Each non-null fix overwrites location_status and stops updates. With a batch of
                // two fixes a, b, location_status ends as b, and removeLocationUpdates is called
                // twice, which does no harm.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        location_status = location;
                        fusedLocationApi.removeLocationUpdates(locationCallback);
                    }
                }
            }
        };
        getCurrentLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops any update request still pending from getCurrentLocation so that it does not
        // outlive the screen.
        if (fusedLocationApi != null && locationCallback != null) {
            fusedLocationApi.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    private void setToolbar() {
        // Html.fromHtml is used so the title text can carry its own white colour.
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Enquiry </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same test as onBackPressed. A filled pin code or any picked option does
                // not count, so the screen closes at once if only those are set.
                if(editTextShopName.getText().toString().length()>0 || editTextMobileNumber.getText().toString().length()>0 ||  editTextEmailId.getText().toString().length()>0){
                    showAlertDialog();
                }else {
                    finish();
                }
            }
        });
    }

    private void initiallize() {
        textViewShow = (TextView) findViewById(R.id.textViewShow);
        textViewVerify = (TextView) findViewById(R.id.textViewVerify);
        editTextEmailId = (EditText) findViewById(R.id.editTextEmailId);
        editTextMobileNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        editTextShopName = (EditText) findViewById(R.id.editTextShopName);
        recyclerViewItemNames = (RecyclerView) findViewById(R.id.recyclerViewItemNames);
        recyclerViewItemNames_more = (RecyclerView) findViewById(R.id.recyclerViewItemNames_more);
        recyclerview_demo_items = (RecyclerView) findViewById(R.id.recyclerview_demo_items);
        recyclerViewItemNames_list = (RecyclerView) findViewById(R.id.recyclerViewItemNames_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        buttonEnquirySubmit = (Button) findViewById(R.id.buttonEnquirySubmit);
        tv_terms = (TextView) findViewById(R.id.tv_terms);
        tv_followup = (TextView) findViewById(R.id.tv_followup);
        editTextPinCode = (EditText) findViewById(R.id.editTextPinCode);
        tv_more = (TextView) findViewById(R.id.tv_more);
        ll_ItemNames_more = (LinearLayout) findViewById(R.id.ll_ItemNames_more);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        iv_camera_image = (ImageView) findViewById(R.id.iv_camera_image);
        rl_date = (RelativeLayout) findViewById(R.id.rl_date);
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        iv_date_feature = (ImageView) findViewById(R.id.iv_date_feature);
        iv_clock_feature = (ImageView) findViewById(R.id.iv_clock_feature);

        ll_phone.setOnClickListener(this);
        // Captured once, when the screen opens. OpenCalender uses this day of month as the minimum
        // selectable date.
        calendar = Calendar.getInstance();
        iv_date_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom_* values are 0 until the user picks something. After a pick, the
                // picker reopens on the last chosen value.
                OpenCalender(custom_year, custom_month, custom_date);
            }
        });

        iv_clock_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenClock(custom_hour, custom_minute);
            }
        });

        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // view_status true means the extra section is open. Tapping then only hides it and
                // makes no network call.
                if(view_status) { // more already show
                    tv_more.setText("More");
                    view_status = false;
                    ll_ItemNames_more.setVisibility(View.GONE);
                    ll_ItemNames_more.clearFocus();
                }
                else {
                    // Both ids are set by enquiryClick (rows 1 and 2) and start as "". The label
                    // only changes to "Hide" later, in submitMore's success path, so the toggle
                    // flips only once the server replies with details.
                    if (BusinessTradeId.length() > 0 && BusinessTypeId.length() > 0) {
                        submitEnquiryMore();
                    }
                        else{
                        Toast.makeText(EnquiryFormActivity.this, "Please select Business Trade and Business Type", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * null until a demo status is picked. It becomes true for "Future Query" or "Interested" and
     * false for "Not Interested". Other demo names leave it as it was.
     */
    private Boolean click_status = null;
    private void initLis() {
        buttonEnquirySubmit.setOnClickListener(this);
        textViewVerify.setOnClickListener(this);
        textViewShow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_phone:
                selectImage(EnquiryFormActivity.this);

                break;
            case R.id.textViewVerify:
                String mobileValue = editTextMobileNumber.getText().toString();
                // Only the length is checked here, so any ten characters are sent for an OTP. The
                // stricter digits-only mobilerex check runs at submit.
                if(mobileValue.length()==10) {
                    JSONObject jObj = new JSONObject();
                    try {
                        jObj.put("MobileNumber", mobileValue);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sendMobile(jObj);
                }
                else{
                    Toast toast = Toast.makeText(this,"Please enter valid mobile number",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.textViewShow:
                    // heading, id, the two lists and the video link are filled only by a successful
                    // submitMore. Before that, heading and id are "" and the lists are null.
                    startActivity(new Intent(EnquiryFormActivity.this, MargFeaturesActivity.class).putExtra("heading", heading).putExtra("id", id).putExtra("mastername", detailArrayList).putExtra("workingType", workingTypeMarg)
                            .putExtra("demoList", demoArrayList).putExtra("Mobile_number", editTextMobileNumber.getText().toString().trim()).putExtra("youtubeLink", mYoutubeLink));
                break;
            case R.id.buttonEnquirySubmit:
                    // Checks run in order: pin code, then mobile, then email. Only the first
                    // failure is flagged, its field gets focus, and nothing is sent.
                    String shopName = editTextShopName.getText().toString().trim();
                    String picode = editTextPinCode.getText().toString().trim();
                    String mobile = editTextMobileNumber.getText().toString().trim();
                    String emailId = editTextEmailId.getText().toString().trim();
                    if (picode.isEmpty()) {
                        editTextPinCode.requestFocus(View.FOCUS_BACKWARD);
                        editTextPinCode.setError("Please fill pin code");
                    }else if((mobile.length()<10)||(!mobile.matches(mobilerex))) {
                        editTextMobileNumber.requestFocus(View.FOCUS_BACKWARD);
                        editTextMobileNumber.setError("Invalid phone!");
                    }  else if ((editTextEmailId.length()>0) && (!Utility.checkEmail(emailId))) {
                        editTextEmailId.requestFocus(View.FOCUS_BACKWARD);
                        editTextEmailId.setError("\u00cfnvalid email");
                    } else {
                        submitEnquiry();
                    }
                break;
        }
    }

    /**
     * Builds a list dialog from options, which holds only "Take Photo" and "Cancel". The item
     * picked is matched by its label text.
     */
    private void selectImage(Context context) {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Choose your Profile Picture");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // resolveActivity returns null when no app handles image capture. In that case
                    // the tap does nothing.
                    if(intent.resolveActivity(getPackageManager()) != null){
                        File photoFile = null;
                        try{
                            photoFile = createImageFile();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                        if (photoFile != null){
                            if(Build.VERSION.SDK_INT < 24){
                                photoUri = Uri.fromFile(photoFile);
                            }
                            else {
                                photoUri = FileProvider.getUriForFile(EnquiryFormActivity.this, getPackageName() + ".provider", photoFile);
                            }
                            // If createImageFile failed, the camera is not launched.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
                            // Request code 0 is handled by the camera case in onActivityResult.
                            startActivityForResult(intent,0);
                        }
                    }

                } else if (options[item].equals("Choose From Gallery")) {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1 is handled by the gallery case in onActivityResult.
                    startActivityForResult(pickPhoto, 1);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }
    private File createImageFile() throws IOException{
        // File.createTempFile adds a unique number between prefix and suffix and creates the empty
        // file, giving names like IMG_<yyyyMMdd_HHmmss>-<digits>.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_"+ timeStamp +"-";
        // The photo goes in the shared public Pictures directory, not in app-private storage.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File image =File.createTempFile(imageFileName,".jpg",storageDir);
        // The path is stored because, when EXTRA_OUTPUT is set, the camera's result Intent may
        // carry no data, so onActivityResult reads the file location from here. It becomes
        // imagepath only once the camera returns a photo.
        pendingImagepath = image.getAbsolutePath();
        return image;
    }
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // Relies on pendingImagepath having been set by createImageFile before the
                    // camera launched.
                    imagepath = pendingImagepath;
                    // Setting selectedImage is what makes submitDetails attach imagepath as the
                    // Image part. A cancelled capture leaves any earlier photo and path in place.
                    selectedImage = Uri.fromFile(new File(imagepath));
                    iv_camera_image.setImageURI(Uri.parse(imagepath));
                }
                break;
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    selectedImage = null;
                    // Stores the picked content URI and shows it in the preview.
                    selectedImage = data.getData();
                    iv_camera_image.setImageURI(selectedImage);
                    imagepath = "image";
                }
                break;
        }
    }
    /**
     * Looks up the file path stored in the MediaStore DATA column for the URI and returns the
     * first row's value. It returns "" when the query gives no cursor or anything throws, and the
     * cursor is closed in finally on every path.
     */
    private String getRealPathFromURI(Uri contentUri, Activity activity) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The result of moveToFirst is not checked. On an empty cursor, getString throws, the
            // catch block handles it, and the method returns "".
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
    /**
     * Opens the 24-hour picker. Its result arrives in onTimeSet.
     */
    public void OpenClock(int hour, int minute) {
        Calendar now = Calendar.getInstance();
        TimePickerDialog tpd = null;
        // The picker falls back to the current time only when both values are 0. So a picked 00:00
        // reopens at the current time, while 14:00 reopens at 14:00.
        if (hour > 0 || minute > 0)
            tpd = TimePickerDialog.newInstance(EnquiryFormActivity.this, hour, minute, true);
        else
            tpd = TimePickerDialog.newInstance(EnquiryFormActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        tpd.setAccentColor(getResources().getColor(R.color.colorPrimary));
        // Arguments are hour, minute and second steps, so minutes can only be picked in steps of
        // 5.
        tpd.setTimeInterval(1, 5, 10);
        // Cancelling only logs. tv_time and the stored custom values stay as they were.
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                Log.d("TimePicker", "Dialog was cancelled");
            }
        });
        tpd.show(getSupportFragmentManager(), "Timepickerdialog");
    }
    Calendar calendar;
    /**
     * Opens the date picker. Its result arrives in onDateSet. It starts on the last pick if there
     * is one, otherwise on today.
     */
    public void OpenCalender(int year, int month, int date) {
        Calendar now = Calendar.getInstance();
        Calendar after = Calendar.getInstance();
        DatePickerDialog dpd = null;
        if (year > 0 || month > 0 || date > 0) {
            dpd = DatePickerDialog.newInstance(this, year, month, date);
            after.set(Calendar.YEAR, year);
            after.set(Calendar.DAY_OF_MONTH, date);
            after.set(Calendar.MONTH, month);
        } else {
            dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            after.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }
        // The minimum is today's month and year with the day taken from calendar. So dates before
        // the day the screen was opened cannot be chosen.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH,calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setMinDate(c);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }
    private int custom_year = 0, custom_month = 0, custom_date = 0, custom_hour = 0, custom_minute = 0;
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based. For example, day 7 with monthOfYear 2 gives "07-03-" followed
        // by the year, the text submitEnquiry later sends as Followup_Date.
        String month = "" + (monthOfYear + 1);
        if ((monthOfYear + 1) < 10)
            month = "0" + (monthOfYear + 1);
        String day = "" + dayOfMonth;
        if (dayOfMonth < 10)
            day = "0" + dayOfMonth;

        String selecteddate = day + "-" + month + "-" + year;
        tv_date.setText(selecteddate);
        // Stored so that OpenCalender reopens on this date. The month stays zero-based, as the
        // picker expects.
        custom_year = year;
        custom_month = monthOfYear;
        custom_date = dayOfMonth;
    }
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String hour = "" + hourOfDay;
        if (hourOfDay < 10)
            hour = "0" + hourOfDay;
        String min = "" + minute;
        if (minute < 10)
            min = "0" + minute;
        // Hours 0 to 5 are refused. For example, 05:30 shows the toast and tv_time keeps its
        // earlier text, while custom_hour and custom_minute still take 5 and 30.
        if (hourOfDay >= 6) {
            hour = hour + ":" + min;
            tv_time.setText(hour);
        } else {
            Toast.makeText(this, "You can't select time between 11 P.M. to 6 A.M.", Toast.LENGTH_LONG).show();
        }
        custom_hour = hourOfDay;
        custom_minute = minute;
    }
    /**
     * Shows the OTP entry dialog sized to 80% of screen width and 35% of height. On a 1080×2340
     * display that is 864×819 px.
     */
    private void openDialog() {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dailog);
            dialog.setCancelable(true);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        int hieght = (int) (getResources().getDisplayMetrics().heightPixels * 0.35);
        dialog.getWindow().setLayout(width, hieght);

        dialog.show();

        final EditText edittextVerify = dialog.findViewById(R.id.edittextVerify);
        Button btn = dialog.findViewById(R.id.btn_yes);
        ImageView imageView = dialog.findViewById(R.id.imageView_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The number is read again from the field. otp_code is set before the server
                    // replies, so submitEnquiry sends whatever OTP was typed last, whatever the
                    // verification result was.
                    String mob = editTextMobileNumber.getText().toString();
                    String otp =  edittextVerify.getText().toString();
                        JSONObject jObj = new JSONObject();
                        try {
                            jObj.put("MobileNumber", mob);
                            jObj.put("Otp", otp);
                            otp_code = otp;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        sendOtp(jObj, dialog);

            }

        });
    }
    ProgressDialog mProgressDialog;
    /**
     * Asks the server to send an OTP to the number. This uses the shared mProgressDialog field,
     * the same one the enquirylist task shows and dismisses.
     */
    private void sendMobile(JSONObject jsonObject){
        if (ApiClient.getInstance(this) != null) {
            mProgressDialog = ProgressDialog.show(this,"",  getResources().getString(R.string.wait), true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

            // Sends the JSON as an application/json body through the Retrofit client.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ApiClient.getInstance(this).sendOtp(requestBody).enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Any unsuccessful code or missing body is treated as a server error.
                    // Otherwise response.body() is read.
                    if(!response.isSuccessful() || response.body()==null){
                        Toast toast = Toast.makeText(EnquiryFormActivity.this,"Internel server error",Toast.LENGTH_SHORT);
                        toast.show();
                        toast.setGravity(Gravity.CENTER, 0, 0);
                    }
                    else{
                        // Only a "Success" status, compared ignoring case, opens the OTP dialog.
                        // Any other status shows the server's message in a custom dialog.
                        if (response.body().getStatus()!=null && response.body().getStatus().equalsIgnoreCase("Success")) {
                            editTextMobileNumber.clearFocus();
                            editTextMobileNumber.setError(null);
                            openDialog();

                        } else {
                            Utils.customDialog(EnquiryFormActivity.this, response.body().getMessage());

                        }
                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    // A network or parsing failure shows the throwable's message. No dialog opens.
                    Toast.makeText(getApplicationContext(),t.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    private String otp_code;
    /**
     * Verifies the typed OTP. It uses its own local progress dialog, and dialog is the OTP dialog
     * to close on success.
     */
    private void sendOtp(JSONObject jsonObject, final Dialog dialog){
        if (ApiClient.getInstance(this) != null) {
            final ProgressDialog mProgressDialog = ProgressDialog.show(this,"",  getResources().getString(R.string.wait), true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            ApiClient.getInstance(this).otpVerification(requestBody).enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if(response.body()==null){
                        Toast.makeText(EnquiryFormActivity.this,"Internel server error",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // On success the mobile field and the verify link are disabled, so the
                    // verified number cannot change afterwards. The only thing that re-enables
                    // them is a failed submitMore reply.
                    if(response.body().getStatus().equalsIgnoreCase("Success")){
                        Toast toast = showtoast(EnquiryFormActivity.this,getResources().getString(R.string.mobile_verify),Toast.LENGTH_SHORT);
                        if(toast!=null){
                            toast.show();
                        }
                        isOtp = true;
                        textViewVerify.setEnabled(false);
                        editTextMobileNumber.setEnabled(false);
                                dialog.cancel();
                        editTextEmailId.requestFocus();
                    }else{
                        // On a wrong OTP the dialog stays open so the user can retry.
                        dialog.setCancelable(true);
                       Utils.customDialog(EnquiryFormActivity.this, response.body().getMessage());

                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    // A network failure only removes the spinner. The OTP dialog stays open.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Replaced by the server's detail list in doInBackground. enquiryClick reads it by row index,
     * rows 0 to 4. target holds whichever adapter was created last in onPostExecute.
     */
    ArrayList<Enquiry.Details> enquiryArrayList = new ArrayList<>();
    EnquiryAdapter target;
    private void enquiry(){
        // The option lists are downloaded only when Utils reports a connection. Otherwise a
        // warning shows and both recycler views stay empty.
        if (Utils.haveInternet(this)) {
            new enquirylist().execute();

        }
        else {
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setContentText(getResources().getString(R.string.internet_not_available))
                    .setConfirmText("Ok")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                        }
                    })
                    .show();
        }
    }
    /**
     * Reads every row of the login table. Each row overwrites the three fields, so the last row
     * wins. On any exception the fields keep their "" defaults.
     */
    public void getUserDetails() {
        try {
            db = new DataBase(EnquiryFormActivity.this);
            db.open();
            // The column order here fixes the getString indices below: 0 is the employee id, 1 the
            // user type, 2 the U_type.
            String selectQuery = "SELECT " + "Employee_ID,User_Type,U_type" + " FROM " + "tbl_newLogin";

            Cursor cursor = db.getAll(selectQuery);
            if (cursor.moveToFirst()) {
                do {
                    mEmployee_Id= cursor.getString(0);
                    mUserType = cursor.getString(1);
                    U_type=cursor.getString(2);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enquiryClick(int position, int demoPosition, boolean isSelect, RadioButton radioButton,String data,String type){
        if (type.equalsIgnoreCase("enquiry")) {
                // Row index maps to field: 0 GST type, 1 business trade, 2 business type, 3
                // working status, 4 software. For example, a pick in row 2 sets BusinessTypeId.
                if (position == 0) {
                     GST_Type = data;
                }
                if (position == 1) {
                     BusinessTradeId = data;
                }
                if (position == 2) {
                     BusinessTypeId = data;
                }
                if(position==3) {
                     Working_status = data;
                    if (Working_status.equalsIgnoreCase("13")) {
                        // Working status id "13" shows the row after it (position 4; isShow true
                        // hides a row) and any other id hides it.
                        enquiryArrayList.get(position + 1).setShow(false);

                    } else {
                        enquiryArrayList.get(position + 1).setShow(true);
                    }
                    // target is the "second" adapter, because onPostExecute assigned it last. Only
                    // that list gets this change notice.
                    target.notifyItemChanged(position + 1);
                }
                if(position==4) {
                     Software = data;
                }
        } else {
                // demoArrayList is non-null only after a successful submitMore, which is also when
                // the demo list it feeds appears.
                Demostatus=data;
                String demoName = demoArrayList.get(demoPosition).geName();
                if (demoName.equalsIgnoreCase("Future Query")) {
                    tv_followup.setText("Future Query");
                    rl_date.setVisibility(View.VISIBLE);
                    rl_time.setVisibility(View.VISIBLE);
                    click_status = true;
                } else if (demoName.equalsIgnoreCase("Interested")) {
                    tv_followup.setText("Followup / Demo");
                    rl_date.setVisibility(View.VISIBLE);
                    rl_time.setVisibility(View.VISIBLE);
                    click_status = true;
                } else if (demoName.equalsIgnoreCase("Not Interested")) {
                    // The follow-up rows are hidden, but tv_date and tv_time keep their text, and
                    // submitEnquiry still sends it.
                    tv_date.setEnabled(false);
                    tv_followup.setText("Not Interested");
                    rl_date.setVisibility(View.GONE);
                    rl_time.setVisibility(View.GONE);
                    click_status = false;
                }
        }
    }
    /**
     * The logged-in user's ids, filled by getUserDetails and sent by both submit requests.
     */
    private String mEmployee_Id="";
    private String mUserType="";
    private String U_type="";
    private boolean isOtp;
    /**
     * These start as "", and submitMore overwrites them on success. They are then passed as extras
     * to the features screen.
     */
    private String heading = "", mYoutubeLink = "";
    private String id ="",mobilerex ="^[0-9]{10}$";
    private boolean workingTypeMarg = false;
    /**
     * Each id is "" until its row is picked, and it is sent as-is, so unpicked rows go to the
     * server as empty strings.
     */
    private String GST_Type="",BusinessTradeId="",BusinessTypeId="",Working_status="",Software="",Demostatus="";


    /**
     * Downloads the form's option lists in the background and binds them to the two enquiry
     * recycler views when done.
     */
    class enquirylist extends AsyncTask<String, Void, Enquiry> {
        /**
         * "Yes" means a response object arrived and its status was read, whatever that status was.
         * "No" means a null response, or an exception before the status was read, and leads to the
         * connection dialog.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the UI thread, so the progress dialog can be shown from here.
            mProgressDialog = ProgressDialog.show(EnquiryFormActivity.this,"", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Enquiry doInBackground(String... strings) {
            try {


                // Runs off the main thread. Any exception is printed and null is returned, with
                // mServerResponse left at its value at that moment.
                Enquiry enquiry = WebServicesNew.getEnquiry();
                if (enquiry == null) {
                    mServerResponse = "No";
                } else {
                    if (enquiry != null) {
                        if (enquiry.getStatus().equalsIgnoreCase("Failure")) {
                            mServerResponse = "Yes";
                        } else {
                            mServerResponse = "Yes";

                            // Each pass assigns the same list, so afterwards enquiryArrayList is
                            // the server's list. With an empty details list it stays the initial
                            // empty list.
                            for (int i = 0; i < enquiry.getDetails().size(); i++) {
                                enquiryArrayList = enquiry.getDetails();

                            }
                        }
                    } else {
                        mServerResponse = "Yes";
                    }
                }

                return enquiry;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Enquiry enquiry) {
            super.onPostExecute(enquiry);
            try {

                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (mServerResponse.equalsIgnoreCase("No")) {
                    Utils.customDialog(EnquiryFormActivity.this, getResources().getString(R.string.internet));
                } else {

                    if (enquiry.getStatus().equalsIgnoreCase("Success")) {
                         // Rows whose master name is "Software" start hidden. Position 3's
                         // selection can later show or hide the row after it.
                         for(Enquiry.Details details:enquiry.getDetails()){
                             if(details.getMasterName().equalsIgnoreCase("Software")){
                                 details.setShow(true);
                             }
                         }

                        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        recyclerViewItemNames.setLayoutManager(manager);
                        recyclerViewItemNames.setNestedScrollingEnabled(false);
                        // Both adapters share one list, in "first" and "second" modes, so a
                        // setShow change is seen by either once it rebinds. target is reassigned
                        // and ends on the second.
                        target = new EnquiryAdapter(EnquiryFormActivity.this, enquiryArrayList,"first");
                        recyclerViewItemNames.setAdapter(target);
                        LinearLayoutManager managernew = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                        recyclerViewItemNames_more.setLayoutManager(managernew);
                        recyclerViewItemNames_more.setNestedScrollingEnabled(false);
                        target = new EnquiryAdapter(EnquiryFormActivity.this, enquiryArrayList,"second");
                        recyclerViewItemNames_more.setAdapter(target);

                        // The terms text is replaced only when the server sends one. Otherwise the
                        // layout's text stays.
                        if (enquiry.getTermsCondition() != null) {
                            tv_terms.setText(enquiry.getTermsCondition());
                        }
                    } else {
                        Toast toast = Toast.makeText(EnquiryFormActivity.this, enquiry.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Sends only the trade and type ids with the user fields. The GST, working-status and software
     * ids go as "". The creator-type key here is Createdby_UType, not the User_UType used by
     * submitEnquiry.
     */
    private void submitEnquiryMore() {
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("GSTTypeId","" );
            jObj.put("BusinessTradeId", BusinessTradeId);
            jObj.put("BusinessTypeId",BusinessTypeId);
            jObj.put("WorkingStatusId","");
            jObj.put("SoftwareId", "");
            jObj.put("Created_by", mEmployee_Id);
            jObj.put("Usertype", mUserType);
            jObj.put("Createdby_UType", U_type);
            submitMore(jObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs without a progress dialog. A null body is ignored, so nothing changes on screen.
     */
    private void submitMore(JSONObject jsonObject){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        if (ApiClient.getInstance(this) != null) {
            ApiClient.getInstance(this).submitDetails(requestBody).enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (response.body() != null) {
                        if (response.body().getStatus().equalsIgnoreCase("Success")) {
                            detailArrayList = response.body().getDetails();
                            demoArrayList = response.body().getDemoList();
                            heading = response.body().getHeading();
                            mYoutubeLink = response.body().getYoutubeLink();
                            id = response.body().getId();
                            // If the details list is null, "No Data Found" appears, the section
                            // stays hidden and the toggle still reads "More".
                            if (detailArrayList != null) {
                                tv_more.setText("Hide");
                                view_status = true;
                                ll_ItemNames_more.setVisibility(View.VISIBLE);
                                ll_ItemNames_more.requestFocus();

                                LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);

                                recyclerview_demo_items.setLayoutManager(manager);
                                recyclerview_demo_items.setNestedScrollingEnabled(false);
                                DemoAdapter adapter = new DemoAdapter(EnquiryFormActivity.this, demoArrayList, "demoArray");
                                recyclerview_demo_items.setAdapter(adapter);

                                LinearLayoutManager mManager = new LinearLayoutManager(EnquiryFormActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewItemNames_list.setLayoutManager(mManager);
                                MargFeaturesAdapter mAdapter = new MargFeaturesAdapter(EnquiryFormActivity.this, detailArrayList);
                                recyclerViewItemNames_list.setAdapter(mAdapter);

                            } else {
                                Toast toast = Toast.makeText(EnquiryFormActivity.this, "No Data Found", Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } else {
                            Toast toast = showtoast(EnquiryFormActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT);
                            if(toast!=null){
                                toast.show();
                            }
                            // A non-success reply unlocks the mobile field and the verify link and
                            // clears isOtp, so the number must be verified again.
                            editTextMobileNumber.setEnabled(true);
                            isOtp = false;
                            textViewVerify.setEnabled(true);

                        }
                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    Toast.makeText(getApplicationContext(),t.getLocalizedMessage(),Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Launches the camera with request code 0 and no EXTRA_OUTPUT file.
     */
    private void startGallery() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent,0);
    }
    /**
     * Compresses the bitmap to JPEG at quality 100 into a memory buffer, inserts the bitmap into
     * MediaStore with the title "Title", and parses the returned location string into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
    /**
     * imagepath is copied from pendingImagepath only when the camera returns RESULT_OK.
     * pendingImagepath is written by each createImageFile call.
     */
    private String imagepath="",pendingImagepath="";
    /**
     * Does the same DATA-column lookup as the Activity overload, with the same "" results on a
     * missing cursor or an exception.
     */
    private String getRealPathFromURI(Uri contentUri, EnquiryFormActivity  activity) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor == null) {
                return "";
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_REQUEST:
                // grantResults is empty when the permission prompt is interrupted. Index 0 is
                // ACCESS_FINE_LOCATION, the first permission requested. A grant retries
                // getCurrentLocation.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                } else {
                    Toast.makeText(this, "Location permission denied", Toast.LENGTH_SHORT).show();
                }
        }
    }

    private void getCurrentLocation() {
        // The request is made only when both permissions are missing. If either one is granted,
        // the code goes straight to reading the location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        } else {
            // The listener is tied to this activity and is removed when it stops. A non-null last
            // fix is stored at once and also reverse-geocoded.
            fusedLocationApi.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {
                        location_status = location;
                        getAddress(location.getLatitude(), location.getLongitude());
                    } else {
                        // With no cached fix, updates start. The callback from onCreate stores the
                        // first fix and then stops them.
                        fusedLocationApi.requestLocationUpdates(locationRequest, locationCallback, null);
                    }

                }
            });

        }
    }
    /**
     * Returns the first geocoder match as locality, a newline, then country name, for example
     * "City\nCountry". A null field is appended as the text "null". On IOException it returns
     * whatever was built so far, usually "".
     */
    private String getAddress(double lat, double lng) {
        StringBuilder sb = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses.size() > 0) {
                Address address = addresses.get(0);
                sb.append(address.getLocality()).append("\n");
                sb.append(address.getCountryName());


            }
            Log.v("responseUser", "" + addresses.toString());
        } catch (IOException e) {
            e.getMessage();
        }
        return sb.toString();
    }
    @Override
    public void onBackPressed() {
        if(editTextShopName.getText().toString().length()>0 || editTextMobileNumber.getText().toString().length()>0 ||  editTextEmailId.getText().toString().length()>0){
            showAlertDialog();
        }else {
            finish();
        }
    }
    /**
     * Yes closes the screen and drops the entered data. Cancel only dismisses the dialog and keeps
     * the form.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(EnquiryFormActivity.this);
        // Setting Dialog Title
        alert.setTitle("ALERT");
        alert.setMessage("Are you sure you want to exit without generating lead.");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }
    /**
     * Every touch hides the soft keyboard while some view has focus. The event is then dispatched
     * as usual, so taps still reach their views.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent( event );
    }
    /**
     * Checks only the GPS provider, so network-only location still triggers the prompt. The prompt
     * does not block onCreate, which goes on to the location request.
     */
    private void CheckGps(){
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert();
        }
    }

    public void showSettingsAlert() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is not Enabled!");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to turn on GPS?");

        // On pressing Yes button
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Opens the system location settings. No result is read back, and GPS is not
                // re-checked on return.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * true while the extra section is open. It is set by submitMore and cleared by the More
     * toggle.
     */
    private boolean view_status = false;
    /**
     * Non-null once a photo or gallery pick succeeds. submitDetails attaches an image only when
     * this is set.
     */
    private Uri selectedImage;
    Uri photoUri = null;
    /**
     * Builds the enquiry JSON from the fields, the selection ids, the location and the follow-up
     * views, then hands it to submitDetails.
     */
    private void submitEnquiry(){
        JSONObject jObj = new JSONObject();
        try {
            // If no OTP was ever typed, otp_code is null, and org.json's put with a null value
            // removes the key, so OtpCode is simply left out.
            jObj.put("OtpCode",otp_code );
            jObj.put("ShopName",editTextShopName.getText().toString().trim());
            jObj.put("MobileNumber",editTextMobileNumber.getText().toString().trim() );
            jObj.put("Emailid",editTextEmailId.getText().toString().trim());
            jObj.put("GSTTypeId",GST_Type );
            jObj.put("BusinessTradeId", BusinessTradeId);
            jObj.put("BusinessTypeId",BusinessTypeId);
            jObj.put("WorkingStatusId",Working_status);
            jObj.put("SoftwareId", Software);
           // The location goes as numbers when a fix exists, otherwise as empty strings under the
           // same keys.
           if(location_status!=null){
               jObj.put("Latitude",location_status.getLatitude());
               jObj.put("Longitude", location_status.getLongitude());
           }else{
               jObj.put("Latitude","");
               jObj.put("Longitude", "");
           }
            jObj.put("Demostatus",Demostatus);
            // The follow-up values are the text shown on screen: dd-MM-yyyy from onDateSet and
            // HH:mm from onTimeSet, or whatever the views held if nothing was picked.
            jObj.put("Followup_Date",tv_date.getText().toString());
            jObj.put("Followup_Time",tv_time.getText().toString());
            jObj.put("Followup_Remarks",tv_remarks.getText().toString());
            jObj.put("Pincode", editTextPinCode.getText().toString());
            jObj.put("Created_by", mEmployee_Id);
            jObj.put("Usertype", mUserType);
            jObj.put("User_UType", U_type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        submitDetails(jObj);
    }
    /**
     * Sends the JSON body plus an optional image part. body stays null when no image was chosen.
     */
    private void submitDetails(JSONObject jsonObject){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        MultipartBody.Part body = null;
        // The file is read from imagepath and sent as the form field "Image" under its own file
        // name.
        if(selectedImage !=null) {

            File file = new File(imagepath);
            RequestBody imageFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            body = MultipartBody.Part.createFormData("Image",file.getName(),imageFile);
        }

        if (ApiClient.getInstance(this) != null) {
            final ProgressDialog mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setContentView(R.layout.progreess);
            mProgressDialog.setCanceledOnTouchOutside(false);
            ApiClient.getInstance(this).submitDemoDetails(requestBody,body).enqueue(new Callback<MargFeatures>() {
                @Override
                public void onResponse(Call<MargFeatures> call, Response<MargFeatures> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if(response.body()==null){
                        Toast.makeText(EnquiryFormActivity.this,"Internel server error",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // finish() only schedules the close, so the toast after it still shows using
                    // this context. A non-success reply leaves the form filled and shows the
                    // server's message.
                    if(response.body().getStatus().equalsIgnoreCase("Success")){
                        finish();
                        Toast.makeText(EnquiryFormActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(EnquiryFormActivity.this,response.body().getMessage(),Toast.LENGTH_LONG).show();

                    }
                }

                @Override
                public void onFailure(Call<MargFeatures> call, Throwable t) {
                    // A failure only removes the spinner and prints the error. The form stays as
                    // it was, so the user can submit again.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    t.printStackTrace();
                }
            });
        }
    }

    /**
     * time is a Toast duration. Returns null only when context is
     * null, so callers check before show().
     */
    private Toast showtoast(Context context,String msg, int time){
        if (context != null) {
            Toast toast = Toast.makeText(context,msg, time);
            // Text toasts have no view where the system draws them (targetSdk 30+, Robolectric): shown unstyled.
            if (toast.getView() == null) {
                return toast;
            }
        // Restyles the default toast view with a custom background and white 12sp centred text
        // with padding, then centres the toast on screen.
        View toastview = toast.getView();
        toastview.setBackgroundResource(R.drawable.toast_background);
        TextView toastMessage = (TextView) toastview.findViewById(android.R.id.message);
        toastMessage.setTextColor(context.getResources().getColor(R.color.white));
        toastMessage.setTextSize(12);
        toastMessage.setGravity(Gravity.CENTER);
        toastMessage.setPadding(20, 5, 20, 5);
        toast.setView(toastview);
        toast.setGravity(Gravity.CENTER, 0, 0);
            return toast;
        }else return null;
    }
}
