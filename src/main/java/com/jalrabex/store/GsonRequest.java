package com.jalrabex.store;

import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrabex.store.models.SessionModel;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A server call sent as soon as it is made: method 0 (GET) sends params as the query string, 1
 * (POST) as a form. A 2xx body is parsed with Gson into the given class (String gets the raw body);
 * anything else reaches onError with the body's "message", or Volley's own text.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One queue shared by all requests; it is replaced when the application context changes.
     */
    static RequestQueue queue;
    private static Context queueContext;
    private final Class<T> clazz;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private final ApiCallBack<T> callBack;

    public GsonRequest(Context context, int method, String url, Map<String, String> params, Class<T> clazz, ApiCallBack<T> callBack) {
        // No Volley error listener is passed, because errors arrive through the overridden
        // deliverError.
        super(method, url, null);
        this.clazz = clazz;
        this.callBack = callBack;
        if (params != null) {
            // Volley refuses null values; an absent value is sent as empty text.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                this.params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // Authorization is sent only when a session holds a token.
        SessionModel session = new SessionManager(context).getSessionModel();
        if (session != null && session.token != null) {
            headers.put("Authorization", session.token);
        }
        // Responses are never cached, so every call reaches the server.
        setShouldCache(false);
        // One queue for the app; a new application (as in a fresh test) gets a new one.
        if (queue == null || queueContext != context.getApplicationContext()) {
            if (queue != null) {
                // The old queue is stopped so its threads do not outlive the application it
                // served.
                queue.stop();
            }
            queueContext = context.getApplicationContext();
            queue = Volley.newRequestQueue(queueContext);
        }
        // Sending happens in the constructor, so callers do not need to keep the object.
        queue.add(this);
    }

    @Override
    public String getUrl() {
        // Only GET with parameters gets a query string. POST sends them as a form body through
        // getParams.
        if (getMethod() != Method.GET || params.isEmpty()) {
            return super.getUrl();
        }
        Uri.Builder builder = Uri.parse(super.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // appendQueryParameter encodes keys and values for the URL.
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, StandardCharsets.UTF_8);
            T result = clazz == String.class ? (T) body : new Gson().fromJson(body, clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        callBack.onSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        String message = null;
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                JsonObject body = new Gson().fromJson(new String(error.networkResponse.data, StandardCharsets.UTF_8), JsonObject.class);
                // An empty body or a missing "message" throws here, is caught, and falls back to
                // Volley's text.
                message = body.get("message").getAsString();
            } catch (RuntimeException ignored) {
            }
        }
        // Never passes null: it uses the server message, then the error's message, then the
        // error's own string.
        callBack.onError(message != null ? message : String.valueOf(error.getMessage() != null ? error.getMessage() : error));
    }
}
