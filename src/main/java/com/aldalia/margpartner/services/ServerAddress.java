package com.aldalia.margpartner.services;

/**
 * The one setting that points the app's server addresses at another machine: when the JVM
 * system property "margpartner.server" holds a base such as "http://127.0.0.1:8080", every
 * address passed through here keeps its path and takes that scheme, host and port. Unset (as on a
 * phone), addresses stay as written.
 */
public class ServerAddress {
    public static final String PROPERTY = "margpartner.server";

    public static String of(String url) {
        String base = System.getProperty(PROPERTY);
        if (base == null || base.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        return base + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
