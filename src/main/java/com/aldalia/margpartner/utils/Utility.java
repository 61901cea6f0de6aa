package com.aldalia.margpartner.utils;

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
}
