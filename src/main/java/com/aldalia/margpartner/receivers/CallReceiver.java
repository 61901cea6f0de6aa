/*
 * Watches phone-call broadcasts. When an outgoing call to a number listed in the local database
 * ends, it opens the feedback form; a ringing incoming call instead starts an incoming-call lookup
 * and screen. onReceive first reloads the known numbers through showCallNumberList, then either
 * records the dialed number or maps the state string to a TelephonyManager state and passes it to
 * onCallStateChanged. The last state, the incoming flag and the saved number are static, so they
 * persist across broadcasts and receiver instances, and each transition is judged against the
 * state left by the previous broadcast.
 */
package com.aldalia.margpartner.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.aldalia.margpartner.activity.FeedbackFormActivity;
import com.aldalia.margpartner.activity.SplashActvity;
import com.aldalia.margpartner.database.DataBase;
import com.aldalia.margpartner.leadmanagement.activity.IncomingCallActivity;
import com.aldalia.margpartner.leadmanagement.utility.UtilsLM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CallReceiver extends BroadcastReceiver {
    DataBase db;
    /**
     * Filled by showCallNumberList with numbers stripped of dashes and spaces, and matched against
     * the saved number by exact string equality. Being an instance field, it starts empty for each
     * receiver object.
     */
    ArrayList<String> call_numbers = new ArrayList<String>();
    @Override
    public void onReceive( Context context, Intent intent) {
         // Loaded before the action is checked, so the list is current when an idle state later
         // decides whether to show feedback.
         showCallNumberList(context);
        // The outgoing-call broadcast only stores the dialed number; the OFFHOOK and IDLE state
        // broadcasts that follow use it. getAction() must be non-null here, or equals throws.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL"))
        {
            //We get the boradcasr when there is a outgoing call
            savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        }
        else
        {
            // The incoming number is passed on as given, even when the extra is absent.
            String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A state string matching none of the three below is handled as idle.
            int state = TelephonyManager.CALL_STATE_IDLE;
            if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE))
            {
                state = TelephonyManager.CALL_STATE_IDLE;
            }
            else if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
            {
                state = TelephonyManager.CALL_STATE_OFFHOOK;
            }
            else if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING))
            {
                state = TelephonyManager.CALL_STATE_RINGING;
                getCurrentDate1();
            }


            onCallStateChanged(context, state, number);
        }
    }

    /**
     * Reads every sdnno from tbl_Calling and every Call_PhoneNo from tbl_AppUser. Each
     * Call_PhoneNo value is split on commas and only its first two parts are kept. Every number is
     * normalized by removing dashes and spaces, so "98-765 43210" becomes "9876543210". Duplicates
     * are kept, which does not change the contains check. Any exception is printed and stops the
     * loading, leaving whatever was already added.
     */
    public void showCallNumberList(Context context) {

        try {
            db = new DataBase(context);
            db.open();
            String query = "SELECT sdnno FROM tbl_Calling";
            Cursor getResultes = db.getSingle(query);
            if (getResultes.moveToFirst()) {
                do {
                    String mobno = getResultes.getString(0);
                    call_numbers.add(mobno.replaceAll("-", "").replaceAll(" ", ""));

                } while (getResultes.moveToNext());
            }
            getResultes.close();

            String query2 = "SELECT Call_PhoneNo FROM tbl_AppUser";
            Cursor getResulte2s = db.getSingle(query2);
            try {
                if (getResulte2s.moveToFirst()) {
                    do {
                        String[] res = getResulte2s.getString(0).split(",");
                        call_numbers.add(res[0].replaceAll("-", "").replaceAll(" ", ""));
                        call_numbers.add(res[1].replaceAll("-", "").replaceAll(" ", ""));
                    } while (getResulte2s.moveToNext());
                }
            } finally {
                // Closed in finally so the cursor is released even when a value without a comma
                // throws ArrayIndexOutOfBoundsException on res[1].
                getResulte2s.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Deals with actual events
    public void onCallStateChanged(final Context context, int state, String number){

        SplashActvity.getPreferences("feedback","");
            // lastState starts as IDLE, so an IDLE broadcast arriving first is ignored.
            if(lastState == state){
            //No change, debounce extras
            return;
        }
        // IDLE to RINGING marks the call incoming, and RINGING to OFFHOOK keeps that mark as an
        // answered incoming call. IDLE to OFFHOOK is an outgoing call and clears the mark.
        // Example: a listed number is dialed, answered and hung up. NEW_OUTGOING_CALL saves the
        // number, OFFHOOK clears isIncoming, and IDLE finds the number in call_numbers and opens
        // the form.
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                isIncoming = true;
                savedNumber = number;

                System.out.println("Incoming Call Ringing"+savedNumber);
                // The lookup is started with the ringing number before the incoming-call screen is
                // opened.
                new UtilsLM.CustomeIncomingCallDetails(context).execute(number);

                Intent intent = new Intent(context, IncomingCallActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called from a
                // receiver context, not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                Toast.makeText(context,"Incoming Calllll",Toast.LENGTH_LONG).show();
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if(lastState != TelephonyManager.CALL_STATE_RINGING){
                    isIncoming = false;

                    System.out.println("Outgoing Call Started");

                }

                break;

            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if(lastState == TelephonyManager.CALL_STATE_RINGING){
                    //Ring but no pickup-  a miss
                    System.out.println("Ringing but no pickup  Call time 0seconds");
                }
                else if(!isIncoming && call_numbers.contains(savedNumber)){
                    // Outgoing call to a known number ended: ask for feedback
                    Intent j=new Intent(context, FeedbackFormActivity.class);
                    j.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(j);
                }
                break;
        }
        // Stored after the switch so every case compares against the state from the previous
        // broadcast; the early return above leaves it unchanged.
        lastState = state;
    }



    /**
     * Returns the current local time as MM/dd/yyyy HH:mm:ss, or null on any exception. HH is the
     * 24-hour clock.
     */
    public static String getCurrentDate1()
    {
        try {
            long millis = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            final Date date = cal.getTime();
            final String strStartDate = df.format(date);
            return strStartDate;
        } catch (Exception e) {
            return null;
        }
    }




    /**
     * Parses both strings in the MM/dd/yyyy HH:mm:ss format that getCurrentDate1 produces and
     * returns the whole seconds of date2 minus date1 as "<n> Seconds". A date2 earlier than date1
     * gives a negative count. If either string fails to parse, the empty catch leaves result at ""
     * and that is returned.
     */
    public static String diffreceTwoDateTime(String date1, String date2){

        String result = "";
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        try {
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // The whole difference is returned in seconds. For example, 10:00:05 to 10:01:15 gives
            // diff 70000 ms, which returns "70 Seconds".
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);
            result = "Days: " + diffDays + " Hours: " + diffHours + " Minutes: " + diffMinutes;
            return diff / 1000 + " Seconds";

        } catch (Exception e) {
        }
        return result;
    }
    /**
     * Static so call state survives between broadcasts; only onCallStateChanged writes it.
     */
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Defaults to false; set on ringing and cleared when off-hook is reached from any state other
     * than ringing.
     */
    private static boolean isIncoming;
    private static String savedNumber;  //because the passed incoming is only valid in ringing
    static private Date callStartTime;
}
