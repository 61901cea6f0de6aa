package com.aldalia.margpartner.utils;

import android.util.Patterns;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small static helpers shared by the screens.
 */
public class Utility {

    /**
     * Prepares the push token ("aND;" + token) for the login and sign-up requests. Nothing in the
     * project says how the token is to be encoded, so it is passed on unchanged.
     */
    public static String convertToken(String token) {
        return token;
    }

    /**
     * New features row: the server's "DATE" (MM/dd/yyyy hh:mm:ss, the format the same service
     * takes as vDatetime) shown as "dd MMM yyyy".
     */
    public static String changeFormat(String date) {
        return reFormat(date, "MM/dd/yyyy hh:mm:ss", "dd MMM yyyy");
    }

    /**
     * Query list row: the server's "CreateDate" (dd/MM/yyyy) shown as "dd MMM yyyy".
     */
    public static String changeFormat1(String date) {
        return reFormat(date, "dd/MM/yyyy", "dd MMM yyyy");
    }

    /**
     * Ticket and ticket history rows: the server's "CreatedOn" (dd-MM-yyyy hh:mm) shown as
     * "dd MMM yyyy hh:mm".
     */
    public static String changeFormat2(String date) {
        return reFormat(date, "dd-MM-yyyy hh:mm", "dd MMM yyyy hh:mm");
    }

    public static boolean checkEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // A date that does not parse is shown as the server sent it.
    private static String reFormat(String date, String from, String to) {
        try {
            Date da = new SimpleDateFormat(from).parse(date);
            return new SimpleDateFormat(to).format(da);
        } catch (Exception e) {
            return date;
        }
    }
}
