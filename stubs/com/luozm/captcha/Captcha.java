// Stand-in for the slide captcha view (not served by any registry): a slider that passes when it
// is dragged to the end, with the listener and reset that the login screen uses.
package com.luozm.captcha;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        /** Passed; time the slide took, in ms. Returns the text to show. */
        String onAccess(long time);

        /** Failed try number failCount. Returns the text to show. */
        String onFailed(int failCount);

        /** Too many failed tries. Returns the text to show. */
        String onMaxFailed();
    }

    private static final int MAX_FAILED = 3;
    private final SeekBar slider;
    private final TextView hint;
    private CaptchaListener listener;
    private int failCount;
    private long startTime;

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setText("向右拖动滑块完成验证");
        slider = new SeekBar(context);
        slider.setMax(100);
        addView(hint);
        addView(slider);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check();
            }
        });
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** Puts the slider back; true also clears the failed tries. */
    public void reset(boolean clearFailed) {
        slider.setProgress(0);
        slider.setEnabled(true);
        if (clearFailed) {
            failCount = 0;
        }
    }

    private void check() {
        if (listener == null) {
            return;
        }
        // Passing depends only on the slider reaching its end, where the library's view passes
        // only when the puzzle piece is dropped close enough to the gap in its picture.
        if (slider.getProgress() >= slider.getMax()) {
            slider.setEnabled(false);
            hint.setText(listener.onAccess(SystemClock.uptimeMillis() - startTime));
        } else if (++failCount >= MAX_FAILED) {
            slider.setEnabled(false);
            hint.setText(listener.onMaxFailed());
        } else {
            hint.setText(listener.onFailed(failCount));
        }
    }
}
