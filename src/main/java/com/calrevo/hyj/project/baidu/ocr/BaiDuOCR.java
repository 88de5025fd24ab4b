/*
 * Sends a picture to a general text-recognition web service and returns the recognised lines as
 * one string. getImageResult reads the picture and shrinks it if needed, gets a token through
 * getAccessToken, posts the base64 form and joins the answer's lines. call runs every request and
 * parses the answer as JSON. One shared instance holds the HTTP client and the cached token, whose
 * check and renewal run under the instance lock.
 */
package com.calrevo.hyj.project.baidu.ocr;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.project.utils.Contants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 百度通用文字识别（OCR web API）。Blocking: call it off the main thread.
 * The access token is fetched with Contants.ConfigParty.API_KEY/SECRET_KEY and kept until it
 * expires. The service's host is BaseUrl.OCR_HOST (setting "hyjOcrUrl"). A failure (network, bad
 * keys, service error) is thrown as an IOException whose message says what went wrong.
 */
public class BaiDuOCR {

    private static final String TAG = "OCR";
    private static final String TOKEN_PATH = "/oauth/2.0/token";
    private static final String OCR_PATH = "/rest/2.0/ocr/v1/general_basic";
    /** The service takes at most 4 MB of url-encoded base64, so pictures above this are shrunk. */
    private static final int MAX_IMAGE_BYTES = 2 * 1024 * 1024;
    /** Longest side the service accepts. */
    private static final int MAX_SIDE = 4096;

    /**
     * volatile, so the double-checked getInstance never hands out a half-built object.
     */
    private static volatile BaiDuOCR instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private String accessToken;
    private long tokenExpiresAt;

    private BaiDuOCR() {
    }

    public static BaiDuOCR getInstance() {
        if (instance == null) {
            synchronized (BaiDuOCR.class) {
                if (instance == null) {
                    instance = new BaiDuOCR();
                }
            }
        }
        return instance;
    }

    /**
     * 识别图片中的文字
     *
     * @param path picture file (PNG, JPG, BMP...)
     * @return the recognised lines, joined with '\n' (empty when the picture holds no text)
     * @throws IOException when the picture cannot be read or the service refuses or fails
     */
    public String getImageResult(String path) throws IOException {
        // The picture is read first, so an unreadable file fails before any network call; the
        // token is fetched while the address is built.
        String image = Base64.encodeToString(readImage(path), Base64.NO_WRAP);
        FormBody body = new FormBody.Builder().add("image", image).build();
        Request request = new Request.Builder()
                .url(BaseUrl.OCR_HOST + OCR_PATH + "?access_token=" + getAccessToken())
                .post(body)
                .build();
        JSONObject json = call(request);
        // The service can answer with an error object instead of words_result; it becomes an
        // IOException carrying the code and message.
        if (json.has("error_code")) {
            throw new IOException("OCR error " + json.optInt("error_code") + ": " + json.optString("error_msg"));
        }
        StringBuilder text = new StringBuilder();
        JSONArray words = json.optJSONArray("words_result");
        // Lines are joined with no leading or trailing newline: entries "a" and "b" give "a\nb". A
        // missing words_result or null entries give less text, down to an empty string.
        if (words != null) {
            for (int i = 0; i < words.length(); i++) {
                JSONObject line = words.optJSONObject(i);
                if (line == null) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line.optString("words"));
            }
        }
        Log.d(TAG, "result: " + text);
        return text.toString();
    }

    /**
     * synchronized, so parallel recognitions wait for one token request instead of each fetching
     * its own.
     */
    private synchronized String getAccessToken() throws IOException {
        if (accessToken != null && System.currentTimeMillis() < tokenExpiresAt) {
            return accessToken;
        }
        FormBody body = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", Contants.ConfigParty.API_KEY)
                .add("client_secret", Contants.ConfigParty.SECRET_KEY)
                .build();
        JSONObject json = call(new Request.Builder().url(BaseUrl.OCR_HOST + TOKEN_PATH).post(body).build());
        String token = json.optString("access_token");
        if (token.isEmpty()) {
            throw new IOException("OCR token error: " + json.optString("error") + " "
                    + json.optString("error_description"));
        }
        // Renewed a minute early so a token never expires mid-request.
        long expiresIn = json.optLong("expires_in", 0);
        // Example: expires_in 3600 keeps the token for 3540 seconds. A missing expires_in, or one
        // under 60, gives 0, so the token counts as expired at once and the next call fetches a
        // new one.
        tokenExpiresAt = System.currentTimeMillis() + Math.max(0, expiresIn - 60) * 1000;
        accessToken = token;
        return token;
    }

    /** Runs request and parses the JSON answer; the service sends its errors as JSON too. */
    private JSONObject call(Request request) throws IOException {
        // Try-with-resources closes the response on every path. The HTTP status is not checked by
        // itself: any JSON answer goes back to the caller to inspect, and only a non-JSON body
        // becomes an IOException with the status code and text.
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                throw new IOException("OCR HTTP " + response.code() + ": " + text);
            }
        }
    }

    /** The picture's bytes, re-encoded as a smaller JPEG when it is too big for the service. */
    private static byte[] readImage(String path) throws IOException {
        File file = new File(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // Decoding bounds only reads the size without allocating pixels. A missing or non-image
        // file yields no positive size and is rejected here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("OCR: not a picture: " + path);
        }
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        // Files small enough are sent as their original bytes and format, and the int cast of the
        // length holds because it is at most 2 MiB. A 2 MiB file becomes about 2.8 million base64
        // characters.
        if (file.length() <= MAX_IMAGE_BYTES && longest <= MAX_SIDE) {
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits in half of MAX_SIDE: a 6000 px side
        // goes 6000, 3000, 1500 and stops at size 4. A large file whose sides are at most 2048 px
        // keeps size 1 and is only re-encoded.
        while (longest / options.inSampleSize > MAX_SIDE / 2) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("OCR: cannot decode " + path);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 cuts the byte count; recycle frees the pixels right away instead of
        // waiting for garbage collection.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
