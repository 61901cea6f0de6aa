/*
 * Static helpers used across the app for device checks, dialogs, date text, null-to-placeholder
 * string cleanup, reverse geocoding, spinner adapters and a short device code. No state is kept
 * between calls; each method works only from the clock, a Context or its arguments. Most methods
 * catch their own exceptions and fall back to an empty string or null instead of throwing. The
 * date helpers build a new SimpleDateFormat per call, using the default locale and time zone.
 */
package com.aldalia.margpartner.utility;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings.Secure;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class Utils {

    /**
     * Masks out the size bits of screenLayout; LARGE and XLARGE pass the >= test, while SMALL,
     * NORMAL and UNDEFINED (0) do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Returns false only when there is no active network or it is not connected; if the lookup
     * throws, the catch returns the initial true, so an unknown state reads as connected.
     */
    public static boolean haveInternet(Context context) {
        boolean result = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected() ) {
                result = false;
            }
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * Null becomes the empty string; any other value, including the text "null", passes through
     * unchanged.
     */
    public static String replaceNull(String str){
        String nullstr="";
        if(str==null){
            str=nullstr;
        }
        return str;
    }
    /**
     * Only an exact empty string becomes "0"; null and whitespace such as " " come back as given.
     */
    public static String replaceZero(String str){
        String Zero="0";
        if("".equals(str)){
            str=Zero;
        }
        return str;
    }

    public static void customDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setNeutralButton("Ok",
                        new OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).create().show();

    }

    /**
     * Same dialog as customDialog, but pressing Ok also finishes the activity, so the screen
     * closes once the message is acknowledged.
     */
    public static void customDialog1(final Activity ctx, String message) {
        new AlertDialog.Builder(ctx).setMessage(message)
                .setNeutralButton("Ok",
                        new OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                ctx.finish();
                            }
                        }).create().show();

    }


    /**
     * Returns null only if formatting throws.
     */
    public static String getCurrentDate() {
        String date = null;
        try {
            long date2 = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date2);
            date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Unlike the other date helpers this uses a 24-hour pattern, has no catch, and prints the raw
     * time to standard output.
     */
    public static String getCurretDateTime(){
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => "+c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }



    /**
     * The hh field is the 12-hour clock (01 to 12) and there is no AM/PM field.
     */
    public static String getCurrentDate1() {
        String date = null;
        try {
            long d= System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(d);
            date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(calendar.getTime());
        } catch (Exception e) {

        }
        return date;
    }

    public static String getCurrentDate2() {
        String date = null;
        try {
            long d= System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(d);
            date = new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
        } catch (Exception e) {

        }
        return date;
    }


    /**
     * Null becomes empty; the second check maps empty to empty, so non-null input is returned
     * unchanged.
     */
    public static String replaceNullOne(String n) {
        if (n == null) {
            n = "";
        }
        if (n.equalsIgnoreCase("")) {
            n = "";
        }
        return n;
    }



    /**
     * Null becomes a single space, not empty; an empty input stays empty.
     */
    public static String replaceNullOne1(String n) {
        if (n == null) {
            n = " ";
        }
        if (n.equalsIgnoreCase("")) {
            n = "";
        }
        return n;
    }

    /**
     * Tests every device account against the platform email pattern; when several match, the last
     * one in the array wins. Empty when none match or the query throws.
     */
    public static String getemail(Context ctx) {
        String emailId = "";
        try {
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(ctx).getAccounts();
            for (Account account : accounts) {
                if (emailPattern.matcher(account.name).matches()) {
                    emailId = account.name;
                }
            }
            return emailId;
        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
        }
        return emailId;
    }


    /**
     * Swaps day and month by parsing dd-MM-yyyy and reformatting the same Date as MM-dd-yyyy.
     * Parsing is lenient by default, so a day past the month's end rolls into the next month.
     * Unparseable input yields empty.
     */
    public static String convertDate(String date) {
        String strdate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = sdf.parse(date);
            sdf.applyPattern("MM-dd-yyyy");
            strdate = sdf.format(d);
        } catch (Exception e) {

        }
        return strdate;

    }

    /**
     * The text "null" in any case becomes empty; a real null throws inside equalsIgnoreCase, is
     * caught, and also yields empty.
     */
    public static String ConvertNull(String d) {
        String date = "";
        try {

            if (!d.equalsIgnoreCase("null"))
                date = d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Same as ConvertNull, but the fallback is one space.
     */
    public static String ConvertNull1(String d) {
        String date = " ";
        try {
            if (!d.equalsIgnoreCase("null"))
                date = d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Same again, with a two-space fallback.
     */
    public static String ConvertNull2(String d) {
        String date = "  ";
        try {
            if (!d.equalsIgnoreCase("null"))
                date = d;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Case-insensitive label to code: Meeting 1, Other 2, Holiday 3, Leave 4, Camp 5; any other
     * label gives empty. A null label throws, as nothing here catches it.
     */
    public static String getActivity(String id) {

        String ID = "";
        if (id.equalsIgnoreCase("Meeting"))
            ID = "1";
        else if (id.equalsIgnoreCase("Other"))
            ID = "2";
        else if (id.equalsIgnoreCase("Holiday"))
            ID = "3";
        else if (id.equalsIgnoreCase("Leave"))
            ID = "4";
        else if (id.equalsIgnoreCase("Camp"))
            ID = "5";
        else
            ID = "";
        return ID;
    }

    /**
     * Asks for at most one match and joins address line, locality, admin area, country and postal
     * code with spaces. An empty result makes get(0) throw, which is caught, so the method returns
     * empty.
     */
    public static String getAddress(Double mUserLocationforGmaps_Latitudes, Double mUserLocationforGmaps_Longitudes, Activity ctx) {
        String knownName = "";
        try {
            Double lat = mUserLocationforGmaps_Latitudes;
            Double lon = mUserLocationforGmaps_Longitudes;
            Geocoder gcd = new Geocoder(ctx, Locale.getDefault());
            List<Address> addresses = gcd.getFromLocation(lat, lon, 1);
            knownName = addresses.get(0).getAddressLine(0) + " " + addresses.get(0).getLocality() + " " + addresses.get(0).getAdminArea() + " " + addresses.get(0).getCountryName() + " " + addresses.get(0).getPostalCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return knownName;
    }

    /**
     * Changes only the separator, dd/MM/yyyy to dd-MM-yyyy, after a lenient parse; empty on
     * failure.
     */
    public static String getinsertformat(String date) {
        String strdate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date d = sdf.parse(date);
            sdf.applyPattern("dd-MM-yyyy");
            strdate = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strdate;

    }

    /**
     * Reorders dd-MM-yyyy into year-first yyyy-MM-dd; empty when parsing fails.
     */
    public static String newFormat(String date) {
        String strdate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date d = sdf.parse(date);
            sdf.applyPattern("yyyy-MM-dd");
            strdate = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strdate;


    }

    /**
     * Posting defers the scroll until after the pending layout pass, so fullScroll sees the final
     * content height and reaches the bottom.
     */
    public static void calltoScroll(final ScrollView scroll) {
        scroll.post(new Runnable() {
            public void run() {
                scroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * The platform dropdown-item layout serves both the closed spinner and its dropdown rows; the
     * caller attaches the returned adapter.
     */
    public static ArrayAdapter loadSpinData(Context context, int spinnerid, ArrayList<String> alist) {
        ArrayAdapter<String> adapterd = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, alist);
        adapterd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapterd;
    }


    /**
     * Hashes the ANDROID_ID text with CRC32 and keeps the last five decimal digits of the unsigned
     * value, e.g. a checksum of 3632233996 gives "33996". Math.max keeps a shorter checksum whole.
     * Empty on failure.
     */
    public static String getIMEI(Context context) {
        String last4digit = "";
        try {

            String imei = Secure.getString(context.getContentResolver(),Secure.ANDROID_ID);

            byte[] buffer = imei.getBytes();
            int bufSize = buffer.length;

            Checksum checkSum = new CRC32();
            checkSum.update(buffer, 0, bufSize);

            String checkSumString = String.valueOf(checkSum.getValue());
            int val = checkSumString.length();
            last4digit = checkSumString.substring(Math.max(val - 5, 0));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return last4digit;
    }

}
