package com.aldalia.margpartner.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers the HTTP layer uses to turn a response body into JSON text.
 */
public class UtilClassForValidations {

    /**
     * Returns the JSON carried by a REST body: the text from the first '{' or '[' to the last
     * '}' or ']', so a body wrapped in an XML string element gives its JSON too. Null stays null.
     */
    public static String getJsonfromREST(String body) {
        if (body == null) {
            return null;
        }
        int start = firstIndex(body.indexOf('{'), body.indexOf('['));
        int end = Math.max(body.lastIndexOf('}'), body.lastIndexOf(']'));
        if (start < 0 || end < start) {
            return body;
        }
        return body.substring(start, end + 1);
    }

    private static int firstIndex(int a, int b) {
        if (a < 0) return b;
        if (b < 0) return a;
        return Math.min(a, b);
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String convertStringFromInputStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
