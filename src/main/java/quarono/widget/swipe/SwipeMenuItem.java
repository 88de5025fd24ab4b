// The swipe-menu list widget of the camera screens, written from its callers: one button of a row's menu.
package quarono.widget.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's menu: its background and size in pixels.
 */
public class SwipeMenuItem {

    private Drawable background;
    private int width;
    private int height;

    /**
     * The context is not kept. The background starts null, and the width and height start at 0.
     */
    public SwipeMenuItem(Context context) {
    }

    public Drawable getBackground() {
        return background;
    }

    /**
     * A null background leaves the button View with no background.
     */
    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The width and height become the button's LayoutParams in pixels, so 0 gives a button with no
     * size.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
