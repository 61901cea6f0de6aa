/*
 * Builds Retrofit proxies of BssService, with one factory method per backend base URL; the six
 * factories differ only in that URL. Each call constructs a fresh OkHttpClient with
 * CustomInterceptor, a lenient Gson and a new Retrofit, so returned services share no client, pool
 * or cache. A caller picks the factory whose base URL hosts the endpoint it needs, because
 * BssService paths are relative and resolve against it. CustomInterceptor adds a JSON Content-Type
 * header to each request and rebuilds each response from a fully read copy of its body.
 */
package com.aldalia.margpartner.Retrofit;

import android.content.Context;

import com.aldalia.margpartner.services.ServerAddress;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * The base URL ends in "/", which Retrofit requires, and endpoint paths such as "LeadSave" are
     * appended below it. A call takes at most one minute to connect and one minute per read, while
     * an upload may run up to five minutes.
     */
    public static BssService getInstance(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings, instead of failing the call.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://wservices.example/api/Lms/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Retrofit.create returns a proxy; no request is sent until a Call from one of its methods
        // is executed or enqueued.
        BssService service = retrofit.create(BssService.class);
        return service;
    }

    /**
     * Same construction as getInstance; only the base directory differs, stopping one level above
     * the Lms folder.
     */
    public static BssService getCall(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://wservices.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        BssService service = retrofit.create(BssService.class);
        return service;
    }

    /**
     * Same construction, pointed at a different host and port.
     */
    public static BssService getCallStaus(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("http://203.0.113.10:8443/elastix-api/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        BssService service = retrofit.create(BssService.class);
        return service;
    }

    /**
     * Same construction again; getCalling and getEretail below also differ only in the base
     * directory.
     */
    public static BssService getYear(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://wservices.example/api/ePartner/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        BssService service = retrofit.create(BssService.class);
        return service;
    }

    public static BssService getCalling(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://wservices.example/api/LeadProcessUpdate/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        BssService service = retrofit.create(BssService.class);
        return service;
    }

    public static BssService getEretail(Context context) {

        // Define the interceptor, adds the JSON content type header
        Interceptor interceptor = new CustomInterceptor(context);

        //adding our interceptor to okhttp
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(1, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .build();

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://wservices.example/api/Eretaildemocalling/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        BssService service = retrofit.create(BssService.class);
        return service;
    }


    /**
     * Registered with addInterceptor, so it runs as an application interceptor: once per call,
     * above OkHttp's retry and redirect handling.
     */
    public static class CustomInterceptor implements Interceptor {
        Context context;

        CustomInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // addHeader appends rather than replaces. The method and body are carried over
            // unchanged, so GET requests keep their null body.
            request = request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .method(request.method(), request.body())
                    .build();

            // Sends the request on down the chain. The returned body can be read only once, which
            // is why a copy is made next.
            Response response = chain.proceed(request);

            try {
                // cloneResponseBody consumes the body, and only index 1, the rebuilt response, is
                // kept. A JSON reply is read into one String and served again from memory, so
                // every body is held in full in memory.
                Object clones[] = cloneResponseBody(response);

                response = (Response) clones[1];
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Response is null only when cloneResponseBody caught an IOException and left index 1
            // empty. Throwing an IOException then fails the call through Retrofit's normal error
            // path.
            if (response == null) {
                throw new IOException("Failed to read response body");
            }
            return response;
        }

        // Reads the body once and returns a copy of it plus a response rebuilt with a fresh copy
        Object[] cloneResponseBody(Response response) {
            // Index 0 holds a standalone body copy and index 1 the rebuilt Response; both stay
            // null if reading fails.
            Object clones[] = new Object[2];
            MediaType contentType = null;
            try {
                // A missing body yields an empty string and a null content type, so an empty body
                // is still attached.
                String bodyStr = "";
                if (response.body() != null) {
                    contentType = response.body().contentType();
                    // string() reads the whole stream and closes it, decoding with the content
                    // type's charset, or UTF-8 when none is given.
                    bodyStr = response.body().string();
                }
                // Two bodies are built from one String because each ResponseBody can be consumed
                // only once. When the content type names no charset, OkHttp encodes the String as
                // UTF-8 and adds charset=utf-8 to the type.
                ResponseBody body1 = ResponseBody.create(contentType, bodyStr);
                ResponseBody body2 = ResponseBody.create(contentType, bodyStr);
                // newBuilder keeps the status, headers and request, and swaps in only the body.
                Response response1 = response.newBuilder().body(body2).build();
                clones[0] = body1;
                clones[1] = response1;
            } catch (IOException e) {
                // The failure is only printed; the caller sees null entries and handles them.
                e.printStackTrace();
            }
            return clones;
        }
    }
}
