/*
 * Hosts a Zopim live chat for one department and, on request, copies the conversation into the
 * local tbl_chatHistory table. onCreate loads stored history and visitor details, initialises the
 * chat SDK with those details, then attaches one of two fragments: the chat-log fragment for a
 * chat still in progress, or a new chat fragment. A chat-log observer keeps chatLogs equal to the
 * SDK's latest log map. Back and the back icon open a dialog whose "End & Save" path queues new
 * visitor and agent messages, writes them between "Session Started" and "Session End" marker rows,
 * and ends the chat. arrayListTime holds the dateTime keys that stop one message being listed or
 * queued twice.
 */
package com.aldalia.margpartner.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.aldalia.margpartner.R;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.model.ChatListModel;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.api.ZopimChatApi;
import com.zopim.android.sdk.chatlog.ZopimChatLogFragment;
import com.zopim.android.sdk.data.observers.AccountObserver;
import com.zopim.android.sdk.data.observers.ChatLogObserver;
import com.zopim.android.sdk.model.Account;
import com.zopim.android.sdk.model.ChatLog;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;
import com.zopim.android.sdk.prechat.ZopimChatFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public class CustomChatActivity extends AppCompatActivity {

    private ImageView img_back;
    private TextView txtHistory;

    /**
     * Department given to the SDK and used to filter and tag history rows; it stays "" without
     * extras and becomes null when the bundle lacks the key.
     */
    private String departmentType = "";

    //bundle
    private Bundle bundle;
    /**
     * Entries the History button depends on: stored rows from fetchChatHistory plus messages
     * queued by insertChatHistory.
     */
    private ArrayList<ChatListModel> arrayList;
    /**
     * dateTime strings of the entries added to arrayList, used as the duplicate check by both
     * fetchChatHistory and insertChatHistory.
     */
    private ArrayList<String> arrayListTime;

    private DataBase db;

    private String mMobile = "";
    private String mCompanyName = "";
    private String mPartnerCode = "";
    private String mUserName = "";
    /**
     * Account key passed to ZopimChat.init.
     */
    private static final String MID = "YOUR_ZOPIM_ACCOUNT_KEY";

    /**
     * Scratch values for the row currently read in fetchChatHistory.
     */
    private String mDateTime, mMsg, mMsgFrom;

    FragmentTransaction transaction;
    /**
     * Latest full chat log delivered by the SDK, read when "End & Save" is chosen.
     */
    LinkedHashMap<String, ChatLog> chatLogs = new LinkedHashMap<>();
    /**
     * Rows waiting to be written to tbl_chatHistory; cleared at the start of each save and written
     * by setChatMessage.
     */
    ArrayList<ContentValues> arrInsertDBValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_layout);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            departmentType = bundle.getString("departmentType");
        }

        arrInsertDBValues = new ArrayList<>();
        arrayList = new ArrayList<>();
        arrayListTime = new ArrayList<>();
        arrayListTime.clear();
        db = new DataBase(this);
        try {
            db.open();
            db.delete("tbl_chatHistory", null, null, null, false);
            db.close();
            fetchChatHistory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Order matters: setVisitorData fills mMobile and mUserName before initializeZOPIM builds
        // VisitorInfo from them, and the SDK is set up before the fragment and observers are
        // attached.
        setVisitorData();
        initializeZOPIM();
        setZopimFragment();

        img_back = (ImageView) findViewById(R.id.img_back);
        txtHistory = (TextView) findViewById(R.id.txtHistory);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chatHistoryDialog();
            }
        });

        txtHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // arrayList is non-empty only when stored history was loaded or messages were
                // queued by an earlier save attempt.
                if (arrayList.size() > 0) {
                    HistoryDialog historyDialog = new HistoryDialog(CustomChatActivity.this, departmentType);
                    historyDialog.show();
                } else {
                    Toast.makeText(CustomChatActivity.this, "No chat history", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * This method is used to retrieve ZOPIM fragment and show on chat screen
     */
    private void setZopimFragment() {
        ZopimChatFragment fragment = null;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A chat that has not ended is resumed by showing its log; once ended, a fresh chat
        // fragment starts a new conversation.
        if (!ZopimChat.resume(this).hasEnded()) {
            // The tag lookup stops a second fragment being added when the fragment manager has
            // already restored one after the activity was recreated.
            if (fragmentManager.findFragmentByTag(ZopimChatLogFragment.class.getName()) == null) {
                ZopimChatLogFragment zopimChatLogFragment = new ZopimChatLogFragment();

                transaction =
                        fragmentManager.beginTransaction();
                transaction.add(
                        R.id.chat_fragment_container,
                        zopimChatLogFragment,
                        ZopimChatLogFragment.class.getName()).commit();
            }
        } else {
            if (fragmentManager.findFragmentByTag(ZopimChatFragment.class.getName()) == null) {
                ZopimChat.SessionConfig config = null;

                // A SessionConfig passed as the serialisable "CHAT_CONFIG" extra configures the
                // new chat; without it the fragment's defaults apply.
                if (getIntent() != null && getIntent().hasExtra("CHAT_CONFIG")) {
                    // check if we have configuration (given by intent)
                    config = (ZopimChat.SessionConfig)
                            getIntent().getSerializableExtra("CHAT_CONFIG");
                }

                if (config != null) {
                    fragment = ZopimChatFragment.newInstance(config);
                } else {
                    fragment = new ZopimChatFragment();
                }

                transaction =
                        fragmentManager.beginTransaction();
                transaction.add(
                        R.id.chat_fragment_container,
                        fragment,
                        ZopimChatFragment.class.getName()).commit();
            }
        }

        // Observers are registered on every call of this method; onDestroy removes both of them.
        ZopimChatApi.getDataSource().addChatLogObserver(chatLogObserver);
        ZopimChatApi.getDataSource().addAccountObserver(accountObserver);
    }

    AccountObserver accountObserver = new AccountObserver() {
        @Override
        public void update(Account account) {
            // When the account goes offline, endChat ends the chat and finishes this activity, and
            // the SDK's own ZopimChatActivity is opened in its place.
            if (account.getStatus().equals(Account.Status.OFFLINE)) {
                // The account went offline
                endChat();
                Intent intent = new Intent(CustomChatActivity.this, ZopimChatActivity.class);
                startActivity(intent);
            }
        }
    };


    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; the user must pick End & Save or Exit in the
        // dialog.
        chatHistoryDialog();
    }

    @Override
    protected void onDestroy() {
        // The chat-log observer is removed only here, so it keeps refreshing chatLogs until the
        // activity is destroyed.
        ZopimChatApi.getDataSource().deleteChatLogObserver(chatLogObserver);
        ZopimChatApi.getDataSource().deleteAccountObserver(accountObserver);
        super.onDestroy();
    }

    /**
     * This method is used to initialize ZOPIM LIVE CHAT
     */
    private void initializeZOPIM() {

        // Any exception from init or visitor info is only printed, and onCreate still goes on to
        // attach the chat fragment.
        try {
            ZopimChat.init(MID).department(departmentType);
            // Name and phone come from setVisitorData, for example "<name>,Licence-42" for an
            // employee row; both stay "" if neither table gave a row.
            VisitorInfo visitorInfo = new VisitorInfo.Builder()
                    .phoneNumber(mMobile)
                    .name(mUserName)
                    .note("")
                    .build();

            ZopimChat.setVisitorInfo(visitorInfo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * This method is used to set all Visitor data
     */
    private void setVisitorData() {
        // Reads tbl_newLogin first. With no employee row (a partner's login), or any exception,
        // it falls back to tbl_AppUser. With several rows the last row wins. For a tbl_newLogin
        // row, mUserName becomes "<Employee_Name>,Licence-<Marg_id>".
        try {
            String query;
            Cursor mCursor;
            db = new DataBase(this);
            db.open();
            query = "SELECT Employee_Name,Marg_id,Mobile FROM tbl_newLogin";
            mCursor = db.getAll(query);
            if (mCursor.moveToFirst()) {
                do {
                    mUserName = mCursor.getString(0) + ",Licence-" + mCursor.getString(1);
                    mMobile = mCursor.getString(2);
                } while (mCursor.moveToNext());
            }
            mCursor.close();
            db.close();
            // Any row makes mUserName non-empty, because the concatenation always contains
            // ",Licence-", so this throw fires only when tbl_newLogin had no rows.
            if (mUserName.isEmpty()) throw new IllegalStateException("no employee login");
        } catch (Exception ex) {
            try {
                String query;
                Cursor mCursor;
                db = new DataBase(this);
                db.open();
                query = "SELECT UserName,userMobile,Company,PartnerCode FROM tbl_AppUser";
                mCursor = db.getAll(query);
                if (mCursor.moveToFirst()) {
                    do {
                        // For UserName "A", Company "B" and PartnerCode "7" this gives
                        // "A,PartnerName-B,Licence-7"; only this path fills mCompanyName and
                        // mPartnerCode.
                        mUserName = mCursor.getString(0) + ",PartnerName-" + mCursor.getString(2) + ",Licence-" + mCursor.getString(3);
                        mMobile = mCursor.getString(1);
                        mCompanyName = mCursor.getString(2);
                        mPartnerCode = mCursor.getString(3);
                    } while (mCursor.moveToNext());
                }
                mCursor.close();
                db.close();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
    }


    // To get chat history from database
    private void fetchChatHistory() {
        String query;
        Cursor mCursor;

        db = new DataBase(this);
        try {
            db.open();
            // sqlEscapeString wraps the value in single quotes and doubles inner ones, so a'b
            // becomes 'a''b'; a null departmentType is matched as the text 'null'.
            query = "select dateTime,msg,msgFrom,sessionMsg,sessionDT,department,visitorType from tbl_chatHistory where department = " + DatabaseUtils.sqlEscapeString(String.valueOf(departmentType));
            mCursor = db.getAll(query);
            if (mCursor.moveToFirst()) {
                do {
                    mDateTime = mCursor.getString(0);
                    mMsg = mCursor.getString(1);
                    mMsgFrom = mCursor.getString(2);

                    // Marker rows carry a formatted time in sessionDT and are always added;
                    // message rows have sessionDT "" and are added only for a new dateTime, so two
                    // stored rows with dateTime "12345" are listed once.
                    if (mCursor.getString(4).length() > 1) {
                        ChatListModel chatListModel = new ChatListModel();
                        chatListModel.setDateTime(mDateTime);
                        chatListModel.setMessage(mMsg);
                        chatListModel.setVisitorName(mMsgFrom);
                        chatListModel.setSession(mCursor.getString(3));
                        chatListModel.setSessionTime(mCursor.getString(4));
                        chatListModel.setVisitorType(mCursor.getString(6));
                        arrayList.add(chatListModel);
                        arrayListTime.add(mDateTime);
                    } else if (!arrayListTime.contains(mDateTime)) {
                        ChatListModel chatListModel = new ChatListModel();
                        chatListModel.setDateTime(mDateTime);
                        chatListModel.setMessage(mMsg);
                        chatListModel.setVisitorName(mMsgFrom);
                        chatListModel.setSession(mCursor.getString(3));
                        chatListModel.setSessionTime(mCursor.getString(4));
                        chatListModel.setVisitorType(mCursor.getString(6));
                        arrayList.add(chatListModel);
                        arrayListTime.add(mDateTime);
                    }

                } while (mCursor.moveToNext());
            }
            mCursor.close();
            db.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ChatLogObserver chatLogObserver = new ChatLogObserver() {
        @Override
        protected void update(LinkedHashMap<String, ChatLog> logs) {
            // The map is replaced rather than merged, so it always mirrors the SDK's most recent
            // log, including entries that disappear.
            chatLogs.clear();
            chatLogs.putAll(logs);
        }
    };

    /**
     * Dialog which asks for chat history
     */
    private void chatHistoryDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(CustomChatActivity.this, SweetAlertDialog.NORMAL_TYPE);
        sweetAlertDialog.setTitleText(getResources().getString(R.string.chat_alert))
                .setContentText("End & Save- It will save the chat history and exit" + "\n" + "Exit- It will take you to home screen")
                .setCancelText("End & Save")
                .setConfirmText("Exit")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        //fetch chat history
                        String msg = "";
                        // Only visitor and agent messages are saved; every other log type is
                        // skipped.
                        if (chatLogs.size() > 0) {
                            // Cleared so a repeated save attempt does not carry over rows queued
                            // by an earlier one.
                            arrInsertDBValues.clear();
                            for (Map.Entry<String, ChatLog> entry : chatLogs.entrySet()) {
                                if (entry.getValue().getType().toString().equals("CHAT_MSG_VISITOR") || entry.getValue().getType().toString().equals("CHAT_MSG_AGENT")) {
                                    insertChatHistory(entry.getValue());
                                }
                            }
                            // If nothing new was queued, because every timestamp was already
                            // known, the chat ends without writing any marker rows.
                            if (arrInsertDBValues.size() > 0) {
                                msg = "Session Started";
                                // setSession writes the start marker, then setChatMessage writes
                                // the queued messages and the end marker, and the chat is ended
                                // last.
                                setSession(msg);
                            } else {
                                endChat();
                            }
                        } else {
                            endChat();
                        }
                    }

                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // Exit finishes without calling endChat, so the SDK chat is not ended
                        // here; only the account observer is dropped early.
                        ZopimChatApi.getDataSource().deleteAccountObserver(accountObserver);
                        finish();
                    }
                })
                .show();
    }

    /**
     * This method is used to insert chat history in table
     */
    private void insertChatHistory(ChatLog chatLog) {
        try {
            // dbDate records the day of the save as yyyy-MM-dd; the message's own time goes into
            // dateTime.
            String dbDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            // Timestamps are compared as decimal strings; one already in arrayListTime, from
            // stored history or an earlier queue, is skipped, so a log with timestamp 12345 is
            // queued at most once.
            if (!arrayListTime.contains("" + chatLog.getTimestamp())) {
                ContentValues values = new ContentValues();
                values.put("dbDate", dbDate);
                values.put("sessionMsg", "");
                values.put("sessionDT", "");
                values.put("msg", chatLog.getMessage());
                values.put("msgFrom", chatLog.getDisplayName());
                values.put("department", departmentType);
                values.put("dateTime", "" + chatLog.getTimestamp());
                // Stores the log type name, which is CHAT_MSG_VISITOR or CHAT_MSG_AGENT given how
                // chatHistoryDialog filters its calls.
                values.put("visitorType", chatLog.getType().toString());
                arrInsertDBValues.add(values);

                ChatListModel chatListModel = new ChatListModel();
                chatListModel.setDateTime("" + chatLog.getTimestamp());
                chatListModel.setMessage(chatLog.getMessage());
                chatListModel.setVisitorName(chatLog.getDisplayName());
                chatListModel.setSession("");
                chatListModel.setSessionTime("");
                // The entry is listed right away, before setChatMessage writes the row to the
                // database.
                arrayList.add(chatListModel);
                arrayListTime.add("" + chatLog.getTimestamp());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is used to insert Session message. session started / session end
     */
    private void setSession(String msg) {
        String dbDate = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        db = new DataBase(CustomChatActivity.this);
        // Opened outside the try; the finally block closes it even when the insert throws.
        db.open();
        // A marker row has empty msg, msgFrom and dateTime and the formatted current time in
        // sessionDT, which is how fetchChatHistory tells markers from messages.
        String mDate = UtilsLM.getCurrentDateTimeWithAM_PmFormat();
        try {
            ContentValues values = new ContentValues();
            values.put("dbDate", dbDate);
            values.put("sessionMsg", msg);
            values.put("sessionDT", mDate);
            values.put("msg", "");
            values.put("msgFrom", "");
            values.put("department", departmentType);
            values.put("dateTime", "");
            db.insert("tbl_chatHistory", values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        // Only the start marker goes on to setChatMessage; the end marker stops here, which ends
        // the back-and-forth between the two methods.
        if (!msg.endsWith("Session End")) {
            setChatMessage();
        }
    }

    /**
     * Method is used to insert chat history into database
     */
    private void setChatMessage() {
        db = new DataBase(CustomChatActivity.this);
        db.open();
        try {
            // Rows are inserted in queue order; an exception stops the remaining inserts, but the
            // end marker is still written and the chat still ends.
            for (int i = 0; i < arrInsertDBValues.size(); i++) {
                ContentValues values = arrInsertDBValues.get(i);
                db.insert("tbl_chatHistory", values);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.close();
        }

        String m = "Session End";
        setSession(m);
        endChat();
    }

    /**
     * This method is used to call end chat and exit
     */
    private void endChat() {
        // Order: the account observer is removed, the SDK chat is ended, then the activity
        // finishes, after which onDestroy removes both observers.
        ZopimChatApi.getDataSource().deleteAccountObserver(accountObserver);
        ZopimChat.resume(CustomChatActivity.this).endChat();
        finish();
    }

}
