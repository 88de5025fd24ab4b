/*
 * Runs a one-second countdown on a main-thread Handler. notEnableCodeView disables the view and
 * runs tick at once, and tick reposts itself each second while time remains. enableCodeView ends
 * the countdown and restores the view. canGetCode reports whether the countdown is idle, so
 * callers can check it before asking for another code.
 */
package per.sue.gear2.help;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Countdown on the "get SMS code" view: after a code is requested the view is disabled and counts
 * down 60 seconds, then offers to send the code again.
 */
public class CodeHelper {

    private static final int CODE_SECONDS = 60;

    private final TextView codeTV;
    private final int enabledTextColor;
    /**
     * A main-looper handler, so every tick after the first updates the view on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remainingSeconds;
    private boolean canGetCode = true;

    /**
     * Shows the remaining seconds, then decrements and reposts. The text goes 60, 59, and so on
     * down to 1; the tick after 1 finds 0 and re-enables the view, about 60 seconds after the
     * start.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remainingSeconds > 0) {
                codeTV.setText(String.format("%sS后重新获取", remainingSeconds));
                remainingSeconds--;
                handler.postDelayed(tick, 1000);
            } else {
                enableCodeView();
            }
        }
    };

    /**
     * The context is not kept; the view's current text color is restored when it is enabled.
     */
    public CodeHelper(Context context, TextView codeTV) {
        this.codeTV = codeTV;
        // Captured once here, so a text color set on the view later is replaced by this one when
        // enableCodeView runs.
        this.enabledTextColor = codeTV.getCurrentTextColor();
    }

    /**
     * False while the countdown runs.
     */
    public boolean canGetCode() {
        return canGetCode;
    }

    /**
     * Disables the view and starts the 60 second countdown.
     */
    public void notEnableCodeView() {
        // Drops a pending tick, so restarting a running countdown does not leave two chains of
        // ticks.
        handler.removeCallbacks(tick);
        canGetCode = false;
        remainingSeconds = CODE_SECONDS;
        codeTV.setEnabled(false);
        codeTV.setTextColor(Color.GRAY);
        // The first tick runs on the calling thread, so this must be called on the main thread; it
        // shows 60 at once rather than after one second.
        tick.run();
    }

    /**
     * Stops the countdown and lets the user ask for a code again.
     */
    public void enableCodeView() {
        handler.removeCallbacks(tick);
        canGetCode = true;
        codeTV.setEnabled(true);
        codeTV.setTextColor(enabledTextColor);
        codeTV.setText("重新获取验证码");
    }
}
