// Stand-in for SplitEditTextView (not served by any registry): a 6-digit verification-code input.
package com.al.open;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a verification code. The original draws one box per digit; this one is a plain
 * centred field that takes up to 6 digits, read with getText().
 */
public class SplitEditTextView extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        setSingleLine();
    }
}
