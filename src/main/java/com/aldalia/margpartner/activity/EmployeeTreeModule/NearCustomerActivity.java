/*
 * Lets the user look up nearby customers in one of two ways: by the device's current position plus
 * a radius and a set of customer types, or by a pin code plus a radius. Both searches post a JSON
 * body to the server and open EmployeeWebData with the key the server returns. onCreate wires the
 * views, warns if GPS is off, starts a one-shot location fix, reads the partner id from the local
 * database and loads the customer types in the background. Dialog_map and the onClick callback
 * keep the type list's flags and selectlist in step, and submit later reads selectlist,
 * location_status, user_id and seekbar_value to build its request.
 */
package com.aldalia.margpartner.activity.EmployeeTreeModule;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearCustomerActivity extends AppCompatActivity implements IClickListner {
    ImageView backarrow;
    TextView spinner, tv_spinner, tv_spinner_pinCode;
    EditText ed_pinCode;
    SeekBar mseekbar, mseekbar_pinCode;
    private MultilSelectionAdapter adapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Starts empty and is replaced wholesale when the customer-type response arrives, so any
     * dialog opened before then shows no rows.
     */
    ArrayList<CustomTypeList> list = new ArrayList<>();
    private Button btnSubmit_pinCode, btn_submit;
    DataBase db;
    String user_id = "";
    private int seekbar_value, seekbar_value_pinCode;
    /**
     * Holds the type names sent as BusinessType. GetCustomerType seeds it with every loaded name,
     * and onClick then adds or removes names as rows are toggled.
     */
    private ArrayList<String> selectlist = new ArrayList<>();
    private ArrayList<String> selectId = new ArrayList<>();
    /**
     * The latest fix from either the last-known lookup or the update callback; it stays null until
     * one of them delivers, and submit checks for that.
     */
    private Location location_status;
    FusedLocationProviderClient fusedLocationApi;
    ProgressDialog mProgressDialog;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult uses it to pick out
     * the location answer.
     */
    public static final int LOCATION_REQUEST = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_customer);

        spinner = findViewById(R.id.mSpinner);
        mseekbar = findViewById(R.id.mseekbar);
        mseekbar_pinCode = findViewById(R.id.mseekbar_pinCode);
        tv_spinner = findViewById(R.id.tv_spinner);
        tv_spinner_pinCode = findViewById(R.id.tv_spinner_pinCode);
        ed_pinCode = findViewById(R.id.ed_pinCode);
        btn_submit = findViewById(R.id.btn_submit);
        btnSubmit_pinCode = findViewById(R.id.btnSubmit_pinCode);
        backarrow = findViewById(R.id.backarrow);

        // Only shows a prompt when GPS is off; setup below carries on either way.
        CheckGps();

        fusedLocationApi = LocationServices.getFusedLocationProviderClient(NearCustomerActivity.this);
        // Used only when no last-known location exists: high accuracy, every 10 s, never faster
        // than every 5 s.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        // Acts as a one-shot fix: the first non-null location unregisters the callback. Within one
        // batch the loop still runs to the end, so the last non-null entry wins.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        location_status = location;
                        fusedLocationApi.removeLocationUpdates(locationCallback);
                    }
                }
            }
        };

        getCurrentLocation();

        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Every row of tbl_newLogin is read and each overwrites user_id, so the last row's
        // Employee_ID is kept. With no rows, or on any exception, user_id stays "".
        db = new DataBase(NearCustomerActivity.this);
        try {
            db.open();
            Cursor cur_Login = db.getAll("SELECT Employee_ID FROM tbl_newLogin");
            if (cur_Login.moveToFirst()) {
                do {
                    user_id = cur_Login.getString(0);
                } while (cur_Login.moveToNext());
            }
            cur_Login.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // setProgress runs before the listener is attached, so the label is not updated by it and
        // seekbar_value is set to the same 2 by hand.
        mseekbar.setProgress(2);
        seekbar_value = 2;
        mseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Tracks the live thumb value; the value used in requests is committed only when the
            // drag ends.
            int progress_value = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                progress_value = progress;
                tv_spinner.setText(progress_value + " km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tv_spinner.setText(progress_value + " km");
                // Committed in km; submit multiplies by 1000, so 5 here becomes a Radius of 5000.
                seekbar_value = progress_value;
            }
        });

        // Same pattern as the location radius bar, but it feeds submit_pinCode.
        mseekbar_pinCode.setProgress(2);
        seekbar_value_pinCode = 2;
        mseekbar_pinCode.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress_value = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                progress_value = progress;
                tv_spinner_pinCode.setText(progress_value + " km");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tv_spinner_pinCode.setText(progress_value + " km");
                seekbar_value_pinCode = progress_value;
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connectivity check happens before submit, so no request or progress dialog
                // is created while offline.
                if (Utils.haveInternet(NearCustomerActivity.this)) {
                    submit();
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NearCustomerActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setContentText("Internet Not available!");
                    sweetAlertDialog.setConfirmText("Ok");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                }
            }
        });

        btnSubmit_pinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.haveInternet(NearCustomerActivity.this)) {
                    // Only emptiness is checked; the text is sent exactly as typed, with no format
                    // or length rule.
                    if (ed_pinCode.getText().toString().length() > 0) {
                        submit_pinCode();
                    } else
                        Toast.makeText(NearCustomerActivity.this, "Please enter pin code", Toast.LENGTH_LONG).show();
                } else {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NearCustomerActivity.this, SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setContentText("Internet Not available!");
                    sweetAlertDialog.setConfirmText("Ok");
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                        }
                    }).show();
                }
            }
        });

        // The call is asynchronous, so list and selectlist fill in some time after onCreate
        // returns.
        GetCustomerType();

        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_map();
            }
        });

    }

    /**
     * Prefers the cached last location. If that comes back null, it registers locationCallback for
     * live updates, which remove themselves after the first fix.
     */
    private void getCurrentLocation(){
        // When neither permission is granted, this only asks for it and returns. The fix is
        // fetched once onRequestPermissionsResult reports a grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
            return;
        }

        // The success listener is bound to this activity, so it is dropped if the activity stops
        // before the result arrives.
        fusedLocationApi.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            location_status = location;
                        } else {
                            fusedLocationApi.requestLocationUpdates(locationRequest,
                                    locationCallback, null);
                        }
                    }
                });
    }

    /**
     * A grant of either fine or coarse permission starts the location fetch. If both are denied
     * nothing happens, location_status stays null, and submit sends the coordinate keys without
     * values.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQUEST) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation();
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the update callback so live updates stop once the activity is gone,
        // including when they were never started or had already removed themselves.
        fusedLocationApi.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }

    /**
     * On a non-null body, list is replaced and each name is appended to selectlist. The earlier
     * contents of selectlist are kept, so a second call would add the names again. On failure only
     * a console line is printed, and the search still works with whatever selectlist holds.
     */
    private void GetCustomerType() {
        Call<CustomerTypeData> loadData = ApiClient.getCall(NearCustomerActivity.this).getCustomerTypeResponse();
        loadData.enqueue(new Callback<CustomerTypeData>() {
            @Override
            public void onResponse(Call<CustomerTypeData> call, Response<CustomerTypeData> response) {
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    System.out.println("object" + myJson);
                    // Assumes getData() and getTable() are non-null whenever the body is.
                    list = response.body().getData().getTable();

                    for (int i = 0; i < list.size(); i++) {
                        selectlist.add(list.get(i).getName());
                    }
                }
            }

            @Override
            public void onFailure(Call<CustomerTypeData> call, Throwable t) {
                System.out.println("failed");
            }
        });
    }


    /**
     * Builds a new full-screen, non-cancelable dialog each time, with a fresh adapter over the
     * current list. The setOpen flags live on the list items, so earlier choices carry over
     * between openings.
     */
    private void Dialog_map() {
        final Dialog AreaDialogView = new Dialog(this, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        AreaDialogView.setContentView(R.layout.dialog_recyclerview);
        // Back press and outside taps do nothing, so only the submit button or the close icon can
        // dismiss it.
        AreaDialogView.setCancelable(false);
        RecyclerView recyclerView = (RecyclerView) AreaDialogView.findViewById(R.id.recyclerView_list_dialog);
        Button button = (Button) AreaDialogView.findViewById(R.id.btn_submit);
        ImageView ivClose = AreaDialogView.findViewById(R.id.iv_close);
        // use a linear layout manager
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(NearCustomerActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The activity is passed in; row toggles come back through this class's onClick(position,
        // isSelected), which edits list and selectlist directly.
        adapter = new MultilSelectionAdapter(NearCustomerActivity.this, list);
        recyclerView.setAdapter(adapter);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        AreaDialogView.getWindow().setAttributes(layoutParams);
        AreaDialogView.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label summarises the selection. With three names it shows the first name in
                // grey followed by "and 2 more" in bold blue; with one name it shows that name
                // alone. With none the previous label is left as it was.
                if (selectlist.size() > 1) {
                    int remaningElement = selectlist.size() - 1;
                    String mySt = "<font color='#737373'>" + selectlist.get(0) + "</font> <font color= '#58ACFA'> <b> and " + remaningElement + " more</b> </font>";
                    spinner.setText(Html.fromHtml(mySt));
                } else if (!selectlist.isEmpty()) {
                    spinner.setText(selectlist.get(0));
                }
                AreaDialogView.dismiss();
            }
        });

        // Closing only hides the dialog. Toggles made in it are already applied to selectlist, so
        // they still affect the next search even though the label is not refreshed.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AreaDialogView.dismiss();
            }
        });

    }


    /**
     * Sends the position, partner id, selected types and radius. It navigates only when the server
     * returns a body with data. Otherwise the progress dialog just closes with no message.
     */
    private void submit() {
        String emp_name = "";
        // Joins names with " ," between them and none after the last: ["A", "B", "C"] becomes "A
        // ,B ,C". An empty selectlist gives "".
        for (int i = 0; i < selectlist.size(); i++) {
            emp_name = emp_name + selectlist.get(i);
            if (i != selectlist.size() - 1) {
                emp_name = emp_name.concat(" ,");
            }
        }
        System.out.println("" + selectlist);
        JSONObject mainObject = new JSONObject();
        try {

            // The Lat and Long keys are written in both branches, so the body always has the same
            // set of keys whether or not a fix exists.
            if (location_status!=null){
                mainObject.put("Lat", location_status.getLatitude());
                mainObject.put("Long", location_status.getLongitude());
            }
            else {
                mainObject.put("Lat", "");
                mainObject.put("Long", "");
            }

            mainObject.put("PartnerId", user_id);
            mainObject.put("BusinessType", emp_name);
            // Converts the km value to metres: the default 2 becomes 2000.
            mainObject.put("Radius", seekbar_value * 1000);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), mainObject.toString());
        // Modal and non-cancelable. Both the response and the failure callbacks dismiss it, so it
        // cannot stay on screen after the call ends.
        mProgressDialog = ProgressDialog.show(NearCustomerActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        // The custom layout replaces the dialog's content, so the "Please wait.." text passed to
        // show is not what the user sees.
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        Call<GetNearCustomerResponse> loadData = ApiClient.getCall(NearCustomerActivity.this).postNearCustomer(requestBody);
        loadData.enqueue(new Callback<GetNearCustomerResponse>() {
            @Override
            public void onResponse(Call<GetNearCustomerResponse> call, Response<GetNearCustomerResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (response.body() != null) {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    System.out.println("object" + myJson);
                    // A body with null data is treated like no result: nothing opens and the user
                    // gets no message.
                    if (response.body().getData() != null) {
                        Intent intent = new Intent(NearCustomerActivity.this, EmployeeWebData.class);
                        // The Key is the only value handed to EmployeeWebData; everything else in
                        // the response is just printed.
                        intent.putExtra("Key", response.body().getData().getKey());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNearCustomerResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }


    /**
     * Unlike submit, this sends neither the partner id, the location nor the selected types. It
     * sends the pin code, a radius in metres and a RadiusType of "M".
     */
    private void submit_pinCode() {
        JSONObject mainObject = new JSONObject();
        try {

            mainObject.put("PinCode", ed_pinCode.getText().toString());
            // The default of 2 km gives 2000, matching the "M" unit sent with it.
            mainObject.put("Radius", seekbar_value_pinCode * 1000);
            mainObject.put("RadiusType", "M");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json"), mainObject.toString());
        mProgressDialog = ProgressDialog.show(NearCustomerActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // The result handling below mirrors submit: the dialog is dismissed first, and navigation
        // happens only on a non-null body with non-null data.
        Call<GetNearCustomerResponse> loadData = ApiClient.getCall(NearCustomerActivity.this).postNearCustomer_PINCODE(requestBody);
        loadData.enqueue(new Callback<GetNearCustomerResponse>() {
            @Override
            public void onResponse(Call<GetNearCustomerResponse> call, Response<GetNearCustomerResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (response.body() != null) {
                    Gson gson = new Gson();
                    String myJson = gson.toJson(response.body());
                    System.out.println("object" + myJson);
                    if (response.body().getData() != null) {
                        Intent intent = new Intent(NearCustomerActivity.this, EmployeeWebData.class);
                        intent.putExtra("Key", response.body().getData().getKey());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetNearCustomerResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Called for each row toggle; position must be a valid index into list, the same list object
     * the adapter was built on. Selecting sets the item's flag and appends its name to selectlist
     * and selectId. Deselecting clears the flag and removes the first equal name from each.
     * Because selectlist starts out holding every loaded name, selecting a row there adds a second
     * copy, and a later deselect removes just one copy.
     */
    @Override
    public void onClick(int position, boolean isSelected) {
        if (isSelected) {
            list.get(position).setOpen(true);
            selectlist.add(list.get(position).getName());
            selectId.add(list.get(position).getName());
        } else {
            list.get(position).setOpen(false);
            selectlist.remove(list.get(position).getName());
            selectId.remove(list.get(position).getName());
        }
    }

    /**
     * Looks only at the GPS provider; network-based location being on does not stop the prompt.
     */
    private void CheckGps() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert();
        }
    }

    /**
     * Shows the prompt once. Choosing Yes opens the system location settings, but nothing in this
     * class re-runs CheckGps or the location fetch when the user comes back.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is not Enabled!");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to turn on GPS?");

        // On pressing Yes button, open location settings
        alertDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts the settings screen as a separate activity; this activity stays
                        // underneath and resumes when the user returns.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        // on pressing No button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining only closes the prompt; the location request set up in onCreate still
                // goes ahead.
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();
    }
}
