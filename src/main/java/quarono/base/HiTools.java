/*
 * A static-only helper class with a private constructor.
 */
package quarono.base;

import android.content.Context;

/**
 * Helpers of the camera screens.
 */
public class HiTools {

    private HiTools() {
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 28 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
