// Stand-in for the parkingwang plate keyboard (not served by any registry): a one-line field holding the plate number.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Field for a licence plate: one line, upper case, at most 8 characters (new-energy plates),
 * with a confirm (done) action. Typing is wired to a keyboard by
 * {@link com.parkingwang.keyboard.PopupKeyboard#attach}.
 */
public class InputView extends EditText {

    /** Longest plate: province character, city letter and six more. */
    public static final int MAX_LENGTH = 8;

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Any letters and digits pass these filters, where the library's keyboard offers only
        // characters valid at each plate position.
        setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(MAX_LENGTH)});
    }

    /**
     * The plate typed so far, without spaces.
     */
    public String getNumber() {
        return getText().toString().replace(" ", "");
    }
}
