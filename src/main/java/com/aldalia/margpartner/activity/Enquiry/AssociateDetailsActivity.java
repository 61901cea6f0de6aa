/*
 * Builds an add-associate request from the form and posts it to associateDataResponse, with a
 * camera photo when one was taken. onCreate reads the login identity from tbl_newLogin, gives
 * every spinner a placeholder-only list and, only when online, loads the four independent lists.
 * Zone and state selections then chain loads of states and cities, each cancelling the request it
 * replaces. Every list field is the same object its spinner shows, so a selected position indexes
 * the list for the ID to send, and position 0 yields the placeholder's empty ID. Submit checks
 * name, a ten-character mobile and the associate type, then connectivity; the other spinners may
 * stay on their placeholder.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form that adds a new associate: contact fields, an optional photo, and spinners for associate
 * type, business vertical, reporting person and zone, state and city. Picking a zone loads its
 * states and picking a state loads its cities. Each spinner's entry 0 is a "Select ..." row.
 */
public class AssociateDetailsActivity extends AppCompatActivity {
    private EditText et_associate_name, et_mobile_number, et_alternate_number, et_email, et_address;
    private Spinner spinner_associate_type, spinner_business_verticale, spinner_reporting_person, spinner_zone, spinner_state, spinner_city;
    private ImageView iv_associate_photo;
    private Button btn_submit;
    DataBase db;
    String user_id = "", usertype = "", U_type = "";
    /**
     * Each list object is created once and only cleared and refilled, never replaced, because
     * spinner adapters and pending loadList callbacks hold references to it.
     */
    private ArrayList<DetailsListResonse> associateTypeList = new ArrayList<>();
    private ArrayList<DetailsListResonse> verticaleList = new ArrayList<>();
    private ArrayList<DetailsListResonse> reportingList = new ArrayList<>();
    private ArrayList<DetailsListResonse> zoneList = new ArrayList<>();
    private ArrayList<DetailsListResonse> stateList = new ArrayList<>();
    private ArrayList<DetailsListResonse> cityList = new ArrayList<>();
    /**
     * Where the camera writes the photo. photoTaken is set once it has; only then is an "Image"
     * part sent.
     */
    private String imagepath = "";
    private boolean photoTaken = false;
    /**
     * File handed to the camera for the current capture; it becomes imagepath only once a photo
     * is returned.
     */
    private String pendingImagepath = "";
    /**
     * The latest state and city requests, kept so that a newer selection can cancel them before
     * starting its own.
     */
    private Call<DetailsResponse> stateCall, cityCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associate_details);
        et_associate_name = findViewById(R.id.et_associate_name);
        et_mobile_number = findViewById(R.id.et_mobile_number);
        et_alternate_number = findViewById(R.id.et_alternate_number);
        et_email = findViewById(R.id.et_email);
        et_address = findViewById(R.id.et_address);
        spinner_associate_type = findViewById(R.id.spinner_associate_type);
        spinner_business_verticale = findViewById(R.id.spinner_business_verticale);
        spinner_reporting_person = findViewById(R.id.spinner_reporting_person);
        spinner_zone = findViewById(R.id.spinner_zone);
        spinner_state = findViewById(R.id.spinner_state);
        spinner_city = findViewById(R.id.spinner_city);
        iv_associate_photo = findViewById(R.id.iv_associate_photo);
        btn_submit = findViewById(R.id.btn_submit);

        // The identity values stay empty strings if no login row exists or the read throws; every
        // request then carries empty identity fields.
        db = new DataBase(AssociateDetailsActivity.this);
        try {
            db.open();
            // If several login rows exist, the last one read wins.
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {
                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);
                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Placeholders go in first so that every spinner has a valid entry 0 while offline and
        // before any reply arrives.
        showList(associateTypeList, "Select Associate Type", spinner_associate_type);
        showList(verticaleList, "Select Business Vertical", spinner_business_verticale);
        showList(reportingList, "Select Reporting Person", spinner_reporting_person);
        showList(zoneList, "Select Zone", spinner_zone);
        showList(stateList, "Select State", spinner_state);
        showList(cityList, "Select City", spinner_city);

        // Offline, every list keeps only its placeholder and nothing on this screen reloads them,
        // so submit stops at the associate-type check.
        if (Utils.haveInternet(AssociateDetailsActivity.this)) {
            // The four base lists load in parallel and each reply fills only its own spinner, so
            // the order of replies does not matter.
            loadList(ApiClient.getInstance(this).getUserAssociateType(userBody(null, null)), associateTypeList, "Select Associate Type", spinner_associate_type);
            loadList(ApiClient.getInstance(this).getUserBusinessVerticale(userBody(null, null)), verticaleList, "Select Business Vertical", spinner_business_verticale);
            loadList(ApiClient.getInstance(this).getUserTreeviewEmployeeList(userBody(null, null)), reportingList, "Select Reporting Person", spinner_reporting_person);
            loadList(ApiClient.getInstance(this).getUserZoneList(userBody(null, null)), zoneList, "Select Zone", spinner_zone);
        } else {
            internetAlert();
        }

        // A Spinner also reports its initial selection 0 once laid out; with position 0 this only
        // resets the state and city lists.
        spinner_zone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A new zone empties the state and city lists before the zone's states arrive.
                showList(stateList, "Select State", spinner_state);
                showList(cityList, "Select City", spinner_city);
                // Cancelling the earlier request keeps a late reply from filling the list with
                // another zone's states; its onFailure then stays silent because the call is
                // marked cancelled.
                if (stateCall != null) {
                    stateCall.cancel();
                    stateCall = null;
                }
                if (position > 0) {
                    // For example, choosing the third real zone is position 3, which sends
                    // zoneList.get(3).getID() as ZoneId.
                    stateCall = ApiClient.getInstance(AssociateDetailsActivity.this).getUserStateList(userBody("ZoneId", zoneList.get(position).getID()));
                    loadList(stateCall, stateList, "Select State", spinner_state);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        spinner_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A new state resets only the city list; the zone's states stay as they are.
                showList(cityList, "Select City", spinner_city);
                if (cityCall != null) {
                    cityCall.cancel();
                    cityCall = null;
                }
                // Position 0 is the placeholder, so no city request is made; for example, position
                // 2 sends stateList.get(2).getID() as StateId.
                if (position > 0) {
                    cityCall = ApiClient.getInstance(AssociateDetailsActivity.this).getUserCityList(userBody("StateId", stateList.get(position).getID()));
                    loadList(cityCall, cityList, "Select City", spinner_city);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        iv_associate_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so each tap shows at most
                // one toast.
                if (et_associate_name.getText().toString().trim().length() == 0) {
                    Toast.makeText(AssociateDetailsActivity.this, "Please enter associate name", Toast.LENGTH_SHORT).show();
                } else if (et_mobile_number.getText().toString().trim().length() != 10) {
                    Toast.makeText(AssociateDetailsActivity.this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                } else if (spinner_associate_type.getSelectedItemPosition() <= 0) {
                    Toast.makeText(AssociateDetailsActivity.this, "Please select associate type", Toast.LENGTH_SHORT).show();
                } else if (Utils.haveInternet(AssociateDetailsActivity.this)) {
                    submitAssociate();
                } else {
                    internetAlert();
                }
            }
        });
    }

    /**
     * The login identity, plus one parent id (zone for states, state for cities) when key is set.
     */
    private RequestBody userBody(String key, String value) {
        JSONObject object = new JSONObject();
        try {
            object.put("Userid", user_id);
            object.put("Usertype", usertype);
            object.put("User_UType", U_type);
            // With a null key nothing more is added; userBody("ZoneId", "7") gives Userid,
            // Usertype, User_UType and ZoneId.
            if (key != null) {
                object.put(key, value);
            }
        } catch (JSONException e) {
            // If put throws, the body is sent with the fields added so far.
            e.printStackTrace();
        }
        return RequestBody.create(MediaType.parse("application/json"), object.toString());
    }

    /**
     * Refills list with only its "Select ..." row and shows it in the spinner.
     */
    private void showList(ArrayList<DetailsListResonse> list, String placeholder, Spinner spinner) {
        // Clearing this list rather than making a new one means loadList callbacks, which hold the
        // list, fill the same object the spinner shows.
        list.clear();
        DetailsListResonse select = new DetailsListResonse();
        select.setID("");
        select.setName(placeholder);
        list.add(select);
        // A fresh adapter puts the spinner back on entry 0, the placeholder.
        spinner.setAdapter(new SpinnerAssociateList(AssociateDetailsActivity.this, list));
    }

    /**
     * Fills list from a DetailsResponse reply that has status Success; a null body or any other
     * status leaves the placeholder-only list untouched.
     */
    private void loadList(Call<DetailsResponse> call, final ArrayList<DetailsListResonse> list, final String placeholder, final Spinner spinner) {
        call.enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("Success")) {
                    // showList runs first so a reply never stacks on rows from an earlier fill; 5
                    // zones give 6 entries, placeholder first. The cast below holds because
                    // showList has just set a SpinnerAssociateList adapter.
                    showList(list, placeholder, spinner);
                    list.addAll(response.body().getDetails());
                    ((SpinnerAssociateList) spinner.getAdapter()).notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                System.out.println("failed");
                // A call cancelled by a newer zone or state selection also ends here, and it shows
                // no toast.
                if (!call.isCanceled()) {
                    Toast.makeText(AssociateDetailsActivity.this, "Unable to load list, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates an empty .jpg under a new name in the public Pictures folder and hands the camera a
     * FileProvider content URI for it as EXTRA_OUTPUT, so the full-size picture is written into
     * that file. If the file cannot be made or getUriForFile rejects the authority or path, the
     * catch ends the attempt and no camera opens.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no app can take the picture.
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                File image = File.createTempFile("IMG_" + timeStamp + "-", ".jpg",
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
                // Kept as pending so a cancelled capture does not replace a photo taken earlier.
                pendingImagepath = image.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".provider", image));
                // Request code 0 is the one onActivityResult matches.
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves imagepath, photoTaken and the preview unchanged.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            imagepath = pendingImagepath;
            photoTaken = true;
            iv_associate_photo.setImageURI(Uri.fromFile(new File(imagepath)));
        }
    }

    /**
     * Each ID comes from the list at its spinner's current position, so a spinner left on its
     * placeholder sends an empty ID; with zone, state and city all unselected, ZoneId, StateId and
     * CityId are empty.
     */
    private void submitAssociate() {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("AssociateName", et_associate_name.getText().toString().trim());
            jObj.put("MobileNumber", et_mobile_number.getText().toString().trim());
            jObj.put("AlternateNumber", et_alternate_number.getText().toString().trim());
            jObj.put("AssociateEmail", et_email.getText().toString().trim());
            jObj.put("Address", et_address.getText().toString().trim());
            jObj.put("AssociateTypeId", associateTypeList.get(spinner_associate_type.getSelectedItemPosition()).getID());
            jObj.put("BusinessVerticaleId", verticaleList.get(spinner_business_verticale.getSelectedItemPosition()).getID());
            jObj.put("ReportingPersonId", reportingList.get(spinner_reporting_person.getSelectedItemPosition()).getID());
            jObj.put("ZoneId", zoneList.get(spinner_zone.getSelectedItemPosition()).getID());
            jObj.put("StateId", stateList.get(spinner_state.getSelectedItemPosition()).getID());
            jObj.put("CityId", cityList.get(spinner_city.getSelectedItemPosition()).getID());
            jObj.put("Created_by", user_id);
            jObj.put("Usertype", usertype);
            jObj.put("User_UType", U_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jObj.toString());
        // Without a photo the part stays null and is passed as it is.
        MultipartBody.Part body = null;
        if (photoTaken) {
            File file = new File(imagepath);
            // The part is named Image and carries the photo file's own name.
            body = MultipartBody.Part.createFormData("Image", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }

        // A local, non-cancelable dialog that covers the form, so the form cannot be submitted
        // again while a request is pending.
        final ProgressDialog mProgressDialog = ProgressDialog.show(this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        ApiClient.getInstance(this).associateDataResponse(requestBody, body).enqueue(new Callback<InsertAssociateDataResponse>() {
            @Override
            public void onResponse(Call<InsertAssociateDataResponse> call, Response<InsertAssociateDataResponse> response) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    // On success the screen closes; otherwise the form stays filled so it can be
                    // sent again.
                    Toast.makeText(AssociateDetailsActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<InsertAssociateDataResponse> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                t.printStackTrace();
                // The form and photo stay as they are, so the user can submit again.
                Toast.makeText(AssociateDetailsActivity.this, "Associate not saved, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The shared offline warning for the initial loads and for submit; it only informs and starts
     * no retry.
     */
    private void internetAlert() {
        new SweetAlertDialog(AssociateDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                .setContentText("Internet Not available!")
                .setConfirmText("Ok")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }
}
