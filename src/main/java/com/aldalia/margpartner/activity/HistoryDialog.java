/*
 * Shows the stored chat history for one department in a RecyclerView inside a dialog without a
 * title. onCreate calls a table delete, then fetchChatHistory reads tbl_chatHistory into
 * ChatListModel rows. The adapter is attached only after that read, so it starts with the full
 * list. The back icon dismisses the dialog.
 */
package com.aldalia.margpartner.activity;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toolbar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.adapter.ChatListRecyclerAdapter;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.ChatListModel;

import java.util.ArrayList;

public class HistoryDialog extends Dialog {
    private Toolbar toolbar;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private ChatListRecyclerAdapter chatListRecyclerAdapter;
    /**
     * dateTime values already added, used to drop repeated entries that have no session time.
     */
    private ArrayList<String> arrayListTime;


    private DataBase db;
    private ImageView iv_back_history;
    private RelativeLayout rl_chat_history;
    private Activity context;

    private String mMsg = "";
    private String mMsgFrom = "";
    private String mDateTime;
    private ArrayList<ChatListModel> arrayList;
    private String department = "";
    private int height,width;
    public HistoryDialog(){
        super(null);
    }
    /**
     * The activity serves as the context for the dialog, the database and the layout manager, and
     * department selects which history rows are shown.
     */
    public HistoryDialog(Activity context, String department){
        super(context);
        this.context = context;
        this.department = department;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_chat_list);
        iv_back_history = (ImageView)findViewById(R.id.iv_back_history);
        iv_back_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        arrayList = new ArrayList<>();
        arrayListTime = new ArrayList<>();
        arrayList.clear();
        arrayListTime.clear();
        db = new DataBase(getContext());
        try {
            db.open();
            // A null field gives the clause "null=?", which matches no row, so the stored history
            // stays for fetchChatHistory, which reads it on a fresh connection.
            db.delete("tbl_chatHistory",null,null,null,false);
            db.close();
            // Runs only if open, delete and close succeed. An exception before it leaves the list
            // empty.
            fetchChatHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView = (RecyclerView) findViewById(R.id.list_chat_history);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        chatListRecyclerAdapter = new ChatListRecyclerAdapter(context, arrayList);
        // Scrolls toward the last entry so the newest message is in view.
        recyclerView.scrollToPosition(arrayList.size() - 1);
        recyclerView.setAdapter(chatListRecyclerAdapter);
    }

    /*fetch chat history*/
    private void fetchChatHistory() {
        // Opens its own connection. The finally blocks close the cursor and then the database,
        // even when reading a row fails.
        db = new DataBase(context);
        try {
            db.open();
            try {
            // The department is placed inside quotes in the WHERE clause.
            String selectQuery = "select dateTime,msg,msgFrom,sessionMsg,sessionDT,department,dbDate,visitorType from " +
                    "tbl_chatHistory where department = '"+department+"' ";

            Cursor cursor = db.getAll(selectQuery);
            try {
            if (cursor.moveToFirst()) {
                do {
                    mDateTime = cursor.getString(0);
                    mMsg = cursor.getString(1);
                    mMsgFrom = cursor.getString(2);
                    cursor.getString(6);
                    // Rows whose sessionDT is longer than one character are always added, even
                    // with a repeated dateTime. Shorter ones are added only for a dateTime not
                    // seen before. For example, two rows at the same dateTime with an empty
                    // sessionDT give one entry. A null sessionDT throws, and the outer catch keeps
                    // the rows read up to that point.
                    if (cursor.getString(4).length() > 1) {
                        ChatListModel chatListModel = new ChatListModel();
                        chatListModel.setDateTime(mDateTime);
                        chatListModel.setMessage(mMsg);
                        chatListModel.setVisitorName(mMsgFrom);
                        chatListModel.setSession(cursor.getString(3));
                        chatListModel.setSessionTime(cursor.getString(4));
                        chatListModel.setVisitorType(cursor.getString(7));
                        arrayList.add(chatListModel);
                        arrayListTime.add(mDateTime);
                    } else {
                        if (!arrayListTime.contains(mDateTime)) {
                            ChatListModel chatListModel = new ChatListModel();
                            chatListModel.setDateTime(mDateTime);
                            chatListModel.setMessage(mMsg);
                            chatListModel.setVisitorName(mMsgFrom);
                            chatListModel.setSession(cursor.getString(3));
                            chatListModel.setSessionTime(cursor.getString(4));
                            chatListModel.setVisitorType(cursor.getString(7));
                            arrayList.add(chatListModel);
                            arrayListTime.add(mDateTime);

                        }
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
            } finally {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
