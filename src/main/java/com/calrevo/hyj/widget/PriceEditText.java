package com.calrevo.hyj.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.regex.Pattern;

/**
 * Input for a money amount in yuan: digits with at most two decimals and no leading zeros, so the
 * text always parses with Double.valueOf once it is not empty. A leading "." becomes "0.".
 */
public class PriceEditText extends AppCompatEditText {

    /** "", "0", "12", "12.", "12.3", "0.05"; not "012", ".5" or "1.234". */
    private static final Pattern AMOUNT = Pattern.compile("^((0|[1-9]\\d*)(\\.\\d{0,2})?)?$");

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{new AmountFilter()});
    }

    /** Keeps an edit only when the whole text stays a valid amount. */
    private static class AmountFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            String insert = source.subSequence(start, end).toString();
            String result = dest.subSequence(0, dstart) + insert + dest.subSequence(dend, dest.length());
            if (AMOUNT.matcher(result).matches()) {
                return null;
            }
            if (dstart == 0 && result.startsWith(".")) {
                String fixed = "0" + result;
                if (AMOUNT.matcher(fixed).matches()) {
                    return "0" + insert;
                }
            }
            // Rejected: the replaced part of the old text stays.
            return dest.subSequence(dstart, dend);
        }
    }
}
