/*
 * Shows two buttons, each of which starts another screen on top of this one. Raise ticket opens
 * RaiseTicketActivity and ticket list opens TicketListActivity; no result is expected back.
 */
package com.aldalia.margpartner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;

/**
 * Partner care entry point: raise a support ticket or see the tickets already raised.
 */
public class CarePortalActivity extends AppCompatActivity {
    Button btn_raise_ticket, btn_ticket_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_care_portal);
        btn_raise_ticket = (Button) findViewById(R.id.btn_raise_ticket);
        btn_ticket_list = (Button) findViewById(R.id.btn_ticket_list);

        btn_raise_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so Back from the opened screen returns here.
                startActivity(new Intent(CarePortalActivity.this, RaiseTicketActivity.class));
            }
        });
        btn_ticket_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CarePortalActivity.this, TicketListActivity.class));
            }
        });
    }
}
