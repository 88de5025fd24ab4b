/*
 * Wraps Glide so every load goes through one shared instance holding the application context and
 * an optional error drawable. getSingleton builds that instance once, and later calls return it
 * unchanged. setErrorResId changes state that withError reads on each load or loadInSize call, so
 * a load uses the error image in force when it starts.
 */
package per.sue.gear2.controll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into ImageViews through Glide. One instance serves the app; the error image set
 * with {@link #setErrorResId(int)} is shown for every later load that fails (or has no URL).
 */
public class GearImageLoad {

    /**
     * Volatile so that, with the double-checked lock below, another thread never sees a partly
     * built instance.
     */
    private static volatile GearImageLoad singleton;

    private final Context context;
    private int errorResId;

    private GearImageLoad(Context context) {
        // Keeps the application context where there is one, so the singleton does not hold on to
        // an Activity; contexts passed to later getSingleton calls are ignored.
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
     * The base for image URLs without a host: the app sets none, so URLs load as given (null).
     */
    public String getBaseUrl() {
        return null;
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
        withError(Glide.with(context).load(url)).into(imageView);
    }

    /**
     * Loads the image at url decoded at width x height pixels; a width or height of 0 or less
     * keeps the image's own size, e.g. loadInSize(url, view, -1, -1) for a full-size image.
     */
    public void loadInSize(String url, ImageView imageView, int width, int height) {
        if (imageView == null) {
            return;
        }
        // Target.SIZE_ORIGINAL tells Glide to decode at the source size; e.g. width 300 and height
        // 0 give override(300, SIZE_ORIGINAL).
        int w = width > 0 ? width : Target.SIZE_ORIGINAL;
        int h = height > 0 ? height : Target.SIZE_ORIGINAL;
        withError(Glide.with(context).load(url)).override(w, h).into(imageView);
    }

    private RequestBuilder<Drawable> withError(RequestBuilder<Drawable> builder) {
        // Zero means no error drawable, so the builder is returned unchanged.
        return errorResId != 0 ? builder.error(errorResId) : builder;
    }
}
