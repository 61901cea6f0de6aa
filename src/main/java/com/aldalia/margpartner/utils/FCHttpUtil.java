/*
 * Thin wrappers over the Apache HttpClient API for GET requests, form-encoded posts, a JSON post,
 * and posts carrying a media name with extra fields. Most methods take their client from
 * getHttpsClient, which applies the shared timeout and registers http and https schemes; httpGet
 * and httpPostTest use a default client instead. Each method hands back the response body whatever
 * the status code, and turns exceptions into a printed trace and a null result. The caller is left
 * to read and close the returned stream or entity.
 */
package com.aldalia.margpartner.utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONObject;

public class FCHttpUtil {
    /**
     * Three minutes, reused in getHttpsClient as connect timeout, socket read timeout and the wait
     * for a connection from the manager.
     */
    private static final int HTTP_TIMEOUT = 180000; // milliseconds

    // Class to download the JSON data as well as to upload the data.

    public static HttpEntity httpGet(String url) {
        // Default client without the timeouts of getHttpsClient; returns the entity itself rather
        // than its stream, or null on any failure.
        try {
            HttpClient client = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpGet getRequest = new HttpGet(url);
            HttpResponse resp = client.execute(getRequest, localContext);
            return resp.getEntity();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static InputStream httpPost(String url, String[] values,
                                       String[] fieldsName) {

        try {
            HttpPost httpPost;
            httpPost = new HttpPost(url);
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            // Pairs values[i] with fieldsName[i] in order; fieldsName must be at least as long as
            // values, else the index error is caught and null returned. Extra names are ignored.
            for (int i = 0; i < values.length; i++)
                nameValuePairs.add(new BasicNameValuePair(fieldsName[i],
                        values[i]));

            // Sends the pairs as a form-encoded body, e.g. names a, b with values 1, 2 become
            // a=1&b=2.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // Execute HTTP Post Request
            HttpResponse response = getHttpsClient().execute(httpPost);

            return response.getEntity().getContent();

        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }
    }

    public static InputStream httpPostTest(String url, String[] values, String[] fieldsName) {


        try {
            DefaultHttpClient httpClient;
            HttpPost httpPost;
            httpClient = new DefaultHttpClient();
            httpPost = new HttpPost(url);

            JSONObject jsonObject = new JSONObject();
            // Builds one flat JSON object; a repeated field name overwrites the earlier value,
            // since JSONObject.put replaces existing keys.
            for (int i = 0; i < values.length; i++)
                jsonObject.put(fieldsName[i], values[i]);

            // Encodes the JSON text as UTF-8 and labels it application/json so the server reads
            // the body as JSON.
            StringEntity entity = new StringEntity(jsonObject.toString(), "UTF-8");
            entity.setContentType("application/json");

            //Executing POST request

            httpPost.setEntity(entity);

            HttpResponse response1 = httpClient.execute(httpPost);

            return response1.getEntity().getContent();


        } catch (Exception e) {

            e.printStackTrace();
            return null;

        }

    }

    /**
     * GET through getHttpsClient; null only if the request or entity access throws.
     */
    public static InputStream executeHttpGet(String url) {
        try {

            HttpGet httpGet = new HttpGet(url);
            HttpClient client = getHttpsClient();
            HttpResponse response = client.execute(httpGet);

            return response.getEntity().getContent();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a new client on each call. The first DefaultHttpClient only supplies its parameter
     * set; the returned client reuses those params with a SingleClientConnManager, which manages a
     * single connection.
     */
    public static HttpClient getHttpsClient() {
        X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;


        // Setup Timeout HTTPParam
        HttpParams httpParameters = new BasicHttpParams();
        // Set before the first client is built, so both clients start with the connect timeout.
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                HTTP_TIMEOUT);


        DefaultHttpClient client = new DefaultHttpClient(httpParameters);
        SchemeRegistry registry = new SchemeRegistry();
        SSLSocketFactory socketFactory = SSLSocketFactory
                .getSocketFactory();

        // The browser-compatible verifier lets a wildcard certificate name cover deeper
        // subdomains, e.g. *.a.com matches x.y.a.com.
        socketFactory.setHostnameVerifier(hostnameVerifier);

        // https goes to port 443 over TLS sockets and http to port 80 over plain sockets; a URL
        // with any other scheme fails.
        registry.register(new Scheme("https", socketFactory, 443));
        registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(), 80));
        SingleClientConnManager mgr = new SingleClientConnManager(client
                .getParams(), registry);

        HttpClient httpClient = new DefaultHttpClient(mgr,
                client.getParams());


        // Timeout HTTPParams
        HttpParams params = httpClient.getParams();

        // Connect and read timeouts are 180 s each; ConnManagerParams below bounds the wait for
        // the manager's connection.
        HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
        HttpConnectionParams.setTcpNoDelay(httpParameters, true);
        ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);
        return httpClient;
    }

    /**
     * Form-posts the media name under the key image, followed by the caller's fields; only the
     * name string travels, not file bytes. Each field is echoed to standard output, and null is
     * returned on failure.
     */
    public static InputStream ImageUploading(String ImageName, String[] fieldValue, String[] fieldName, String url) {
        InputStream inputStream = null;

        HttpClient httpclient;
        HttpPost httppost;
        try {
            ArrayList<NameValuePair> headers = new ArrayList<>();
            headers.add(new BasicNameValuePair("image", ImageName));
            for (int i = 0; i < fieldValue.length; i++) {
                headers.add(new BasicNameValuePair(fieldName[i], fieldValue[i]));
                System.out.println(fieldName[i] + "    working on   " + fieldValue[i]);
            }

            httpclient = getHttpsClient();
            httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(headers));
            HttpResponse response = httpclient.execute(httppost);
            inputStream = response.getEntity().getContent();

        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            e.getCause();

        }
        return inputStream;

    }


    /**
     * Same flow as ImageUploading, with the key media.
     */
    public static InputStream VideoUploading(String mediaName, String[] fieldValue, String[] fieldName, String url) {
        InputStream inputStream = null;

        HttpClient httpclient;
        HttpPost httppost;
        try {
            ArrayList<NameValuePair> headers = new ArrayList<>();
            headers.add(new BasicNameValuePair("media", mediaName));
            for (int i = 0; i < fieldValue.length; i++) {
                headers.add(new BasicNameValuePair(fieldName[i], fieldValue[i]));
                System.out.println(fieldName[i] + "    working on   " + fieldValue[i]);
            }

            httpclient = getHttpsClient();
            httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(headers));
            HttpResponse response = httpclient.execute(httppost);
            inputStream = response.getEntity().getContent();

        } catch (Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
            e.getCause();

        }
        return inputStream;

    }

}
