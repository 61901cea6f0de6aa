/*
 * Sends HTTP requests and returns the response body as a raw stream, a string or a JSON object.
 * Most methods build their client through getHttpsClient, which registers http on port 80 and
 * https on port 443 and applies the shared 180-second timeouts. httpGet uses a default client, and
 * httpPost1 uses OkHttp with 30-second limits. The form-posting methods pair names from
 * valueParameters with values from postParameters by index. Failures are printed and turned into a
 * null return, so callers must check for null.
 */
package com.aldalia.margpartner.utility;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class FCHttpUtil {
	/**
	 * Sends the pairs as a URL-encoded form; postParameters {"5"} with valueParameters {"id"}
	 * sends id=5. The loop runs over postParameters, so valueParameters must be at least as long,
	 * or the index exception is caught and null is returned. The returned stream is the open
	 * response entity, which the caller reads and closes.
	 */
	public static InputStream httpPost(String url, String postParameters[], String valueParameters[]) {
		InputStream response = null;
		try {
			HttpPost httpRequest = new HttpPost(url);
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			for (int i = 0; i < postParameters.length; i++) {
				parameters.add(new BasicNameValuePair(valueParameters[i], postParameters[i]));
			}
			httpRequest.setEntity(new UrlEncodedFormEntity(parameters));
			HttpResponse res = getHttpsClient().execute(httpRequest);
			HttpEntity entity = res.getEntity();

			response = entity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}



	/**
	 * Unlike httpPost, this encodes the form as UTF-8 and reads the whole body into a string.
	 */
	public static String httpPostTest(String url, String postParameters[], String valueParameters[]) {

		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(params, "UTF-8");
		HttpClient client = getHttpsClient();
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// This loop sits outside the try, so a valueParameters array shorter than postParameters
		// throws to the caller instead of returning null.
		for (int i = 0; i < postParameters.length; i++) {
			parameters.add(new BasicNameValuePair(valueParameters[i], postParameters[i]));
		}
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			HttpResponse httpResponse = client.execute(httpRequest);

			BufferedReader reader = new BufferedReader(new InputStreamReader(httpResponse.getEntity().getContent()));
			String line = null;
			StringBuffer stringBuffer = new StringBuffer();
			String separator = System.getProperty("line.separator");
			while ((line = reader.readLine()) != null)
				stringBuffer.append(line).append(separator);
			reader.close();
			// Each line gets the line separator appended, and every \n is then removed. With
			// Android's \n separator, the lines are joined with nothing between them, so "a\nb"
			// comes back as "ab".
			return stringBuffer.toString().replace("\n","");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	/**
	 * Uses the same client and failure handling as httpPost, but sends a GET; the caller owns the
	 * returned stream.
	 */
	public static InputStream executeHttpGet(String url) {
		InputStream response = null;
		try {

			HttpUriRequest uri = new HttpGet(url);
			HttpResponse res = getHttpsClient().execute(uri);
			HttpEntity entity = res.getEntity();
			response = entity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Uses a plain DefaultHttpClient, so the 180-second timeouts from getHttpsClient do not apply.
	 * Returns the body as text, or null on failure.
	 */
	public static String httpGet(String url) {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet, localContext);
			return EntityUtils.toString(httpResponse.getEntity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * A new client and connection manager are built on each call, so clients are not shared
	 * between requests.
	 */
	public static HttpClient getHttpsClient() {
		X509HostnameVerifier hostnameVerifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

		BasicHttpParams params2 = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params2, HTTP_TIMEOUT);
		DefaultHttpClient client = new DefaultHttpClient(params2);

		SchemeRegistry registry = new SchemeRegistry();
		SSLSocketFactory sslSocketFactory;
		sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(hostnameVerifier);
		registry.register(new Scheme("https", sslSocketFactory, 443));
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		// SingleClientConnManager serves one connection at a time, so a client returned here
		// should not run two requests at once.
		SingleClientConnManager mgr = new SingleClientConnManager(client.getParams(), registry);
		// The final client is built on the first client's params, so the connection timeout set in
		// params2 carries over before the timeouts below are set on them.
		HttpClient client3 = new DefaultHttpClient(mgr, client.getParams());
		HttpParams params = client3.getParams();
		// HTTP_TIMEOUT is used for connecting, for socket reads, and for waiting on a connection
		// from the manager.
		HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT);
		HttpConnectionParams.setTcpNoDelay(params2, true);
		ConnManagerParams.setTimeout(params, HTTP_TIMEOUT);

		return client3;
	}
	private static final int HTTP_TIMEOUT = 180000; // 3min
	/**
	 * Sends the encoded image under the form name "image", followed by the indexed pairs, through
	 * the same client and form encoding as httpPost. Each pair is also printed to standard output.
	 * Returns the open response stream, or null on any exception.
	 */
	public static InputStream ImageUploading(String encodedImageName,
			String postParameters[], String valueParameters[],String url) {
		InputStream response = null;
		try {

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("image", encodedImageName));
			for (int i = 0; i < postParameters.length; i++) {
				parameters.add(new BasicNameValuePair(valueParameters[i],
						postParameters[i]));
				System.out.println(valueParameters[i] + "    working on   "
						+ postParameters[i]);
			}
			HttpClient client2 = getHttpsClient();
			HttpPost httpRequest = new HttpPost(url);
			httpRequest.setEntity(new UrlEncodedFormEntity(parameters));
			HttpResponse res = client2.execute(httpRequest);
			HttpEntity entity = res.getEntity();
			response = entity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
			e.getLocalizedMessage();
			e.getCause();
		}
		return response;
	}


	/**
	 * Works like ImageUploading, except that the first form field is named "media".
	 */
	public static InputStream VideoUploading(String encodedImageName,
											 String postParameters[], String valueParameters[],String url) {
		InputStream response = null;

		try {

			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("media", encodedImageName));
			for (int i = 0; i < postParameters.length; i++) {
				parameters.add(new BasicNameValuePair(valueParameters[i],
						postParameters[i]));
				System.out.println(valueParameters[i] + "    working on   "
						+ postParameters[i]);
			}
			HttpClient client2 = getHttpsClient();
			HttpPost httpRequest = new HttpPost(url);
			httpRequest.setEntity(new UrlEncodedFormEntity(parameters));
			HttpResponse res = client2.execute(httpRequest);
			HttpEntity entity = res.getEntity();
			response = entity.getContent();
		} catch (Exception e) {
			e.printStackTrace();
			e.getLocalizedMessage();
			e.getCause();
		}
		return response;
	}

	/**
	 * The request has no body and no method set, so OkHttp sends a GET. The whole body is read as
	 * one string and parsed as a single JSON object; a body that is not a JSON object makes the
	 * constructor throw, and null is returned.
	 */
	public static JSONObject httpPost1(String url) {
		try {
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(30, TimeUnit.SECONDS)
					.readTimeout(30, TimeUnit.SECONDS)
					.build();


			Request request = new Request.Builder()
					.url(url)
					.build();

			Response responses = client.newCall(request).execute();

			JSONObject retdata = new JSONObject(responses.body().string());
			return retdata;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String httpPost1Test(String url, String postParameters[], String valueParameters[]) {

		BasicHttpParams params = new BasicHttpParams();

		HttpClient client = getHttpsClient();
		HttpPost httpRequest = new HttpPost(url);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		for (int i = 0; i < postParameters.length; i++) {
			parameters.add(new BasicNameValuePair(valueParameters[i], postParameters[i]));
		}
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(parameters, "UTF-8");
			// States the charset in the header alongside the UTF-8 form encoding above.
			httpRequest.setHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpRequest.setEntity(entity);


			HttpResponse res= client.execute(httpRequest);

			// Logs the response's toString at error level with an empty tag.
			Log.e("",res.toString());

			InputStream httpResponse= res.getEntity().getContent();
			// The body stream is passed to UtilClassForValidations.convertStringFromInputStream,
			// and its result is returned.
			return UtilClassForValidations.convertStringFromInputStream(httpResponse);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
