/*
 * Shows state-wise target rows for one zone, read from the local tbl_zoneWiseReport table without
 * any network call. The zone, country, month number, month name and year arrive as intent extras.
 * The month name and year go into the heading, and the month, year, country and month name are
 * passed on with the rows to StateWiseTargetListAdapter.
 */
package com.aldalia.margpartner.bssActvity.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.bssActvity.activity.adapter.StateWiseTargetListAdapter;
import com.aldalia.margpartner.bssActvity.activity.getset.TargetVsActModelClass;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.newActvity.MyTextView_Roboto_Medium;

import java.util.ArrayList;

public class Activity_StateWise extends AppCompatActivity {
    String Zone = "";
    ImageView backarrow;
    DataBase db;
    ArrayList<TargetVsActModelClass> targetVsActModelClasses = new ArrayList<>();
    RecyclerView data_list;
    String strCountry = "", strMonth = "", strYear = "", monthname = "";
    MyTextView_Roboto_Medium text;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__state_wise);
        db = new DataBase(this);
        // intAll must run first so that text is bound before the heading is set.
        intAll();
        Intent intent = getIntent();
        // A missing extra becomes null, and string concatenation then shows "null" in the heading.
        Zone = intent.getStringExtra("Zone");
        strCountry = intent.getStringExtra("strCountry");
        monthname = intent.getStringExtra("monthname");
        strMonth = intent.getStringExtra("strMonth");
        strYear = intent.getStringExtra("strYear");
        
        text.setText("State Wise Report  "+"("+monthname + "/" + strYear+")");
        callToLoadValue();
        
    }
    
    /**
     * Maps each matching row's eleven columns by position to the model setters. If opening the
     * database or running the query throws, the error is only logged and the list stays empty or
     * partial; the adapter is still installed, so the screen shows whatever rows were read.
     */
    private void callToLoadValue() {
        
        try {
            db.open();
            // quotes in the zone are doubled so the SQL literal stays intact
            Cursor cursor = db.getAll("Select Zone,MState,leadfwComm,leadfwMth,Tgt,Act,MP,Ach,Coll,Ac_Bal,Limitd from tbl_zoneWiseReport" + " where Zone='" + String.valueOf(Zone).replace("'", "''") + "'");
            if (cursor.moveToFirst()) {
                do {
                    TargetVsActModelClass model = new TargetVsActModelClass();
                    model.setZone(cursor.getString(0));
                    model.setMState(cursor.getString(1));
                    model.setLeadfwComm(cursor.getString(2));
                    model.setLeadfwMth(cursor.getString(3));
                    model.setTgtd(cursor.getString(4));
                    model.setActd(cursor.getString(5));
                    model.setMPd(cursor.getString(6));
                    model.setAchd(cursor.getString(7));
                    model.setColld(cursor.getString(8));
                    model.setAc_Bald(cursor.getString(9));
                    model.setLimitd(cursor.getString(10));
                    targetVsActModelClasses.add(model);
                    
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        StateWiseTargetListAdapter mAdapter = new StateWiseTargetListAdapter(Activity_StateWise.this, targetVsActModelClasses, strMonth, strYear, strCountry, monthname);
        data_list.setHasFixedSize(true);
        
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext());
        data_list.setLayoutManager(llm);
        // This second layout manager replaces the first, so the list scrolls vertically.
        data_list.setLayoutManager(new LinearLayoutManager(Activity_StateWise.this, LinearLayoutManager.VERTICAL, false));
        data_list.setItemAnimator(new DefaultItemAnimator());
        data_list.setAdapter(mAdapter);
    }
    
    private void intAll() {
        data_list = (RecyclerView) findViewById(R.id.data_list);
        text = (MyTextView_Roboto_Medium) findViewById(R.id.text);
        backarrow = (ImageView) findViewById(R.id.backarrow);
        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
