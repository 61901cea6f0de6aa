/*
 * Shows on a Google Map the points a server returns for one day, filtered by the checked category
 * boxes, and for a chosen team member also draws the path and totals its length in kilometres.
 * LocationList is the single entry point: onCreate, onMapReady, each checkbox change, the date
 * picker and the team-picker result all update shared state (searchlist, date, selected_id) and
 * then call it. It reads the logged-in user's ids from the local database, posts a JSON request,
 * clears the map, and hands a successful reply to MarkerEmployeShow when a member is selected or
 * to MarkerShow otherwise. requestSeq makes only the newest reply draw, so quick toggles don't mix
 * markers from several replies.
 */
package com.aldalia.margpartner.activity.EmployeMapModule;

import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.EmployeeTreeModule.HierarchyDataActivity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeMapActivity extends AppCompatActivity implements OnMapReadyCallback, DatePickerDialog.OnDateSetListener {
    private GoogleMap mMap;
    /**
     * Details from the latest accepted reply; cleared before each request and replaced by the
     * reply's list on success.
     */
    private ArrayList<UserLocationDetailsResponse> userlocationlist;
    /**
     * Points that got a marker, in reply order; MarkerEmployeShow rebuilds it on each draw and
     * turns it into the polyline.
     */
    private ArrayList<LatLng> lalonglist;
    /**
     * Every item with coordinates and a title in the member view, whatever its colour code,
     * collected by MarkerEmployeShow.
     */
    private ArrayList<LatLng> lalonglistTotal;
    private ImageView backarrow,iv_date_select,iv_team;
    private TextView tv_distance,tv_date_selected;
    private LinearLayout ll_dateSelection,ll_team,ll_distance;
    LinearLayout ll_view;
    private CheckBox cb_location,cb_dwr,cb_enquiry,cb_tour;
    Calendar calendar;
    /**
     * The three login ids are overwritten by LocationList from tbl_newLogin before each request;
     * if the table has several rows, the last row read wins.
     */
    String user_id = "";
    String usertype = "";
    String U_type = "";
    /**
     * Set from the picked date by Utils.newFormat in onDateSet.
     */
    String senddate = "";
    /**
     * Start and end of the leg being measured in MarkerEmployeShow.
     */
    LatLng latlng1,latlng2;


    DataBase db;
    /**
     * The last picked date, kept so the picker reopens on it. All three at zero means nothing has
     * been picked yet and the picker opens on today. custom_month is zero-based like
     * Calendar.MONTH.
     */
    private int custom_year = 0;
    private int custom_month = 0;
    private int custom_date = 0;
    /**
     * Team member id returned by HierarchyDataActivity; empty gives the plain marker view,
     * non-empty switches to the path and distance view.
     */
    private String  selected_id = "";
    /**
     * Category keys of the checked boxes in the order they were checked, joined with commas into
     * SerachType; keys are sent exactly as written, with their mixed case.
     */
    private ArrayList<String> searchlist;
    private String SerachType = "";
    /**
     * Number of the latest request; each reply compares its own number with this and is dropped if
     * a newer request has started.
     */
    private int requestSeq = 0;
    /**
     * Day sent as both DateFrom and DateTo, in yyyy-MM-dd; starts as today.
     */
    private String date = "";


    /**
     * Binds views, starts the async map load, wires the listeners and fires a first request with
     * only CurrentLocation selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employe_map);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        tv_distance = (TextView) findViewById(R.id.tv_distance);
        iv_date_select = (ImageView) findViewById(R.id.iv_date_select);
        ll_view = (LinearLayout) findViewById(R.id.ll_view);
        tv_date_selected = (TextView) findViewById(R.id.tv_date_selected);
        iv_team = (ImageView) findViewById(R.id.iv_team);
        ll_dateSelection = (LinearLayout) findViewById(R.id.ll_dateSelection);
        ll_team = (LinearLayout) findViewById(R.id.ll_team);
        ll_distance = (LinearLayout) findViewById(R.id.ll_distance);
        cb_location = (CheckBox) findViewById(R.id.cb_location);
        cb_dwr = (CheckBox) findViewById(R.id.cb_dwr);
        cb_enquiry = (CheckBox) findViewById(R.id.cb_enquiry);
        cb_tour = (CheckBox) findViewById(R.id.cb_tour);


        userlocationlist = new ArrayList<>();
        lalonglist = new ArrayList<>();
        lalonglistTotal = new ArrayList<>();
        searchlist = new ArrayList<>();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map arrives later in onMapReady; until then mMap is null and any reply is ignored.
        mapFragment.getMapAsync(this);


        calendar = Calendar.getInstance();
        Date date = Calendar.getInstance().getTime();
        // The same day in two forms: dd-MM-yyyy for the label, yyyy-MM-dd for the server.
        SimpleDateFormat dateFormats = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String todayDate = dateFormats.format(date);
        tv_date_selected.setText(todayDate);
        this.date = dateFormat.format(date);


        ll_dateSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last picked date; zeros open the picker on today.
                OpenCalender(custom_year, custom_month, custom_date);
            }
        });
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                finish();


            }
        });
        ll_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EmployeMapActivity.this, HierarchyDataActivity.class);

                // Request code 2 is matched in onActivityResult to pick up the chosen member's id.
                startActivityForResult(intent, 2);


            }
        });
        // The box is checked before onRadioClick attaches its listener, so no callback fires here
        // and CurrentLocation is added to searchlist once by hand.
        cb_location.setChecked(true);
        searchlist.add("CurrentLocation");
        // This request may reply before the map is ready and then be dropped; onMapReady sends
        // another one that supersedes it.
        LocationList();
        onRadioClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. A result without an Id leaves the selection and the map
        // as they are; if no Intent comes back, getStringExtra throws and the catch only logs it.
        if (requestCode == 2) {
            try {
                String idd = data.getStringExtra("Id");

                if (idd != null) {

                    selected_id = data.getStringExtra("Id");


                    cb_enquiry.setVisibility(View.VISIBLE);

                    // Reloads with SelectUserId filled in, so the reply goes to MarkerEmployeShow.
                    LocationList();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches one listener per category box; each adds or removes its own key in searchlist and
     * reloads. The listener fires only on a real change, so adds and removes alternate and each
     * key is in the list at most once, which keeps remove(Object) correct.
     */
    void onRadioClick() {
        cb_location.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    searchlist.add("CurrentLocation");
                } else {
                    searchlist.remove("CurrentLocation");
                }
                LocationList();

            }
        });
        cb_dwr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {


                    searchlist.add("dwr");
                } else {
                    searchlist.remove("dwr");

                }

                LocationList();

            }
        });
        cb_enquiry.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    searchlist.add("enquiry");
                } else {
                    searchlist.remove("enquiry");
                }
                LocationList();

            }
        });
        cb_tour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    searchlist.add("Tour");
                } else {
                    searchlist.remove("Tour");
                }
                LocationList();

            }
        });
    }
    /**
     * Stores the map and requests again, since any reply that arrived before this point was
     * dropped because mMap was null.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);
        LocationList();

    }

    /**
     * Builds and sends a request for the current state, then draws the reply. The order matters:
     * ids are read first, SerachType is rebuilt from searchlist, the old list and markers are
     * cleared, and only then is requestSeq bumped so the callback can tell whether it is still the
     * newest.
     */
    private void LocationList() {
        db = new DataBase(EmployeMapActivity.this);
        try {
            db.open();

            // A database failure is only logged; the request then goes out with the ids from the
            // previous call, or empty strings on the first call.
            Cursor c = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (c.moveToFirst()) {
                do {

                    user_id = c.getString(0);
                    usertype = c.getString(1);
                    U_type = c.getString(2);
                }
                while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Joins searchlist with commas, e.g. [CurrentLocation, dwr] gives "CurrentLocation,dwr";
        // an empty list sends an empty string.
        SerachType = "";
        for (int i = 0; i < searchlist.size(); i++) {
            String item = searchlist.get(i);
            if (i == 0) {
                SerachType = item;

            }
            else {
                SerachType = SerachType + "," + item;
            }
        }

        JSONObject obj = new JSONObject();
        try {
            obj.put("Userid", user_id);
            obj.put("Usertype", usertype);
            obj.put("User_UType", U_type);
            obj.put("SelectUserId", selected_id);

            // Sending the same date as both bounds asks for a single day.
            obj.put("DateFrom", date);
            obj.put("DateTo", date);
            obj.put("SerachType", SerachType);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Clearing before the request means the map stays empty if the reply fails or is dropped.
        if (userlocationlist != null) {
            userlocationlist.clear();
        }
        if (mMap != null) {
            mMap.clear();
        }

        System.out.println("print_data" + obj.toString());
        final RequestBody jsonData = RequestBody.create(MediaType.parse("application/json"), obj.toString());
        // The callback captures this number; it matches requestSeq until another LocationList call
        // increments it.
        final int seq = ++requestSeq;

        ApiClient.getInstance(EmployeMapActivity.this).getUserLocationList(jsonData).enqueue(new Callback<UserLocationResponse>() {
            @Override
            public void onResponse(Call<UserLocationResponse> call, Response<UserLocationResponse> response) {
                // Drops a stale reply, or one that arrives before the map exists.
                if (seq != requestSeq || mMap == null) {
                    return;
                }
                // A null body shows nothing at all; a body whose status is not Success, compared
                // without case, shows a toast.
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        userlocationlist = response.body().getDetails();
                        // A selected member gets the path and distance view; otherwise plain
                        // markers are drawn.
                        if (selected_id.length()>0) {
                            ll_distance.setVisibility(View.VISIBLE);

                            MarkerEmployeShow(userlocationlist);
                        }
                        else {
                            MarkerShow(userlocationlist);
                        }

                    } else {
                        Toast.makeText(EmployeMapActivity.this,"No data found",Toast.LENGTH_SHORT).show();


                    }


                }


            }

            @Override
            public void onFailure(Call<UserLocationResponse> call, Throwable t) {
                // Network or parse failures give the same toast as an empty result.
                System.out.println("failed");
                Toast.makeText(EmployeMapActivity.this,"No data found",Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * Draws a member's day as coloured markers joined by a polyline in reply order, and sums the
     * straight-line length between consecutive located items into tv_distance. The path needs more
     * than one item; a single item gets one default marker and "0 KM", and a null or empty list
     * just shows "0 KM".
     */
    private void MarkerEmployeShow(ArrayList<UserLocationDetailsResponse> userlocationlist) {
        // Both lists are reset so points from an earlier draw are not joined into this polyline.
        lalonglist.clear();

        lalonglistTotal.clear();
        // Running total in kilometres.
        double v=0;

        if (userlocationlist != null && userlocationlist.size() > 1) {
            for (int i = 0; i < userlocationlist.size(); i++) {


                // bike_icon marks the first item, bike_icon_new any later CurrentLocation item.
                BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.bike_icon);
                BitmapDescriptor markerIcon1 = BitmapDescriptorFactory.fromResource(R.drawable.bike_icon_new);
                // An item with empty latitude, longitude or title gets no marker and starts no
                // leg. An item with coordinates but no title can still be the end of the previous
                // leg, because the next-point search checks only coordinates.
                if (userlocationlist.get(i).getLatitude().length() > 0 && userlocationlist.get(i).getLongitude().length() > 0 && userlocationlist.get(i).getTitle().length() > 0) {

                    LatLng latLng = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));

                    lalonglistTotal.add(latLng);


                    // Colour codes are matched without case. An item with an unknown code gets no
                    // marker or polyline point but still counts toward the distance, since the
                    // distance block sits outside these branches.
                    if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("CurrentLocation")) {

                        // the first point gets its own bike icon
                        if (i == 0) {
                            LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                            mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(markerIcon));
                            // Every marker moves the camera, so the view ends on the last drawn
                            // point at zoom 8.
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 8));
                            lalonglist.add(latLng1);

                        } else {
                            LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                            mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(markerIcon1));
                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 8));
                            lalonglist.add(latLng1);
                        }


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("Enquiry")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        // Enquiry is orange, DWR yellow and Tour blue, the same as in MarkerShow.
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 8));
                        lalonglist.add(latLng1);


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("DWR")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 8));
                        lalonglist.add(latLng1);


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("Tour")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 8));
                        lalonglist.add(latLng1);


                    }
                    // distance from this point to the next one; the last point has no next and is skipped by the catch
                    try {


                        if (userlocationlist.get(i).getLatitude().length() > 0 && userlocationlist.get(i).getLongitude().length() > 0) {
                            latlng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));

                        }
                        // Skips following items with empty coordinates to find the leg's end, e.g.
                        // with items 0 and 2 located and item 1 blank, the leg from 0 runs to 2.
                        int next = i + 1;
                        while (userlocationlist.get(next).getLatitude().length() == 0 || userlocationlist.get(next).getLongitude().length() == 0) {
                            next++;
                        }
                        latlng2 = new LatLng(Double.valueOf(userlocationlist.get(next).getLatitude()), Double.valueOf(userlocationlist.get(next).getLongitude()));
                        Location locationA = new Location("Point A");
                        locationA.setLatitude(latlng1.latitude);
                        locationA.setLongitude(latlng1.longitude);

                        Location locationB = new Location("Point B");
                        locationB.setLatitude(latlng2.latitude);
                        locationB.setLongitude(latlng2.longitude);

                        // distanceTo gives metres along the earth's surface; dividing by 1000 adds
                        // kilometres, e.g. 2500 m adds 2.5.
                        float distance = locationA.distanceTo(locationB);

                        v = v + (distance/1000) ;
                        System.out.println(v);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


            }

            // The line joins only marked points, in the order they were added.
            mMap.addPolyline(new PolylineOptions().clickable(true).addAll(lalonglist));


        }
        else if (userlocationlist != null && userlocationlist.size() == 1) {
            // A lone item gets a default marker, with no colour-code check or empty-field check.
            LatLng latLng = new LatLng(Double.valueOf(userlocationlist.get(0).getLatitude()), Double.valueOf(userlocationlist.get(0).getLongitude()));
            mMap.addMarker(new MarkerOptions().position(latLng).title(userlocationlist.get(0).getTitle()));
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(0).getLatitude()), Double.valueOf(userlocationlist.get(0).getLongitude())), 8));

        }
        // The ##.## pattern keeps at most two decimals and drops trailing zeros, e.g. 12.3456
        // shows as "12.35 KM" and 3.0 as "3 KM".
        DecimalFormat df = new DecimalFormat("##.##");

        tv_distance.setText(df.format(v) +" KM");
    }

    /**
     * Draws each item that has coordinates as a colour-coded marker at zoom 12, with the camera
     * ending on the last one. It draws no polyline and sums no distance, and a title is not
     * required here. Drawn points are appended to lalonglist, which MarkerEmployeShow clears
     * before use.
     */
    private void MarkerShow(ArrayList<UserLocationDetailsResponse> userlocationlist) {

        if (userlocationlist != null && userlocationlist.size() > 0) {
            for (int i = 0; i < userlocationlist.size(); i++) {

                if (userlocationlist.get(i).getLatitude().length() > 0 && userlocationlist.get(i).getLongitude().length() > 0) {

                    if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("CurrentLocation")) {


                        BitmapDescriptorFactory.fromResource(R.drawable.bike_icon);
                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        // CurrentLocation items get a green default marker in this view.
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 12));
                        lalonglist.add(latLng1);


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("enquiry")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 12));
                        lalonglist.add(latLng1);


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("DWR")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 12));
                        lalonglist.add(latLng1);


                    } else if (userlocationlist.get(i).getColorcode().equalsIgnoreCase("Tour")) {


                        LatLng latLng1 = new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude()));
                        mMap.addMarker(new MarkerOptions().position(latLng1).title(userlocationlist.get(i).getTitle()).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(userlocationlist.get(i).getLatitude()), Double.valueOf(userlocationlist.get(i).getLongitude())), 12));
                        lalonglist.add(latLng1);


                    }

                }

            }


        }

    }

    /**
     * Opens the picker on the last picked date, or on today when all three values are zero. The
     * month passed is zero-based, which is what the picker expects.
     */
    public void OpenCalender(int custom_year, int custom_month, int custom_date) {

        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog;
        Calendar tempCalendar = Calendar.getInstance();
        // Any nonzero part counts as a previous pick; after a pick the year is always positive.
        if (custom_year > 0 || custom_month > 0 || custom_date > 0) {

            datePickerDialog = DatePickerDialog.newInstance(this, custom_year, custom_month, custom_date);

            tempCalendar.set(Calendar.YEAR, custom_year);
            tempCalendar.set(Calendar.DATE, custom_date);
            tempCalendar.set(Calendar.MONTH, custom_month);
        } else {
            datePickerDialog = DatePickerDialog.newInstance(this, mYear, mMonth, mDay);
            tempCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));

        }
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.add(Calendar.DATE, -7);
        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");

    }

    /**
     * Turns the picker's zero-based month into a padded one-based month, shows the day as
     * dd-MM-yyyy, stores yyyy-MM-dd in date and reloads. Example: year Y, month 2, day 5 gives
     * 05-03-Y on screen and Y-03-05 in the request.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String month = "";
        String day = "";
        String dates = "";
        monthOfYear = monthOfYear + 1;
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        } else {
            month = "" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        } else {
            day = "" + dayOfMonth;
        }
        dates = day + "-" + month + "-" + year;
        // Utils.newFormat is given the dd-MM-yyyy string.
        senddate = Utils.newFormat(dates);
        tv_date_selected.setText(dates);
        date = (year + "-" + month + "-" + day);
        // LocationList runs before the custom_* fields are updated; it does not read them, so this
        // order has no effect on the request.
        LocationList();
        custom_year = year;
        custom_month = monthOfYear - 1;// back to the picker's zero-based month
        custom_date = dayOfMonth;


    }
}
