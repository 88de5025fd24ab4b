package per.sue.gear2.controll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into ImageViews through Glide. One instance serves the app; the error image set
 * with {@link #setErrorResId(int)} is shown for every later load that fails (or has no URL).
 * A URL without a scheme is taken relative to the base URL, if one is set.
 */
public class GearImageLoad {

    private static volatile GearImageLoad singleton;

    private final Context context;
    private String baseUrl;
    private int errorResId;

    private GearImageLoad(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GearImageLoad getSingleton(Context context) {
        if (singleton == null) {
            synchronized (GearImageLoad.class) {
                if (singleton == null) {
                    singleton = new GearImageLoad(context);
                }
            }
        }
        return singleton;
    }

    /**
     * The base that URLs without a scheme are joined to; null when none is set.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Sets the base for URLs without a scheme, e.g. base "https://host/files" and url
     * "/a.jpg" load "https://host/files/a.jpg". Null turns joining off.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * The drawable resource shown when a load fails; 0 shows nothing.
     */
    public GearImageLoad setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    /**
     * Loads the image at url, sized to the view.
     */
    public void load(String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        withError(Glide.with(context).load(resolve(url))).into(imageView);
    }

    /**
     * Loads a drawable resource.
     */
    public void load(int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        withError(Glide.with(context).load(resId)).into(imageView);
    }

    /**
     * Loads the image at url decoded at width x height pixels; a width or height of 0 or less
     * keeps the image's own size, e.g. loadInSize(url, view, -1, -1) for a full-size image.
     */
    public void loadInSize(String url, ImageView imageView, int width, int height) {
        if (imageView == null) {
            return;
        }
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        withError(Glide.with(context).load(resolve(url))).override(w, h).into(imageView);
    }

    private RequestBuilder<Drawable> withError(RequestBuilder<Drawable> builder) {
        return errorResId != 0 ? builder.error(errorResId) : builder;
    }

    private String resolve(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl) || url.contains("://")) {
            return url;
        }
        if (baseUrl.endsWith("/") && url.startsWith("/")) {
            return baseUrl + url.substring(1);
        }
        if (!baseUrl.endsWith("/") && !url.startsWith("/")) {
            return baseUrl + "/" + url;
        }
        return baseUrl + url;
    }
}
