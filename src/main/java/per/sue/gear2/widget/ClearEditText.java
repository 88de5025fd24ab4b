/*
 * Adds a tap-to-clear icon that sits in the right compound-drawable slot only while the field is
 * focused and not empty. The constructor chooses and sizes the icon, then registers the view as
 * its own focus listener and adds a text watcher. Both feed setClearIconVisible, and the hasFocus
 * field they share lets the watcher ignore edits made while the field is unfocused. onTouchEvent
 * empties the text when a release lands on the icon, which runs the watcher and the optional
 * ClearTextChanged callback.
 */
package per.sue.gear2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;

import per.sue.gear2.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable already in the right slot (index 2 of left, top, right, bottom) becomes the
        // icon; otherwise the AppCompat clear icon is loaded.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material);
            if (clearDrawable != null) {
                // mutate comes before tinting so the gray tint does not reach other users of the
                // same resource.
                clearDrawable = DrawableCompat.wrap(clearDrawable.mutate());
                DrawableCompat.setTint(clearDrawable, Color.GRAY);
            }
        }
        if (clearDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without them the icon
            // would have zero size.
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (clearTextChanged != null) {
                    clearTextChanged.afterTextChanged(s);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area runs from where the total right padding begins to the plain right
            // padding. For example, width 400, padding 20 and a 48 px icon give x between 332 and
            // 380.
            int iconStart = getWidth() - getTotalPaddingRight();
            if (event.getX() > iconStart && event.getX() < getWidth() - getPaddingRight()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    /** Told after each change of the text. */
    public interface ClearTextChanged {
        void afterTextChanged(Editable editable);
    }

    private ClearTextChanged clearTextChanged;

    public void setClearTextChanged(ClearTextChanged clearTextChanged) {
        this.clearTextChanged = clearTextChanged;
    }
}
