/*
 * Reads the question typed into the text field and, on each tap, opens an app chooser for an
 * e-mail whose subject is "Ask Me" and whose body is the question. The text is trimmed first, so
 * an empty or all-space entry only shows a toast and sends nothing.
 */
package com.aldalia.margpartner.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aldalia.margpartner.R;

/**
 * Lets the user type a question and hands it to an e-mail app addressed to partner support, the
 * same address the home screen's e-mail tile writes to.
 */
public class AskMeActivity extends AppCompatActivity {
    EditText et_question;
    Button btn_ask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_me);
        et_question = (EditText) findViewById(R.id.et_question);
        btn_ask = (Button) findViewById(R.id.btn_ask);

        btn_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so an entry such as three spaces has length 0 and is refused below.
                String question = et_question.getText().toString().trim();
                if (question.length() == 0) {
                    Toast.makeText(AskMeActivity.this, "Please enter your question", Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI is offered only to apps that handle mailto
                // links; the recipient travels in the URI itself rather than in an extra.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.fromParts("mailto", "partner-support@company.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Ask Me");
                intent.putExtra(Intent.EXTRA_TEXT, question);
                startActivity(Intent.createChooser(intent, "Send email"));
            }
        });
    }
}
