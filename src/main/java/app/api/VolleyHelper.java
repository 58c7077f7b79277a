package app.api;

import android.content.Context;
import android.webkit.MimeTypeMap;

import app.core.Logger;

import d.b.a.e_2;
import d.b.a.o;
import d.b.a.p;
import d.b.a.r;
import d.b.a.t;
import d.b.a.u;
import d.b.a.v;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static; init must run before sendRequest or cancelAll, because requestQueue is null
 * until then.
 */
class VolleyHelper {
    private static o requestQueue;
    private static String apiKey;
    /**
     * One policy instance is shared by every request sent through sendRequest.
     */
    private static final r retryPolicy = new e_2() {
        // request timeout (ms)
        @Override
        public int a() {
            return 30000;
        }

        // max retry count
        @Override
        public int b() {
            return 1;
        }
    };

    /**
     * The status code is logged before the parent parses the body. Headers come from the token
     * strings captured when the request is built.
     */
    private static d.b.a.w.l_2 buildJsonRequest(final String authToken,
                                        final String xspesheAuth,
                                        final String xConsumerCustomerId,
                                        String url,
                                        String method,
                                        JSONObject jsonObject,
                                        final ResponseListener responseListener) {

        return new d.b.a.w.k_2(toVolleyMethod(method),
                url,
                jsonObject,
                response -> handleResponse(response, responseListener),
                error -> handleError(error, responseListener))
        {
            @Override
            protected p<JSONObject> a(d.b.a.k_2 response) {
                logResponseCode(response);
                return super.a(response);
            }

            @Override
            public Map<String, String> f() {
                return VolleyHelper.buildHeaders(authToken, xspesheAuth ,xConsumerCustomerId);
            }
        };
    }

    private static d.b.a.w.l_2 buildMultipartRequest(final String authToken,
                                             final String xspesheAuth,
                                             final String xConsumerCustomerId,
                                             String url,
                                             String method,
                                             JSONObject jsonObject,
                                             Map<String, File> files,
                                             Map<String, String> textFields,
                                             final ResponseListener responseListener) {

        MultipartRequest request = new MultipartRequest(toVolleyMethod(method),
                url,
                jsonObject,
                response -> handleResponse(response, responseListener),
                error -> handleError(error, responseListener))
        {
            @Override
            protected p<JSONObject> a(d.b.a.k_2 response) {
                logResponseCode(response);
                return super.a(response);
            }

            @Override
            public Map<String, String> f() {
                return VolleyHelper.buildHeaders(authToken, xspesheAuth , xConsumerCustomerId);
            }
        };

        // Text fields are added before files, so they come first in the body; within each group
        // the map's iteration order decides.
        if (textFields != null) {
            for (Map.Entry<String, String> entry : textFields.entrySet()) {
                request.addPart(new MultipartRequest.StringPart(entry.getKey(), entry.getValue()));
            }
        }
        // Each file is read fully into memory. The part's file name is File.getName and its type
        // comes from the path extension.
        if (files != null) {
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
        // The predicate accepts every request, so all pending requests are cancelled, unrelated
        // ones included.
        requestQueue.a(request -> true);
    }

    static void init(Context context, String apikey) {
        VolleyHelper.requestQueue = d.b.a.w.n.a(context);
        VolleyHelper.apiKey = apikey;
        v.b = false;
    }


    private static void handleError(u error, ResponseListener responseListener) {
        if (error.c != null && error.c.b != null) {
            try {
                Logger.logVerbose("Fenrenia", "Error Body: " + new String(error.c.b, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.recordException(e);
            }
        } else Logger.logVerbose("Fenrenia", "Response data in NULL");
        // The first matching type wins. Only d.b.a.a_2 leads to onUnauthorized and so to token
        // refresh; two types share the no-connection message.
        if (error instanceof d.b.a.l_2) {
            responseListener.onFailure("No Connection. Please check if you have stable internet connection");
        } else if (error instanceof d.b.a.a_2) {
            responseListener.onUnauthorized();
        } else if (error instanceof d.b.a.j_2) {
            responseListener.onFailure("No Connection. Please check if you have stable internet connection");
        } else if (error instanceof t) {
            responseListener.onFailure("Connection timeout. Please check if you have stable internet connection");
        } else {
            // Message lookup order: {"error":{"message":"X"}} gives "X", {"error":["a","b"]} gives
            // "a", {"error":"s"} gives "s", and a body without "error" falls back to its top-level
            // "message".
            String err = "Some error occurred. Please try again later.";
            try {
                if (error.c != null && error.c.b != null) {
                    String response = new String(error.c.b, "UTF-8");
                    JSONObject responseObject = new JSONObject(response);
                    try {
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
                        // If "message" is also missing, this throws into the outer catch and the
                        // original error is forwarded instead.
                        err = responseObject.getString("message");
                    }
                }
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

    private static byte[] readFileBytes(File file) {
        FileInputStream fis = null;
        // The buffer is sized up front from file.length(). Exceptions are printed, not rethrown,
        // and the buffer is returned either way.
        byte[] bFile = new byte[(int) file.length()];
        try {
            //convert file into array of bytes
            fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            bis.read(bFile, 0, bFile.length);
            bis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bFile;
    }

    /**
     * Unlisted names, GET_OPEN included, fall through to 0. A null method throws
     * NullPointerException from the string switch.
     */
    private static int toVolleyMethod(String method) {
        int m = 0; // GET
        switch (method) {
            case "POST":
            case "POST_OPEN":
                m = 1; // POST
                break;
            case "DELETE":
            case "METHOD_DELETE_OPEN":
                m = 3; // DELETE
                break;
        }
        return m;
    }

    private static String getMimeType(File file) {
        String mimeType = null;
        // A path without a recognised extension yields a null mime type.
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
        headers.put("x-api-key", apiKey);
        headers.put("platform", "android");
        return headers;
    }

    private static void logResponseCode(d.b.a.k_2 response) {
        Logger.logVerbose("Volley", "ResponseCode: " + response.a);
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
        d.b.a.n request = null;
        // Multipart is chosen only with at least one file; on the JSON path textFields are never
        // sent.
        if (files != null && files.size() > 0) {
            request = buildMultipartRequest(authToken, xspesheAuth, xConsumerCustomerId, url, method, jsonObject, files, textFields, responseListener);
        } else {
            request = buildJsonRequest(authToken, xspesheAuth, xConsumerCustomerId, url, method, jsonObject, responseListener);
        }
        request.a(retryPolicy);
        requestQueue.a(request);
    }

    static void setApiKey(String apikey) {
        VolleyHelper.apiKey = apikey;
    }

    interface ResponseListener {

        void onSuccess(JSONObject object);

        void onUnauthorized();

        void onError(Exception exception);

        void onFailure(String message);
    }
}
