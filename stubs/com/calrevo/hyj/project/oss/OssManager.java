// Stand-in for the Aliyun OSS client (an outside object storage server): stores uploaded objects under <filesDir>/oss/<objectKey> and answers their URL.
package com.calrevo.hyj.project.oss;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.calrevo.hyj.bean.ImageData;
import com.calrevo.hyj.module.offline.presenter.AdditionalRecordingPresenter;
import com.calrevo.hyj.project.module.publicapi.PublicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Object storage client. {@link #init} names the endpoint and bucket; every put runs on a
 * background thread, writes the bytes to {@code <filesDir>/oss/<objectKey>} and reports the
 * object's URL ({@code https://<bucket>.<endpoint>/<objectKey>}) or the failure to the listener,
 * on that background thread.
 */
public class OssManager {
    private static volatile OssManager sInstance;

    /**
     * Every put runs on this one daemon thread, in the order it was submitted. The OSS client's
     * async calls use a pool of several threads, so there uploads can overlap and finish out of
     * order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "OssManager-upload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile Target mTarget;

    private OssManager() {
    }

    public static OssManager getInstance() {
        if (sInstance == null) {
            synchronized (OssManager.class) {
                if (sInstance == null) {
                    sInstance = new OssManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Sets where the following puts go. The key pair is accepted for the callers' sake; the local
     * store needs no signing.
     */
    public OssManager init(Context context, String endpoint, String accessKeyId, String accessKeySecret, String bucket) {
        mTarget = new Target(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                endpoint, bucket);
        return this;
    }

    /**
     * Uploads a queued picture under its key {@code imageData.path}. The bytes come from
     * {@code imageData.pic} (base64, with or without a "data:...;base64," head) when it is set,
     * otherwise from the file {@code imageData.imagePath}.
     */
    public void upload(final ImageData imageData, final AdditionalRecordingPresenter.ImageDataUploadListener listener) {
        final Target target = mTarget;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes;
                    if (!TextUtils.isEmpty(imageData.pic)) {
                        bytes = decodeBase64(imageData.pic);
                    } else if (!TextUtils.isEmpty(imageData.imagePath)) {
                        bytes = readFile(new File(imageData.imagePath));
                    } else {
                        throw new IOException("no picture data for " + imageData.path);
                    }
                    String url = put(target, imageData.path, bytes);
                    if (listener != null) {
                        listener.onSuccess(url, imageData);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e, imageData);
                    }
                }
            }
        });
    }

    /**
     * Uploads a bitmap as PNG under {@code objectKey}. The listener gets the URL and no
     * ImageData.
     */
    public void asyncPutImage(final String objectKey, final Bitmap bitmap,
                              final AdditionalRecordingPresenter.ImageDataUploadListener listener) {
        final Target target = mTarget;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (bitmap == null || bitmap.isRecycled()
                            || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw new IOException("cannot encode bitmap for " + objectKey);
                    }
                    String url = put(target, objectKey, out.toByteArray());
                    if (listener != null) {
                        listener.onSuccess(url, null);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e, null);
                    }
                }
            }
        });
    }

    /** Uploads the zip file {@code localFile} under {@code objectKey}. */
    public void asyncPutZIP(final String objectKey, final String localFile, final PublicListener listener) {
        final Target target = mTarget;
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = put(target, objectKey, readFile(new File(localFile)));
                    if (listener != null) {
                        listener.onSuccess(url);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            }
        });
    }

    /** Writes the object and answers its URL. */
    private static String put(Target target, String objectKey, byte[] bytes) throws IOException {
        if (target == null) {
            throw new IllegalStateException("OssManager used before init");
        }
        if (TextUtils.isEmpty(objectKey)) {
            throw new IOException("empty object key");
        }
        String key = objectKey.startsWith("/") ? objectKey.substring(1) : objectKey;
        File root = new File(target.context.getFilesDir(), "oss").getCanonicalFile();
        File object = new File(root, key).getCanonicalFile();
        if (!object.getPath().startsWith(root.getPath() + File.separator)) {
            throw new IOException("object key leaves the bucket: " + objectKey);
        }
        File parent = object.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // The Aliyun OSS client would send these bytes to the bucket over the network, signed with
        // the key pair. Here they are only written to app-private storage, and the URL below is
        // put together without any request.
        try (OutputStream out = new FileOutputStream(object)) {
            out.write(bytes);
        }
        if (TextUtils.isEmpty(target.bucket)) {
            return "https://" + target.endpoint + "/" + key;
        }
        return "https://" + target.bucket + "." + target.endpoint + "/" + key;
    }

    private static byte[] decodeBase64(String pic) {
        int comma = pic.indexOf(',');
        String data = pic.startsWith("data:") && comma >= 0 ? pic.substring(comma + 1) : pic;
        return Base64.decode(data, Base64.DEFAULT);
    }

    private static byte[] readFile(File file) throws IOException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException("cannot read " + file);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    /** Endpoint and bucket named by one init call. */
    private static final class Target {
        final Context context;
        final String endpoint;
        final String bucket;

        Target(Context context, String endpoint, String bucket) {
            this.context = context;
            this.endpoint = endpoint;
            this.bucket = bucket;
        }
    }
}
