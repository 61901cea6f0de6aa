/*
 * Shows a searchable list of associates fetched from the server, and a details dialog for a tapped
 * entry. On creation it wires up the search box and back arrow, sets up a vertical RecyclerView,
 * and loads the unfiltered list with an empty search. Each load reads the stored login identity
 * from the local tbl_newLogin table and posts it with the search text as JSON. On a response it
 * replaces associateDataList and the adapter. showDetails reads from that same list, so a position
 * must index the list most recently set by a response.
 */
package com.aldalia.margpartner.activity.Enquiry;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.AssociateDataResponse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.AssociateResponse;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.utility.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssociatedListActivity extends AppCompatActivity implements View.OnClickListener {
    private SearchView SearchView_associate;
    private ImageView backarrow;
    private TextView text;

    RecyclerView recyclerView_associated_list;
    RecyclerView.LayoutManager mLayoutManager;
    private AssociateAdapter associateAdapter;
    DataBase db;
    /**
     * Login identity filled by showData from the local database; these stay empty strings if the
     * table has no rows, and keep earlier values across later loads.
     */
    String user_id = "", usertype = "", U_type = "";

    /**
     * Starts empty and is replaced wholesale by each successful response; showDetails indexes into
     * whichever list is current.
     */
    private ArrayList<AssociateDataResponse> associateDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_list);
        SearchView_associate = (SearchView) findViewById(R.id.SearchView_associate);
        backarrow = (ImageView)findViewById(R.id.backarrow);
        text = (TextView)findViewById(R.id.text);
        text.setText("Associate List");
        click();
        recyclerView_associated_list = (RecyclerView) findViewById(R.id.recyclerView_associated_list);
        // The RecyclerView's own size does not depend on its contents, which lets it skip some
        // relayout work when items change.
        recyclerView_associated_list.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(AssociatedListActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_associated_list.setLayoutManager(mLayoutManager);

        associateDataList = new ArrayList<>();
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty search string requests the full, unfiltered list.
        showData("");

    }

    /**
     * Fills a non-cancelable dialog with the associate at position, so the dialog closes only
     * through the OK button. Each text field is set only when its value is non-null, so null
     * fields keep the layout's default text. The image loads only for a non-empty URL.
     */
    private void showDetails(int position) {
        Dialog dialog = new Dialog(AssociatedListActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.associate_details_dialog);
        dialog.show();

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        TextView tv_AssociateName = (TextView) dialog.findViewById(R.id.tv_AssociateName);
        TextView tv_MobileNumber = (TextView) dialog.findViewById(R.id.tv_MobileNumber);
        TextView tv_AlternateNumber = (TextView) dialog.findViewById(R.id.tv_AlternateNumber);
        TextView tv_EmailID = (TextView) dialog.findViewById(R.id.tv_EmailID);
        TextView tv_Zone = (TextView) dialog.findViewById(R.id.tv_Zone);
        TextView tv_State = (TextView) dialog.findViewById(R.id.tv_State);
        TextView tv_City = (TextView) dialog.findViewById(R.id.tv_City);
        TextView tv_Address = (TextView) dialog.findViewById(R.id.tv_Address);
        TextView tv_BusinessVertical = (TextView) dialog.findViewById(R.id.tv_BusinessVertical);
        TextView tv_Reportingperson = (TextView) dialog.findViewById(R.id.tv_Reportingperson);
        ImageView ivCameraAssociate = (ImageView) dialog.findViewById(R.id.iv_associate_camera);

        if(associateDataList.get(position).getImage_Url()!=null &&associateDataList.get(position).getImage_Url().length()>0){
            // fit() waits until the image view has been measured, then scales and center-crops the
            // picture to its size.
            Picasso.get().load(associateDataList.get(position).getImage_Url()).fit().centerCrop().into(ivCameraAssociate);
        }
        if (associateDataList.get(position).getAssociateName() != null) {
            tv_AssociateName.setText(associateDataList.get(position).getAssociateName());
        }
        if (associateDataList.get(position).getMobileNumber() != null) {
            tv_MobileNumber.setText(associateDataList.get(position).getMobileNumber());
        }
        if (associateDataList.get(position).getAlternateNumber() != null) {
            tv_AlternateNumber.setText(associateDataList.get(position).getAlternateNumber());
        }
        if (associateDataList.get(position).getAssociateEmail() != null) {
            tv_EmailID.setText(associateDataList.get(position).getAssociateEmail());
        }
        if (associateDataList.get(position).getZone() != null) {
            tv_Zone.setText(associateDataList.get(position).getZone());
        }
        if (associateDataList.get(position).getState() != null) {
            tv_State.setText(associateDataList.get(position).getState());
        }
        if (associateDataList.get(position).getCity() != null) {
            tv_City.setText(associateDataList.get(position).getCity());
        }
        if (associateDataList.get(position).getAddress() != null) {
            tv_Address.setText(associateDataList.get(position).getAddress());
        }
        if (associateDataList.get(position).getBusinessVerticale() != null) {
            tv_BusinessVertical.setText(associateDataList.get(position).getBusinessVerticale());
        }
        if (associateDataList.get(position).getReportingPerson() != null) {
            tv_Reportingperson.setText(associateDataList.get(position).getReportingPerson());

        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    private void click() {
        SearchView_associate.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (s.length() >= 2) {
                    showData(s);
                }

                // Returning false leaves the default submit handling to SearchView.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                // Searches run only for queries of two or more characters. For example, typing "a"
                // leaves the current list in place, "ab" sends a search, and clearing the box back
                // to "" reloads the full list.
                if (s.length() >= 2) {
                    showData(s);
                } else if (s.length() == 0) {
                    showData("");
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The row view must carry its list position as an Integer tag under R.string.key_pos; a
        // missing tag would make the unboxing cast to int fail.
        if (v.getId() == R.id.ll_view_associate) {
            showDetails((Integer) v.getTag(R.string.key_pos));
        }
    }

    /**
     * Reads the login identity, then requests the list matching s. Without a connection it only
     * shows a warning dialog and leaves the current list unchanged.
     */
    private void showData(String s) {
        if (db == null) {
            db = new DataBase(AssociatedListActivity.this);
        }
        Cursor crsr = null;
        try {
            db.open();
            crsr = db.getAll("SELECT Employee_ID,User_Type,U_type FROM tbl_newLogin");
            if (crsr.moveToFirst()) {
                // The loop visits every row and overwrites the three fields each time, so the last
                // row's values are the ones sent.
                do {
                    user_id = crsr.getString(0);
                    usertype = crsr.getString(1);
                    U_type = crsr.getString(2);
                } while (crsr.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (crsr != null) {
                crsr.close();
            }
            db.close();
        }
        if (Utils.haveInternet(AssociatedListActivity.this)) {
            JSONObject object = new JSONObject();
            try {
                object.put("Userid", user_id);
                object.put("Usertype", usertype);
                object.put("User_UType", U_type);
                object.put("Search", s);

                getAssociateList(object);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            new SweetAlertDialog(AssociatedListActivity.this, SweetAlertDialog.WARNING_TYPE)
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

    /**
     * Posts the JSON as an application/json body asynchronously. Retrofit on Android delivers
     * callbacks on the main thread, so the adapter can be set directly inside them.
     */
    private void getAssociateList(JSONObject json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());

        ApiClient.getInstance(AssociatedListActivity.this).getassociateList(body)

                .enqueue(new Callback<AssociateResponse>() {
                    @Override
                    public void onResponse(Call<AssociateResponse> call, Response<AssociateResponse> response) {

                        // A null body, as with an HTTP error status, leaves the list and adapter
                        // as they were.
                        if (response.body() != null) {

                            associateDataList = response.body().getDetails();

                            // A new adapter is built for each response rather than updating the
                            // old one, so the adapter and associateDataList always hold the same
                            // list.
                            associateAdapter = new AssociateAdapter(AssociatedListActivity.this, associateDataList);

                            recyclerView_associated_list.setAdapter(associateAdapter);

                        }

                    }

                    @Override
                    public void onFailure(Call<AssociateResponse> call, Throwable t) {
                        // On a network failure only a console message is printed, and the screen
                        // keeps its last list.
                        System.out.println("failed");

                    }
                });

    }

}
