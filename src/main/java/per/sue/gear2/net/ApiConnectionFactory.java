/*
 * A process-wide factory created lazily by getInstance. All connections share one OkHttpClient
 * with a 15 s connect timeout and 30 s read and write timeouts, and with it one connection pool.
 * Each connection gets a copy of the default headers taken when it is created. addHead and create
 * are both synchronized on the instance, so a copy is never taken while the headers map is
 * changing.
 */
package per.sue.gear2.net;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import per.sue.gear2.net.bean.InputFile;
import per.sue.gear2.net.progress.ProgressRequestListener;

/**
 * Makes {@link ApiConnection}s that share one OkHttpClient and the default headers set with
 * {@link #addHead}.
 */
public class ApiConnectionFactory {

    /**
     * Volatile so that, with the double-checked lock below, another thread never sees a partly
     * built factory.
     */
    private static volatile ApiConnectionFactory instance;

    private final OkHttpClient client;
    /**
     * Insertion order is kept, and it sets the order in which the default headers are added to
     * each request.
     */
    private final Map<String, String> heads = new LinkedHashMap<>();

    private ApiConnectionFactory() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static ApiConnectionFactory getInstance() {
        if (instance == null) {
            synchronized (ApiConnectionFactory.class) {
                if (instance == null) {
                    instance = new ApiConnectionFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Sets a header sent with every connection made from now on. A null or empty value removes
     * it, e.g. addHead("Authorization", "") on logout.
     */
    public synchronized void addHead(String key, String value) {
        if (value == null || value.isEmpty()) {
            // Removal affects only connections created afterwards; a connection already made keeps
            // its own copy.
            heads.remove(key);
        } else {
            heads.put(key, value);
        }
    }

    /** GET without query parameters. */
    public ApiConnection createGET(String url) {
        return createGET(url, null);
    }

    /** GET with the params appended as query parameters. */
    public ApiConnection createGET(String url, Map<String, String> params) {
        return create(ApiConnection.Kind.GET, url, params, null, null, null);
    }

    /** POST of the params as a url-encoded form. */
    public ApiConnection createPOST(String url, Map<String, String> params) {
        return create(ApiConnection.Kind.FORM, url, params, null, null, null);
    }

    /** POST of the given text as an application/json body. */
    public static ApiConnection createForJsonBody(String url, String json) {
        // Static, unlike the other creators, so it fetches the instance itself; it still uses the
        // shared client and default headers.
        return getInstance().create(ApiConnection.Kind.JSON, url, null, json, null, null);
    }

    /**
     * Multipart POST of the params and files; the listener, if any, follows the upload.
     */
    public ApiConnection createPOSTFile(String url, Map<String, String> params, List<InputFile> files,
                                        ProgressRequestListener listener) {
        return create(ApiConnection.Kind.MULTIPART, url, params, null, files, listener);
    }

    private synchronized ApiConnection create(ApiConnection.Kind kind, String url, Map<String, String> params,
                                              String json, List<InputFile> files,
                                              ProgressRequestListener listener) {
        // The ApiConnection constructor copies this map with putAll while the lock is still held.
        return new ApiConnection(client, kind, url, params, json, files, listener, heads);
    }
}
