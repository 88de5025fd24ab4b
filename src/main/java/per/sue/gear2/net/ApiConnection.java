/*
 * Holds the parts of one request (kind, URL, parameters, JSON text, files, headers, timeout) and
 * turns them into an OkHttp Call in newCall, which APIObserver invokes on every subscription.
 * newCall puts GET parameters in the query and leaves other kinds to body(), which picks a JSON,
 * form or multipart body. A multipart body can be wrapped in ProgressRequestBody to report the
 * bytes uploaded. Headers and timeout are read when the call is built, so setHeads or setTimeout
 * take effect on the next send.
 */
package per.sue.gear2.net;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import per.sue.gear2.net.bean.InputFile;
import per.sue.gear2.net.progress.ProgressRequestListener;

/**
 * One HTTP request made by {@link ApiConnectionFactory}. Nothing is sent until an
 * {@link APIObserver} is subscribed; every subscription sends the request again.
 */
public class ApiConnection {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

    /** How the parameters travel. */
    enum Kind { GET, FORM, JSON, MULTIPART }

    private final OkHttpClient client;
    private final Kind kind;
    private final String url;
    /**
     * Iterated in the map's own order; entries with a null key or value are skipped, both in the
     * query and in every body.
     */
    private final Map<String, String> params;
    private final String json;
    private final List<InputFile> files;
    private final ProgressRequestListener listener;
    /**
     * The connection's own copy of the factory defaults, taken at construction. Later addHead
     * calls do not reach an existing connection, and setHeads here does not change the factory.
     */
    private final Map<String, String> heads = new LinkedHashMap<>();
    /**
     * Zero until setTimeout is called; only values above 0 change anything.
     */
    private int timeout;

    ApiConnection(OkHttpClient client, Kind kind, String url, Map<String, String> params, String json,
                  List<InputFile> files, ProgressRequestListener listener, Map<String, String> defaultHeads) {
        this.client = client;
        this.kind = kind;
        this.url = url;
        this.params = params;
        this.json = json;
        this.files = files;
        this.listener = listener;
        this.heads.putAll(defaultHeads);
    }

    /**
     * Adds headers to this request. A header of the same name set by
     * {@link ApiConnectionFactory#addHead} is replaced; null or empty values are not sent.
     */
    public void setHeads(Map<String, String> heads) {
        if (heads != null) {
            this.heads.putAll(heads);
        }
    }

    /**
     * Connect, read and write timeout of this request in milliseconds; 0 keeps the shared
     * client's timeouts.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Builds a call for the request as it stands now. An unusable URL is reported as an
     * IOException, like any request that cannot be sent.
     */
    Call newCall() throws IOException {
        // HttpUrl.parse returns null for text it cannot read, such as a string without an http or
        // https scheme, and that null becomes the IOException below.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("Invalid URL: " + url);
        }
        Request.Builder builder = new Request.Builder();
        if (kind == Kind.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.url(urlBuilder.build()).get();
        } else {
            builder.url(httpUrl).post(body());
        }
        for (Map.Entry<String, String> entry : heads.entrySet()) {
            // Empty values are dropped here. Because putAll replaced the default, an empty value
            // given to setHeads stops that header from being sent at all.
            if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        OkHttpClient callClient = client;
        // newBuilder shares the base client's connection pool and dispatcher, so a per-request
        // timeout opens no separate pool; e.g. setTimeout(5000) sets all three timeouts to 5
        // seconds.
        if (timeout > 0) {
            callClient = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        return callClient.newCall(builder.build());
    }

    private RequestBody body() {
        if (kind == Kind.JSON) {
            // A null JSON text is sent as an empty body with the JSON type.
            return RequestBody.create(json == null ? "" : json, JSON);
        }
        boolean hasFiles = kind == Kind.MULTIPART && files != null && !files.isEmpty();
        if (!hasFiles) {
            // Plain form; also used for an upload with no files, which cannot be multipart.
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        for (InputFile inputFile : files) {
            File file = inputFile.getFile();
            // The type is guessed from the file name's extension, e.g. image/png for "a.png"; an
            // unknown extension or a type that cannot be parsed falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = type == null ? OCTET_STREAM : MediaType.parse(type);
            // Each part takes the InputFile's name as its field name and the file's own name as
            // its filename.
            multipart.addFormDataPart(inputFile.getName(), file.getName(),
                    RequestBody.create(file, mediaType == null ? OCTET_STREAM : mediaType));
        }
        RequestBody body = multipart.build();
        // Progress is reported only for multipart uploads with files; form and JSON bodies are
        // never wrapped.
        return listener == null ? body : new ProgressRequestBody(body, listener);
    }

    /**
     * Passes the body through and tells the listener how many bytes have been written.
     */
    private static final class ProgressRequestBody extends RequestBody {

        private final RequestBody body;
        private final ProgressRequestListener listener;

        ProgressRequestBody(RequestBody body, ProgressRequestListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The full body length; when it is unknown this is -1, and the done flag passed to the
            // listener then never becomes true.
            final long total = contentLength();
            // A new counting sink is made for each writeTo, so a request written again starts
            // counting from 0.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Called after each chunk reaches the underlying sink, on the thread writing
                    // the request; e.g. 8192 of 20000 bytes reports (8192, 20000, false), and the
                    // last chunk reports true.
                    listener.onRequestProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // The flush pushes bytes still held in the counting buffer through write, so the last
            // progress call happens before writeTo returns.
            counting.flush();
        }
    }
}
