/*
 * Wraps one Volley request queue for the API layer. sendRequest picks a JSON or a multipart
 * request, attaches the auth and API-key headers and the shared retry policy, and queues it.
 * Replies come back through ResponseListener: parsed JSON goes to onSuccess, while handleError
 * sorts Volley errors into onFailure for connection and timeout problems, onUnauthorized for auth
 * failures and onError with a server message otherwise. init must run before sendRequest or
 * cancelAll, since both use the queue it creates, and it also resets the API key that buildHeaders
 * reads.
 */
package app.api;

import android.content.Context;
import android.webkit.MimeTypeMap;

import app.core.Logger;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VolleyHelper {
    private static RequestQueue requestQueue;
    private static String apiKey;
    /**
     * One policy object is set on every request; its getters always report a 30000 ms timeout and
     * a retry count of 1.
     */
    private static final RetryPolicy retryPolicy = new DefaultRetryPolicy() {
        // request timeout (ms)
        @Override
        public int getCurrentTimeout() {
            return 30000;
        }

        // max retry count
        @Override
        public int getCurrentRetryCount() {
            return 1;
        }
    };

    /**
     * Headers are built when Volley asks for them, but from the tokens captured here, not from the
     * session at that later moment.
     */
    private static JsonRequest<JSONObject> buildJsonRequest(final String authToken,
                                        final String xspesheAuth,
                                        final String xConsumerCustomerId,
                                        String url,
                                        String method,
                                        JSONObject jsonObject,
                                        final ResponseListener responseListener) {

        return new JsonObjectRequest(toVolleyMethod(method),
                url,
                jsonObject,
                response -> handleResponse(response, responseListener),
                error -> handleError(error, responseListener))
        {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // After the status is logged, the parent parses the body; a body that is not JSON
                // becomes a parse error passed to handleError.
                logResponseCode(response);
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                return VolleyHelper.buildHeaders(authToken, xspesheAuth ,xConsumerCustomerId);
            }
        };
    }

    private static JsonRequest<JSONObject> buildMultipartRequest(final String authToken,
                                             final String xspesheAuth,
                                             final String xConsumerCustomerId,
                                             String url,
                                             String method,
                                             JSONObject jsonObject,
                                             Map<String, File> files,
                                             Map<String, String> textFields,
                                             final ResponseListener responseListener) throws IOException {

        // The JSON object goes to the parent, but MultipartRequest replaces the body, so only the
        // parts are sent and form values must travel in textFields.
        MultipartRequest request = new MultipartRequest(toVolleyMethod(method),
                url,
                jsonObject,
                response -> handleResponse(response, responseListener),
                error -> handleError(error, responseListener))
        {
            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                logResponseCode(response);
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() {
                return VolleyHelper.buildHeaders(authToken, xspesheAuth , xConsumerCustomerId);
            }
        };

        // Text fields are added before files, and each group keeps its map's iteration order,
        // which sets the part order in the body.
        if (textFields != null) {
            for (Map.Entry<String, String> entry : textFields.entrySet()) {
                request.addPart(new MultipartRequest.StringPart(entry.getKey(), entry.getValue()));
            }
        }
        if (files != null) {
            // Each file is read fully into memory here, so an unreadable file throws IOException
            // out of this method before anything is queued.
            for (Map.Entry<String, File> entry : files.entrySet()) {
                request.addPart(new MultipartRequest.FilePart(entry.getKey(),
                        getMimeType(entry.getValue()),
                        entry.getValue().getName(),
                        readFileBytes(entry.getValue())));
            }
        }
        return request;
    }

    private static String toBearerToken(String accessToken) {
        return "Bearer " + accessToken;
    }

    static void cancelAll() {
        // Every request in the queue matches, whatever its tag or caller, including a token
        // refresh in flight.
        requestQueue.cancelAll(request -> true);
    }

    static void init(Context context, String apikey) {
        VolleyHelper.requestQueue = Volley.newRequestQueue(context);
        VolleyHelper.apiKey = apikey;
        VolleyLog.DEBUG = false;
    }


    private static void handleError(VolleyError error, ResponseListener responseListener) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                Logger.logVerbose("Fenrenia", "Error Body: " + new String(error.networkResponse.data, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.recordException(e);
            }
        } else Logger.logVerbose("Fenrenia", "Response data in NULL");
        // The first matching type wins. Only AuthFailureError leads to onUnauthorized and so to token
        // refresh; two types share the no-connection message.
        if (error instanceof NoConnectionError) {
            responseListener.onFailure("No Connection. Please check if you have stable internet connection");
        } else if (error instanceof AuthFailureError) {
            responseListener.onUnauthorized();
        } else if (error instanceof NetworkError) {
            responseListener.onFailure("No Connection. Please check if you have stable internet connection");
        } else if (error instanceof TimeoutError) {
            responseListener.onFailure("Connection timeout. Please check if you have stable internet connection");
        } else {
            // Any other error, such as a server or parse error, looks for a message in the body.
            // Example: {"error":{"message":"Bad PIN"}} gives "Bad PIN", {"error":["Expired"]}
            // gives "Expired", and a body without an error key falls back to its message field.
            String err = "Some error occurred. Please try again later.";
            try {
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    String response = new String(error.networkResponse.data, "UTF-8");
                    JSONObject responseObject = new JSONObject(response);
                    try {
                        // JSONObject.get throws when the key is absent, and that is what sends
                        // control to the message fallback below.
                        Object errorObject = responseObject.get("error");
                        if (errorObject != null) {
                            if (errorObject instanceof JSONObject)
                                err = responseObject.getJSONObject("error").getString("message");
                            else if (errorObject instanceof JSONArray) {
                                if (responseObject.getJSONArray("error").length() > 0)
                                    err = responseObject.getJSONArray("error").get(0).toString();
                            } else if (errorObject instanceof String)
                                err = responseObject.get("error").toString();
                            else err = errorObject.toString();
                        }
                    } catch (JSONException e1) {
                        // If message is missing too, this throws to the outer catch, which passes
                        // the original VolleyError on instead of a text message.
                        err = responseObject.getString("message");
                    }
                }
                // With no response body, the generic message is reported.
                responseListener.onError(new Exception(err));
            } catch (Exception e) {
                Logger.recordException(e);
                responseListener.onError(error);
            }
        }
    }

    private static void handleResponse(JSONObject response, ResponseListener responseListener) {
        Logger.logVerbose("Volley", "Response received");
        responseListener.onSuccess(response);
    }

    private static byte[] readFileBytes(File file) throws IOException {
        FileInputStream fis = null;
        // The buffer is sized up front from file.length(). A missing or unreadable file, or one
        // that ends early, throws, so no empty or partly filled buffer is sent.
        byte[] bFile = new byte[(int) file.length()];
        try {
            //convert file into array of bytes
            fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            new DataInputStream(bis).readFully(bFile);
            bis.close();
        } finally {
            // The stream is closed even when reading throws; closing fis after bis closes it a
            // second time, which FileInputStream allows.
            if (fis != null) fis.close();
        }
        return bFile;
    }

    private static int toVolleyMethod(String method) {
        // GET is the fallback, so GET, GET_OPEN and any unknown name all become GET; the _OPEN
        // suffix only matters to ApiClient's auth check. A null name throws from the switch.
        int m = Request.Method.GET;
        switch (method) {
            case "POST":
            case "POST_OPEN":
                m = Request.Method.POST;
                break;
            case "DELETE":
            case "METHOD_DELETE_OPEN":
                m = Request.Method.DELETE;
                break;
        }
        return m;
    }

    private static String getMimeType(File file) {
        String mimeType = null;
        // A path without a recognised extension yields a null mime type, which MultipartRequest
        // sends as application/octet-stream.
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getPath());
        if (extension != null) mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension);
        return mimeType;
    }

    private static Map<String, String> buildHeaders(final String authToken,
                                                    final String xspesheAuth,
                                                    final String xConsumerCustomId) {
        Map<String, String> headers = new HashMap<>();
        // Authorization and x-fenrenia-auth are left out only when null; the custom ID is also left
        // out when blank. For example, token "abc" becomes "Bearer abc".
        if (authToken != null) {
            headers.put("Authorization", toBearerToken(authToken));
        }
        if (xspesheAuth != null) {
            headers.put("x-fenrenia-auth", xspesheAuth);
        }
        if (xConsumerCustomId != null && xConsumerCustomId.trim().length() > 0) {
            headers.put("X-Consumer-Custom-ID", xConsumerCustomId);
        }
        // These two go on every request; the key is whatever init or setApiKey stored last.
        headers.put("x-api-key", apiKey);
        headers.put("platform", "android");
        return headers;
    }

    private static void logResponseCode(NetworkResponse response) {
        Logger.logVerbose("Volley", "ResponseCode: " + response.statusCode);
    }

    static void sendRequest(final String authToken,
                            final String xspesheAuth,
                            final String xConsumerCustomerId,
                            String url,
                            String method,
                            JSONObject jsonObject,
                            Map<String, File> files,
                            Map<String, String> textFields,
                            ResponseListener responseListener) {
        Logger.logVerbose("Volley", "Request: " + method + " " + url);
        Request<JSONObject> request = null;
        // Only a non-empty file map selects multipart; text fields given without files are not
        // sent, because the JSON request carries only jsonObject.
        if (files != null && files.size() > 0) {
            try {
                request = buildMultipartRequest(authToken, xspesheAuth, xConsumerCustomerId, url, method, jsonObject, files, textFields, responseListener);
            } catch (IOException e) {
                // A file that can't be read is reported instead of being uploaded empty.
                responseListener.onError(e);
                return;
            }
        } else {
            request = buildJsonRequest(authToken, xspesheAuth, xConsumerCustomerId, url, method, jsonObject, responseListener);
        }
        request.setRetryPolicy(retryPolicy);
        // Queuing returns at once; the listener is called later on Volley's delivery thread, which
        // for a queue from Volley.newRequestQueue is the main thread.
        requestQueue.add(request);
    }

    static void setApiKey(String apikey) {
        VolleyHelper.apiKey = apikey;
    }

    /**
     * Four outcomes of a call: parsed JSON, an auth failure, a server, parse or file error as an
     * exception, and a connection or timeout failure as a message.
     */
    interface ResponseListener {

        void onSuccess(JSONObject object);

        void onUnauthorized();

        void onError(Exception exception);

        void onFailure(String message);
    }
}
