/*
 * onCreate reads the login identity from the local tbl_newLogin table and, when a connection is
 * reported, posts it to getUserEmployeeList. Names from the reply fill a plain text list.
 * employeeList keeps the parsed rows in the same order as the names shown, so a tapped position
 * indexes both. Offline, only a warning dialog appears, the list stays empty, and nothing retries
 * later.
 */
package com.aldalia.margpartner.activity.EmployeeTreeModule;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.Retrofit.ApiClient;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsListResonse;
import com.aldalia.margpartner.activity.LeadManagment.GenerateLeadsModule.DetailsResponse;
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

/**
 * Lists the employees under the signed-in user. A tap returns the employee's ID to the caller as
 * the "Id" extra and closes the screen; Back returns no result.
 */
public class HierarchyDataActivity extends AppCompatActivity {
    ListView lv_hierarchy;
    DataBase db;
    String user_id = "", usertype = "", U_type = "";
    ProgressDialog mProgressDialog;
    /**
     * Starts empty, and no adapter is set until a reply arrives, so there are no rows to tap
     * before then; the reply then replaces it whole.
     */
    private ArrayList<DetailsListResonse> employeeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hierarchy_data);
        lv_hierarchy = findViewById(R.id.lv_hierarchy);

        lv_hierarchy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes employeeList directly because the names were added one per
                // entry in the same order.
                intent.putExtra("Id", employeeList.get(position).getID());
                // RESULT_OK with the Id extra is the only result this screen sets; leaving any
                // other way gives the caller the default RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The three identity values stay empty strings if the table has no row or the read throws,
        // and the request then goes out with empty fields.
        db = new DataBase(HierarchyDataActivity.this);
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

        // Checked once at start; the employee request is sent only when a connection is reported.
        if (Utils.haveInternet(HierarchyDataActivity.this)) {
            getEmployeeList();
        } else {
            new SweetAlertDialog(HierarchyDataActivity.this, SweetAlertDialog.WARNING_TYPE)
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
     * Posts the three identity fields as a JSON body; if put throws, the fields added before it
     * are still sent.
     */
    private void getEmployeeList() {
        JSONObject object = new JSONObject();
        try {
            object.put("Userid", user_id);
            object.put("Usertype", usertype);
            object.put("User_UType", U_type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        // A non-cancelable dialog whose default look is replaced by the progreess layout on a
        // transparent window; it covers the screen until a callback dismisses it.
        mProgressDialog = ProgressDialog.show(HierarchyDataActivity.this, "", "Please wait..", true, false);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setContentView(R.layout.progreess);

        // Retrofit runs the call off the main thread and delivers both callbacks on the main
        // thread, so they can touch the dialog and the list directly.
        ApiClient.getInstance(HierarchyDataActivity.this).getUserEmployeeList(body).enqueue(new Callback<DetailsResponse>() {
            @Override
            public void onResponse(Call<DetailsResponse> call, Response<DetailsResponse> response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A null body (an error status or an empty reply) only closes the dialog and
                // leaves the list as it was.
                if (response.body() != null) {
                    // The status check ignores case, so "SUCCESS" also passes; any other status
                    // shows the server's message as a toast.
                    if (response.body().getStatus().equalsIgnoreCase("Success")) {
                        employeeList = response.body().getDetails();
                        ArrayList<String> names = new ArrayList<>();
                        for (int i = 0; i < employeeList.size(); i++) {
                            names.add(employeeList.get(i).getName());
                        }
                        lv_hierarchy.setAdapter(new ArrayAdapter<>(HierarchyDataActivity.this, android.R.layout.simple_list_item_1, names));
                    } else {
                        Toast.makeText(HierarchyDataActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DetailsResponse> call, Throwable t) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Network errors and unparseable replies end here; employeeList and the list view
                // keep their earlier contents.
                System.out.println("failed");
                Toast.makeText(HierarchyDataActivity.this, "Unable to load employee list. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
