// Stand-in for the Toasty library (not served by any registry): coloured toasts built from a plain TextView.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** Styled toasts. Colours come from {@link Config}. */
public class Toasty {
    private static int sInfoColor = 0xFF3F51B5;
    private static int sTextColor = 0xFFFFFFFF;

    /** A toast with the info background colour; call {@code show()} on it. */
    @SuppressWarnings("deprecation")
    public static Toast info(Context context, CharSequence message, int duration) {
        Toast toast = new Toast(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(sTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        int padH = Math.round(24 * density);
        int padV = Math.round(12 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(sInfoColor);
        background.setCornerRadius(24 * density);
        view.setBackground(background);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    /** Colour settings; changes take effect on {@link #apply()}. */
    public static class Config {
        private int infoColor;
        private int textColor;

        private Config() {
            infoColor = sInfoColor;
            textColor = sTextColor;
        }

        /** A new editor holding the current settings. */
        public static Config getInstance() {
            return new Config();
        }

        public Config setInfoColor(int color) {
            this.infoColor = color;
            return this;
        }

        public Config setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public void apply() {
            synchronized (Toasty.class) {
                sInfoColor = infoColor;
                sTextColor = textColor;
            }
        }
    }
}
