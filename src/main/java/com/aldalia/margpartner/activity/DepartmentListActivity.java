/*
 * Shows a list of departments to call, each with a phone number. The first entry is a fixed
 * "Technical" one using Call_PhoneNo from tbl_AppUser, followed by one entry per tbl_Calling row,
 * all passed to DepartmentListingAdapter, which also starts loading rating questions. Reading
 * tbl_AppUser also stores Otm_Name and the call numbers in public static fields that other classes
 * can read. Each time the screen starts, a "feedback" preference of "true" sends the user to
 * FeedbackFormActivity.
 */
package com.aldalia.margpartner.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.DepartmentListingAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.modelclass.TicketModel;

import java.util.ArrayList;

public class DepartmentListActivity extends AppCompatActivity {

    ListView lv_department_listing;
    DataBase db;
    DepartmentListingAdapter adapter;

    Toolbar toolbar;

    ArrayList<TicketModel> ticketModels = new ArrayList<>();

    /**
     * Static, so the last values read stay visible to other classes and across instances; with no
     * tbl_AppUser row they keep any earlier values or "".
     */
    public static String mOtmName = "";
    public static String mCallNumbers = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);

        initializeAll();

        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>Department List </font>"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.backnew);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });

        try {
            String query;
            Cursor mCursor;
            db = new DataBase(this);
            db.open();
            query = "SELECT Otm_Name,Call_PhoneNo,UserName FROM tbl_AppUser";
            mCursor = db.getSingle(query);
            // With several rows, the loop leaves the values of the last row.
            if (mCursor.moveToFirst()) {
                do {
                    mOtmName = mCursor.getString(0);
                    mCursor.getString(2);
                    mCallNumbers = mCursor.getString(1);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The fixed entry dials the partner's own call numbers (tbl_AppUser.Call_PhoneNo).
        TicketModel ticketModel = new TicketModel();
        ticketModel.setDepartment("Technical");
        ticketModel.setMobileNo(mCallNumbers);
        ticketModels.add(ticketModel);
        try {
            String query;
            Cursor mCursor;
            db = new DataBase(this);
            db.open();
            // Each tbl_Calling row adds one entry after the fixed one, with sdntype as the
            // department and sdnno as the number, in cursor order.
            query = "SELECT sdntype,sdnno FROM tbl_Calling";
            mCursor = db.getSingle(query);
            if (mCursor.moveToFirst()) {
                do {
                    TicketModel ticketModel1 = new TicketModel();
                    ticketModel1.setDepartment(mCursor.getString(0));
                    ticketModel1.setMobileNo(mCursor.getString(1));
                    ticketModels.add(ticketModel1);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The adapter receives the complete list, fixed entry first, so the list order matches the
        // order of the add calls.
        adapter = new DepartmentListingAdapter(this, R.layout.marg_partner_department_listing, ticketModels);
        lv_department_listing.setAdapter(adapter);
        // Loads the rating questions the feedback form offers after a call.
        adapter.new MargPartnerRatingQuestionsAsyncTask().execute();
    }

    public void initializeAll() {
        lv_department_listing = (ListView) findViewById(R.id.lv_department_listing);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, so the form opens whenever
        // the preference reads "true" in any letter case.
        if (SplashActvity.getPreferences("feedback","").equalsIgnoreCase("true")) {
            Intent intent = new Intent(DepartmentListActivity.this, FeedbackFormActivity.class);
            startActivity(intent);
        }
    }
}
