/*
 * Drives the partner home screen. onCreateView inflates the layout, reads the partner's identity
 * from the local tbl_AppUser table, wires each tile to an activity, a mail chooser or a dialog,
 * and starts CallToLoadURL to fetch the featured video list and play its first entry. Video data
 * flows from the web service into the static youtubeList, which the favourite toggles and the
 * share tile then read at index 0. The lead tile either goes straight to LoginUserAsyncTask or
 * first runs a Firebase phone OTP round trip. That round trip's callbacks, built in
 * initializeFirebase, show an OTPDialogLead, whose events the host activity relays back through
 * the DialogEvents methods. The shared db field is reopened and closed by each handler, and
 * initializeFirebase must run before any tile click because it creates mCallbacks and the progress
 * dialog.
 */
package com.aldalia.margpartner.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.aldalia.margpartner.R;
import com.aldalia.margpartner.activity.AskMeActivity;
import com.aldalia.margpartner.activity.CarePortalActivity;
import com.aldalia.margpartner.activity.CustomChatActivity;
import com.aldalia.margpartner.activity.DialogEvents;
import com.aldalia.margpartner.activity.DepartmentListActivity;
import com.aldalia.margpartner.activity.NewFeaturesActivity;
import com.aldalia.margpartner.activity.PendingTicketsActivity;
import com.aldalia.margpartner.activity.ProblemListActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.activity.VideoListActivity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.activity.LeadManagementActivity;
import com.aldalia.margpartner.leadmanagement.activity.OTPDialogLead;
import com.aldalia.margpartner.leadmanagement.model.LeadModel;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;
import com.aldalia.margpartner.modelclass.CombineDataSetNew;
import com.aldalia.margpartner.modelclass.TicketModel;
import com.aldalia.margpartner.services.WebServicesNew;
import com.aldalia.margpartner.utility.Utils;
import com.zopim.android.sdk.api.ZopimChat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DialogEvents so the host activity can route the OTP dialog's cancel, submit and
 * resend actions to this fragment.
 */
public class HomeFragment extends Fragment implements DialogEvents {
    /**
     * Aliases the static list in MenuDynamic rather than copying it, so every clear or add done
     * here is seen by that class and by any other holder of the same list.
     */
    public static ArrayList<TicketModel> youtubeList = com.aldalia.margpartner.bssActvity.activity.views.MenuDynamic.youtubeList;
    private static final int URL_LOADER = 1;
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static YouTubePlayer mPlayer;
    /**
     * Chat department passed to CustomChatActivity; static, so the value chosen in the last chat
     * options dialog is reused when an unfinished chat is resumed.
     */
    public static String departmentType = "";
    /**
     * Written on the loader's background thread and again in onPostExecute, then read later by the
     * player listener when it cues the video.
     */
    private static String VIDEO_ID = "";
    private static final String TAG = "CallLog";
    /**
     * Static so the dialog outlives a single fragment instance; null means no OTP dialog is open,
     * which both onCodeSent and onVerificationCompleted test to choose their path.
     */
    private static OTPDialogLead dialogOTP;

    /**
     * Set by callToLoadCurrentAnd30DaysPreviousDate as yyyy-MM-dd strings; mThirtyDaysPrevDate is
     * the cutoff handed to removeSpecificHistory.
     */
    private String mCurrentDate = "";
    private String mThirtyDaysPrevDate = "";
    String title = "";
    String description = "";
    String mVideoId = "";
    LinearLayout linlaHeaderProgress, ll_ask_me, ll_marg_care_portal, ll_queries, ll_new_feature, ll_lead_management, krcAction, ll_livechat, ll_send_email, ll_call, ll_vedio, ll_pending_tickets, ll_online_payment;
    private DataBase db;
    /**
     * Both filled from the last row of tbl_AppUser in onCreateView.
     */
    String mCallNumbers = "";
    String mOtmName = "";
    /**
     * 0 for the general radio button, 1 otherwise; set by the chat options dialog.
     */
    int mChatProblemType = 0;
    ArrayList<String> arrayList = new ArrayList<String>();
    private LinearLayout ll_more;
    private LinearLayout ll_favourite, ll_unfavourite;
    private TextView tv_title;
    private TextView tv_views;
    private TextView tv_more;
    private ImageView iv_like;
    private ImageView iv_dislike;
    private ImageView iv_share;
    private ImageView iv_download;
    private ImageView iv_info;
    private LinearLayout ll_share;
    private LinearLayout ll_info;
    private TextView tv_like;
    private TextView tv_dislike;
    private static SharedPreferences sharedPreferences;
    private TextView tv_top_ten;
    private String mParam1;
    private String mParam2;
    private FirebaseAuth mAuth;
    /**
     * Saved by onCodeSent on every send, including resends, and used by submitOTP.
     */
    private String mVerificationId = "";
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks;
    /**
     * Progress dialog created in initializeFirebase; LoginUserAsyncTask replaces it with its own
     * instance, so later shows and dismisses act on whichever instance was assigned last.
     */
    private SweetAlertDialog mSweetAlertDialog;

    private OnFragmentInteractionListener mListener;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * M_No from tbl_AppUser, read when the lead tile is tapped; the OTP goes to add_countrycode
     * plus this number, and a successful lead login marks the tbl_LoginMaster row with this M_No.
     */
    private String mPartnerMobileNumber = "";
    /**
     * Prepended to the partner number, so a ten-digit local number becomes a +91
     * international-format string before it reaches Firebase.
     */
    private String add_countrycode = "+91";
    /**
     * userMobile from tbl_AppUser; the number LoginUserAsyncTask sends to the lead login service.
     */
    private String loginUserNumber = "";
    /**
     * URL of the first video entry, set during loading and shared as text by the share tile.
     */
    String mYoutubeURL;
    /**
     * Filled from the last row of tbl_AppUser in onCreateView; mPartnerCode goes to the lead login
     * and mUserMobile into the support mail subject.
     */
    String mPartnerId, mPartnerName = "", mPartnerCode = "", mUserName = "", mUserMobile;

    /**
     * Packs the two strings into the argument bundle so they survive re-creation of the fragment;
     * onCreate reads them back.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so any arguments
     * must travel through newInstance.
     */
    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mParam1 and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must precede any tile click, because it builds mCallbacks and the progress dialog that
        // the lead tile and the OTP callbacks use.
        initializeFirebase();
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_views = (TextView) view.findViewById(R.id.tv_views);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        iv_share = (ImageView) view.findViewById(R.id.iv_share);
        iv_download = (ImageView) view.findViewById(R.id.iv_download);
        ll_info = (LinearLayout) view.findViewById(R.id.ll_info);
        linlaHeaderProgress = (LinearLayout) view.findViewById(R.id.linlaHeaderProgress);
        // Html.fromHtml strips the markup and String.valueOf drops the styling, so the alert shows
        // plain text of the first video's title and description; both are empty until loading
        // succeeds.
        ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(String.valueOf(Html.fromHtml(title)))
                        .setContentText(String.valueOf(Html.fromHtml(description)))
                        .setConfirmText("OK")
                        .show();
            }
        });
        // Each row overwrites the fields, so with several rows the last one wins and an empty
        // table leaves the defaults; errors are printed and the screen still builds.
        try {
            db = new DataBase(getActivity());
            db.open();
            Cursor c = db.getSingle("SELECT Otm_Name,Call_PhoneNo,UserName FROM tbl_AppUser");
            try {
                if (c.moveToFirst()) {
                    do {
                        mOtmName = c.getString(0);
                        c.getString(2);
                        mCallNumbers = c.getString(1);
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        // Second read of the same table for the identity fields; mPartnerId and mUserMobile stay
        // null if the table is empty or the query fails.
        try {
            db = new DataBase(getActivity());
            db.open();
            Cursor c = db.getSingle("SELECT PartnerID,Company,PartnerCode,UserName,userMobile FROM tbl_AppUser");
            try {
                if (c.moveToFirst()) {
                    do {
                        mPartnerId = c.getString(0);
                        mPartnerName = c.getString(1);
                        mPartnerCode = c.getString(2);
                        mUserName = c.getString(3);
                        mUserMobile = c.getString(4);
                    } while (c.moveToNext());
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        ll_more = (LinearLayout) view.findViewById(R.id.ll_more);
        ll_call = (LinearLayout) view.findViewById(R.id.ll_call);
        ll_pending_tickets = (LinearLayout) view.findViewById(R.id.ll_pending_tickets);
        ll_queries = (LinearLayout) view.findViewById(R.id.ll_queries);
        ll_online_payment = (LinearLayout) view.findViewById(R.id.ll_online_payment);
        ll_new_feature = (LinearLayout) view.findViewById(R.id.ll_new_feature);
        ll_lead_management = (LinearLayout) view.findViewById(R.id.ll_lead_management);
        ll_marg_care_portal = (LinearLayout) view.findViewById(R.id.ll_marg_care_portal);
        ll_marg_care_portal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CarePortalActivity.class);
                startActivity(intent);
            }
        });
        // Decides between enabling lead management through an OTP and logging straight in, based
        // on isLead in tbl_LoginMaster.
        ll_lead_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default "0" means an empty tbl_LoginMaster or a failed query leads to the
                // OTP prompt.
                String userLoginStatus = "0";
                try {
                    db = new DataBase(getActivity());
                    db.open();
                    Cursor c = db.getAll("select isLead from tbl_LoginMaster");
                    if (c.moveToFirst()) {
                        do {
                            userLoginStatus = c.getString(0);
                        } while (c.moveToNext());
                    }
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reuses the connection opened above; the partner mobile (M_No) feeds the OTP and
                // the user mobile feeds the lead login.
                try {
                    Cursor c = db.getAll("SELECT UserName,M_No,Company,userMobile FROM tbl_AppUser");
                    if (c.moveToFirst()) {
                        do {
                            mPartnerMobileNumber = c.getString(1);
                            loginUserNumber = c.getString(3);
                        } while (c.moveToNext());
                    }
                    c.close();
                    db.close();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
                // isLead "0" means lead management is not yet enabled, so the user must confirm an
                // OTP; any other value skips the OTP and logs in right away.
                if (userLoginStatus.equalsIgnoreCase("0")) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    sweetAlertDialog.setTitleText("Enable Lead?");
                    sweetAlertDialog.setContentText("An OTP to the Partner Mobile will be send.You need the OTP to Proceed. Do You want to Proceed?");
                    sweetAlertDialog.setCancelText("No,cancel");
                    sweetAlertDialog.setConfirmText("Yes,Proceed");
                    sweetAlertDialog.showCancelButton(true);
                    // Confirming shows the progress dialog and asks Firebase to send a code; the
                    // flow continues in the mCallbacks methods.
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                            mSweetAlertDialog.show();
                            startPhoneNumberVerification(add_countrycode + mPartnerMobileNumber);
                        }
                    });
                    sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    });
                    sweetAlertDialog.show();
                } else {
                    new LoginUserAsyncTask().execute();
                }
            }
        });
        ll_ask_me = (LinearLayout) view.findViewById(R.id.ll_ask_me);
        ll_ask_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AskMeActivity.class);
                startActivity(intent);
            }
        });
        ll_send_email = (LinearLayout) view.findViewById(R.id.ll_send_email);
        ll_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mail subject becomes "<user mobile>,<epoch milliseconds>"; the parse
                // requires Utils.getCurrentDate1 to return text matching this pattern.
                Date date = null;
                String date2 = Utils.getCurrentDate1();
                SimpleDateFormat ss = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
                try {
                    date = ss.parse(date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The pattern keeps whole seconds only, so the milliseconds sent are always a
                // multiple of 1000.
                Long test = date.getTime();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.fromParts(
                        "mailto", "partner-support@company.example", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, mUserMobile + "," + test);
                startActivity(Intent.createChooser(intent, "Send email"));
            }
        });
        ll_new_feature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), NewFeaturesActivity.class);
                startActivity(intent);
            }
        });

        ll_queries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ProblemListActivity.class);
                startActivity(intent);
            }
        });
        ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SplashActvity.getPreferences("feedback", "");
                Intent intent = new Intent(getActivity(), DepartmentListActivity.class);
                startActivity(intent);
            }
        });

        ll_pending_tickets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PendingTicketsActivity.class);
                startActivity(intent);
            }
        });

        // Zopim's resume reports whether the last chat session has ended; an open session reopens
        // the chat directly with the last departmentType, otherwise the department must be picked
        // first.
        ll_online_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean hasEnded = ZopimChat.resume(getActivity()).hasEnded();
                if (!hasEnded) {
                    Intent zopimChatIntent = new Intent(getActivity(), CustomChatActivity.class);
                    zopimChatIntent.putExtra("departmentType", departmentType);
                    startActivity(zopimChatIntent);
                } else {
                    showChatOptionsDialog();
                }
            }
        });

        // The video list loads only when Utils.haveInternet reports a connection; otherwise a
        // one-button warning is shown and nothing retries.
        boolean connected = Utils.haveInternet(getActivity());
        if (connected) {
            new CallToLoadURL().execute();
        } else {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setContentText("Internet Not available!");
            sweetAlertDialog.setConfirmText("Ok,got it!");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    sDialog.dismissWithAnimation();
                }
            });
            sweetAlertDialog.show();
        }
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoListActivity.class);
                startActivity(intent);
            }
        });

        // Shares the first video's title and URL as plain text; both stay empty or null until
        // loading succeeds.
        ll_share = (LinearLayout) view.findViewById(R.id.ll_share);
        ll_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, mYoutubeURL);
                startActivity(Intent.createChooser(sharingIntent, "Share this video"));
            }
        });

        // Both favourite tiles require youtubeList to hold at least one entry and act on index 0,
        // the video on screen.
        ll_favourite = (LinearLayout) view.findViewById(R.id.ll_favourite);
        ll_favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the visible favourite tile stores status "0" and swaps to the other
                // tile; onPostExecute shows ll_favourite exactly when the stored status is "1".
                ll_unfavourite.setVisibility(View.VISIBLE);
                ll_favourite.setVisibility(View.GONE);
                mVideoId = "";
                mVideoId = youtubeList.get(0).getVideoId();
                db = new DataBase(getActivity());
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    // An existing row is updated in place and a missing row is inserted, so each
                    // video keeps a single status row; the id is quoted with sqlEscapeString
                    // before being concatenated.
                    Cursor c = db.getAll("select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId));
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("videoId", c.getString(0));
                        values.put("favouriteStatus", "0");
                        db.update1("tbl_videoFavourite", values, "videoId", DatabaseUtils.sqlEscapeString(mVideoId), "sd", true);
                        youtubeList.get(0).setVideoStatus("0");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "0");
                        db.insert("tbl_videoFavourite", values);
                        youtubeList.get(0).setVideoStatus("0");
                    }
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
            }
        });

        ll_unfavourite = (LinearLayout) view.findViewById(R.id.ll_unfavourite);
        ll_unfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the favourite handler: stores "1" for the current video and swaps the
                // tiles back.
                ll_unfavourite.setVisibility(View.GONE);
                ll_favourite.setVisibility(View.VISIBLE);
                mVideoId = "";
                mVideoId = youtubeList.get(0).getVideoId();
                db = new DataBase(getActivity());
                try {
                    db.open();
                    ContentValues values = new ContentValues();
                    Cursor c = db.getAll("select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(mVideoId));
                    if (c.getCount() > 0) {
                        c.moveToFirst();
                        values.put("videoId", c.getString(0));
                        values.put("favouriteStatus", "1");
                        db.update1("tbl_videoFavourite", values, "videoId", DatabaseUtils.sqlEscapeString(mVideoId), "sd", true);
                        youtubeList.get(0).setVideoStatus("1");
                    } else {
                        values.put("videoId", mVideoId);
                        values.put("favouriteStatus", "1");
                        db.insert("tbl_videoFavourite", values);
                        youtubeList.get(0).setVideoStatus("1");
                    }
                    c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    db.close();
                }
            }
        });
        return view;
    }

    /**
     * Forwards to the listener only when one is set; onDetach clears it.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Asks Firebase to send an SMS code with a 60-second timeout; results arrive on mCallbacks,
     * bound to the host activity.
     */
    private void startPhoneNumberVerification(String phoneNumber) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                getActivity(),               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks
    }

    /**
     * Builds the shared progress dialog and the phone verification callbacks, which decide between
     * showing the OTP dialog, filling it in, or logging in directly.
     */
    private void initializeFirebase() {
        mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mSweetAlertDialog.setTitleText("Sending OTP to Partner Mobile No.");
        mSweetAlertDialog.setCancelable(true);
        mAuth = FirebaseAuth.getInstance();
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            // Firebase verified the number without manual entry, by instant verification or an
            // auto-read SMS. With the OTP dialog open it only fills in the code, which can be null
            // for instant verification, so the user still submits; with no dialog it starts the
            // lead login directly.
            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (dialogOTP != null) {
                    EditText et_otp = (EditText) dialogOTP.findViewById(R.id.et_otp);
                    String otpCode = credential.getSmsCode();
                    if (otpCode != null) {
                        et_otp.setText(otpCode);
                    }
                } else {
                    if (dialogOTP == null) {
                        new LoginUserAsyncTask().execute();
                    }
                }
            }

            // Any failure closes the progress dialog and shows a toast; an open OTP dialog stays
            // open.
            @Override
            public void onVerificationFailed(FirebaseException e) {
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                if (e instanceof Exception) {
                    Toast.makeText(getActivity(), "OTP Sending fail!", Toast.LENGTH_LONG).show();
                }
            }

            // Runs after the SMS is sent; a resend with the dialog already open only refreshes
            // mVerificationId and mResendToken.
            @Override
            public void onCodeSent(String verificationId,
                                   PhoneAuthProvider.ForceResendingToken token) {
                mVerificationId = verificationId;
                mResendToken = token;
                if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                    mSweetAlertDialog.dismiss();
                }
                // The code is typed into the lead OTP dialog, whose events the host activity
                // hands back to this fragment.
                if (dialogOTP == null) {
                    dialogOTP = new OTPDialogLead(getActivity(), mVerificationId);
                    dialogOTP.show();
                }
            }
        };

    }

    /**
     * Lets the user pick the chat department before a new chat starts; departmentType is reset to
     * "Partner Care" each time the dialog opens.
     */
    public void showChatOptionsDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.chat_options_layout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String[] chatQueries = getResources().getStringArray(R.array.chat_query_type);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, chatQueries);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        RadioGroup rg_row1 = (RadioGroup) dialog.findViewById(R.id.rg_row1);
        final RadioButton rb_general = (RadioButton) dialog.findViewById(R.id.rb_general);
        final RadioButton rb_accounts = (RadioButton) dialog.findViewById(R.id.rb_accounts);
        departmentType = "Partner Care";
        // Keeps departmentType in step with the radio buttons; any checked button other than
        // general maps to accounts.
        rg_row1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.getId();
                if (rb_general.isChecked()) {
                    mChatProblemType = 0;
                    departmentType = "Partner Care";
                } else {
                    mChatProblemType = 1;
                    departmentType = "accounts";
                }
            }
        });
        ImageView iv_crose_dialog = (ImageView) dialog.findViewById(R.id.iv_crose_dialog);
        iv_crose_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This must run first, because it sets mThirtyDaysPrevDate, the cutoff passed to
                // removeSpecificHistory.
                callToLoadCurrentAnd30DaysPreviousDate();
                try {
                    db = new DataBase(getActivity());
                    db.open();
                    db.removeSpecificHistory(mThirtyDaysPrevDate);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The department is read again from the radio buttons here, so the extra matches
                // the checked button even if the change listener never fired.
                Intent zopimChatIntent = new Intent(getActivity(), CustomChatActivity.class);
                if (rb_general.isChecked()) {
                    mChatProblemType = 0;
                    departmentType = "Partner Care";
                    zopimChatIntent.putExtra("departmentType", "Partner Care");
                } else {
                    mChatProblemType = 1;
                    departmentType = "accounts";
                    zopimChatIntent.putExtra("departmentType", "accounts");
                }
                startActivity(zopimChatIntent);
                dialog.dismiss();
            }
        });
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * This sets mCurrentDate to today and mThirtyDaysPrevDate to 30 days earlier, both as
     * "yyyy-MM-dd".
     */
    private void callToLoadCurrentAnd30DaysPreviousDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        mCurrentDate = sdf.format(c.getTime());

        try {
            // Re-parsing the formatted date sets the time to midnight; DAY_OF_YEAR arithmetic then
            // rolls across month and year borders, e.g. day 5 of a year minus 30 days lands early
            // in December of the previous year.
            c.setTime(sdf.parse(mCurrentDate));
            c.add(Calendar.DAY_OF_YEAR, -30);  // go back 30 days
            mThirtyDaysPrevDate = sdf.format(c.getTime());
            Log.d("a", "a");
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the featured video list on a background thread and turns each Details entry into a
     * TicketModel carrying its stored favourite status. On the UI thread it then installs the list
     * into youtubeList and starts the player for the first entry.
     */
    class CallToLoadURL extends AsyncTask<String, Void, CombineDataSetNew> {
        /**
         * Set to "Yes" once the service returns a reply; onPostExecute treats "No" as a server or
         * network failure.
         */
        String mServerResponse = "No";
        /**
         * Built off the UI thread and copied into youtubeList only in onPostExecute.
         */
        ArrayList<TicketModel> loadedList = new ArrayList<TicketModel>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            linlaHeaderProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected CombineDataSetNew doInBackground(String... strings) {
            // Its own connection: the tile handlers open and close the shared db field meanwhile.
            DataBase db = new DataBase(getActivity());
            CombineDataSetNew cdsn = null;
            try {
                db.open();
                cdsn = WebServicesNew.getURLs("1");
                // A null reply returns early; the finally block still closes the connection.
                if (cdsn == null) {
                    mServerResponse = "No";
                    return null;
                }
                if (cdsn != null) {
                    mServerResponse = "Yes";
                    // youtubeList is replaced on the UI thread only after a non-null reply. A
                    // failed call keeps the list from the previous load. The list is static, so it
                    // outlives this fragment instance.
                    loadedList.clear();
                    // Every entry must carry youtube_URL, title and description; a missing key
                    // throws JSONException and the outer catch returns null.
                    org.json.JSONArray detailsArray = cdsn.getJosnObj().getJSONArray("Details");
                    if (detailsArray.length() > 0) {
                        // For a URL ending "watch?v=abc123" the id is "abc123". A URL without "="
                        // throws ArrayIndexOutOfBoundsException and the outer catch returns null,
                        // but mServerResponse is already "Yes", so onPostExecute still installs
                        // the entries parsed before it.
                        for (int i = 0; i < detailsArray.length(); i++) {
                            JSONObject detailsObject = detailsArray.getJSONObject(i);
                            // the video id is the part of the URL after "="
                            VIDEO_ID = detailsObject.getString("youtube_URL").split("=")[1];
                            JSONObject jsonObject2 = detailsArray.getJSONObject(0);
                            // Reads index 0 on every pass, so mYoutubeURL always ends as the first
                            // entry's URL.
                            mYoutubeURL = jsonObject2.getString("youtube_URL");
                            String videoTitle = detailsObject.getString("title");
                            String des = detailsObject.getString("description");
                            TicketModel ticketModel = new TicketModel();
                            ticketModel.setVideoTitle(videoTitle);
                            ticketModel.setVideoDescription(des);
                            ticketModel.setVideoId(VIDEO_ID);
                            ticketModel.setVideoUrl(detailsObject.getString("youtube_URL"));
                            try {
                                ContentValues values = new ContentValues();
                                // A video with no tbl_videoFavourite row counts as not favourite
                                // ("0"); a failed lookup leaves the status unset and the entry is
                                // still added.
                                Cursor c = db.getAll("select videoId, favouriteStatus from tbl_videoFavourite where videoId = " + DatabaseUtils.sqlEscapeString(VIDEO_ID));
                                if (c.getCount() > 0) {
                                    c.moveToFirst();
                                    ticketModel.setVideoStatus(c.getString(1));
                                } else {
                                    ticketModel.setVideoStatus("0");
                                }
                                c.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            loadedList.add(ticketModel);
                            Log.d("a", "a");
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                db.close();
            }

            return cdsn;
        }

        @Override
        protected void onPostExecute(CombineDataSetNew combineDataSetNew) {
            super.onPostExecute(combineDataSetNew);
            linlaHeaderProgress.setVisibility(View.GONE);
            // A "No" response leaves youtubeList as it was; the error dialog is skipped once the
            // fragment is detached.
            if (mServerResponse.equalsIgnoreCase("No")) {
                if (getActivity() != null) Utils.customDialog(getActivity(), "Server is not reponding / Internet connectivity Issue");
            } else {
                // Replaces the shared list's contents in place, keeping the alias to MenuDynamic's
                // list.
                youtubeList.clear();
                youtubeList.addAll(loadedList);
                // With an empty list, get(0) throws and is caught here, so neither tile changes;
                // the isEmpty return below then skips the title and player.
                try {
                    if (youtubeList.get(0).getVideoStatus().equalsIgnoreCase("1")) {
                        ll_unfavourite.setVisibility(View.GONE);
                        ll_favourite.setVisibility(View.VISIBLE);
                    } else {
                        ll_unfavourite.setVisibility(View.VISIBLE);
                        ll_favourite.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (youtubeList.isEmpty()) {
                    return;
                }
                // The first entry drives the title, the info dialog and the player.
                title = youtubeList.get(0).getVideoTitle();
                tv_title.setText(title);
                description = youtubeList.get(0).getVideoDescription();
                VIDEO_ID = youtubeList.get(0).getVideoId();
                try {
                    playYoutubeVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Adds a new player fragment into youtube_layout on each call; the API key is the four
         * string resources joined in order.
         */
        private void playYoutubeVideo() {
            YouTubePlayerSupportFragment youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.youtube_layout, youTubePlayerFragment).commit();
            youTubePlayerFragment.initialize(getString(R.string.google_api_key1) + getString(R.string.google_api_key2) +
                            getString(R.string.google_api_key3) + getString(R.string.google_api_key4),
                    new YouTubePlayer.OnInitializedListener() {
                        // The player is kept in the static mPlayer. A restored player is not cued
                        // again, so playback continues where it was; the More Videos link is
                        // underlined only once the player is ready.
                        @Override
                        public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                            if (null == player) return;
                            mPlayer = player;
                            // Start buffering
                            if (!wasRestored) {
                                player.cueVideo(VIDEO_ID);
                                player.play();

                            }
                            youtubeList.size();
                            SpannableString spanString = new SpannableString("More Videos");
                            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
                            tv_more.setText(spanString);
                        }

                        // Shows the initialization result to the user and logs it; there is no
                        // retry.
                        @Override
                        public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                            // YouTube error
                            String errorMessage = youTubeInitializationResult.toString();
                            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                            Log.d("errorMessage:", errorMessage);
                        }
                    });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Leaving the screen dismisses any OTP dialog, so a later code send creates a fresh one.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelOTPDialogShow();
    }

    /**
     * Clears the static dialogOTP so onCodeSent can show a new dialog; the progress dialog is
     * dismissed only when an OTP dialog existed.
     */
    public void cancelOTPDialogShow() {
        if (dialogOTP != null) {
            dialogOTP.dismiss();
            dialogOTP = null;
            if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
        }
    }

    @Override
    public void cancelOTPDialog() {
        cancelOTPDialogShow();
    }

    /**
     * Ignores the id passed in and uses mVerificationId, which onCodeSent refreshes on every send,
     * so after a resend the latest id is used even though the open dialog was built with the first
     * one.
     */
    @Override
    public void submitOTP(String otp, String verificationId) {
        verifyPhoneNumberWithCode(mVerificationId, otp);
    }

    /**
     * Resends to the same number with the token saved by onCodeSent; results come back through the
     * same mCallbacks.
     */
    @Override
    public void resendOTP() {
        resendVerificationCode(add_countrycode + mPartnerMobileNumber, mResendToken);
    }

    /**
     * Part of DialogEvents; has no effect here.
     */
    @Override
    public void submitVerification(String mobileNo) {
    }

    /**
     * Combines the verification id and the typed code into a credential and signs in with it.
     */
    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
    }

    private void resendVerificationCode(String phoneNumber,
                                        PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                60,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                getActivity(),               // Activity (for callback binding)
                mCallbacks,         // OnVerificationStateChangedCallbacks
                token);             // ForceResendingToken from callbacks
    }

    /**
     * On success this starts the lead login; on failure it marks the OTP field for 1500 ms, then
     * clears the error and focus. The listener is bound to the host activity's lifecycle.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // The error is shown on the OTP field while the OTP dialog is still open.
                        final EditText et_otp = dialogOTP != null ? (EditText) dialogOTP.findViewById(R.id.et_otp) : null;
                        if (mSweetAlertDialog != null) {
                            mSweetAlertDialog.dismiss();
                        }
                        if (task.isSuccessful()) {
                            new LoginUserAsyncTask().execute();
                        } else {
                            if (task.getException() instanceof Exception && et_otp != null) {
                                et_otp.setError("OTP verification fail!.");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        et_otp.setError(null);
                                        et_otp.clearFocus();
                                    }
                                }, 1500);
                            }
                        }
                    }
                });
    }

    /**
     * Offers call or email. The call button only closes the dialog; the email button opens a mail
     * chooser whose subject is "Inquiry/Support", two spaces and today's date as dd-MMM-yyyy.
     */
    public void showEmailPhoneDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_layout1);
        final Button btn_call = (Button) dialog.findViewById(R.id.btn_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final Button btn_email = (Button) dialog.findViewById(R.id.btn_email);
        btn_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Calendar c = Calendar.getInstance();
                String currentDate = "";
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
                currentDate = sdf.format(c.getTime());
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.fromParts(
                        "mailto", "help@company.example ", null));
                intent.putExtra(Intent.EXTRA_SUBJECT, "Inquiry/Support" + "  " + currentDate);
                startActivity(Intent.createChooser(intent, "Send email"));
            }
        });
        dialog.show();
    }

    /**
     * Logs the user into lead management with the user mobile, partner code and device IMEI. On
     * success it records the login locally and switches to LeadManagementActivity, closing the
     * host activity.
     */
    class LoginUserAsyncTask extends AsyncTask<String, Void, LeadModel> {

        /**
         * Stays "No" when the service returns null or a call throws before the status check; set
         * to "Yes" for any status other than Failure.
         */
        String mServerResponse = "No";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Replaces the shared progress dialog, so the OTP callbacks and onPostExecute dismiss
            // this one.
            mSweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
            mSweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mSweetAlertDialog.setTitleText("Verifying your details...");
            mSweetAlertDialog.setCancelable(true);
            mSweetAlertDialog.show();
        }

        @Override
        protected LeadModel doInBackground(String... strings) {
            String imei = UtilsLM.getIMEI(getActivity());
            LeadModel leadModel = null;
            try {
                leadModel = WebServicesNew.loginLeadManagement(loginUserNumber, mPartnerCode, imei);
                if (leadModel == null) {
                    mServerResponse = "No";
                    return leadModel;
                }
                if (leadModel != null && !leadModel.getStatus().equalsIgnoreCase("Failure")) {
                    mServerResponse = "Yes";
                    // The user id is the first value of the array at index 1 of Data; it is
                    // inserted into tbl_userLogin as pUserID, and an insert error is printed
                    // without stopping the login.
                    JSONArray resultArray = leadModel.getJsonObject().getJSONArray("Data");
                    JSONArray valuesArray = resultArray.getJSONArray(1);
                    String userId = valuesArray.optString(0);
                    try {
                        DataBase db = new DataBase(getActivity());
                        db.open();
                        ContentValues values = new ContentValues();
                        values.put("pUserID", userId);
                        db.insert("tbl_userLogin", values);
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return leadModel;
        }

        @Override
        protected void onPostExecute(LeadModel leadModel) {
            super.onPostExecute(leadModel);
            if (mSweetAlertDialog != null && mSweetAlertDialog.isShowing()) {
                mSweetAlertDialog.dismiss();
            }
            try {
                // Only "Success" switches screens. tbl_CheckLoginLM gets userLogin "True" and the
                // tbl_LoginMaster row for the partner mobile gets isLead "1", so the next lead
                // tile tap skips the OTP.
                if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Success")) {
                    try {
                        db = new DataBase(getActivity());
                        db.open();
                        ContentValues values = new ContentValues();
                        values.put("userLogin", "True");
                        db.insert("tbl_CheckLoginLM", values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.close();
                    }
                    try {
                        db = new DataBase(getActivity());
                        db.open();
                        ContentValues values = new ContentValues();
                        values.put("isLead", "1");
                        db.update1("tbl_LoginMaster", values, "M_No", DatabaseUtils.sqlEscapeString(mPartnerMobileNumber), "sd", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        db.close();
                    }
                    Intent intent = new Intent(getActivity(), LeadManagementActivity.class);
                    startActivity(intent);
                    // finish() closes the host activity, so Back from lead management does not
                    // return here.
                    getActivity().finish();
                } else if (leadModel != null && leadModel.getStatus().equalsIgnoreCase("Failure")) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Failure").setContentText(leadModel.getMessage()).show();
                } else if (mServerResponse.equalsIgnoreCase("No")) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setTitleText("Failed").setContentText(getResources().getString(R.string.internet)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Callback for the host; only onButtonPressed calls it, and only when mListener is set.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
