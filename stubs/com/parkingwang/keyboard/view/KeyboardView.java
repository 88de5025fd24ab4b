// Stand-in for the parkingwang plate keyboard (not served by any registry): passes the keys typed into an InputView to the listeners.
package com.parkingwang.keyboard.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.parkingwang.keyboard.engine.KeyboardEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard of a {@link com.parkingwang.keyboard.PopupKeyboard}. The system input method does
 * the typing here; this class turns what reaches the bound {@link InputView} into key callbacks.
 */
public class KeyboardView {

    private final List<OnKeyboardChangedListener> listeners = new ArrayList<OnKeyboardChangedListener>();

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports edits of inputView as text / delete keys followed by the new keyboard state, and
     * its done action as the confirm key.
     */
    public void bind(InputView inputView) {
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Replacing or deleting several characters gives one onDeleteKey, and a paste
                // gives one onTextKey holding all its characters, where the library's keys report
                // one character at a time.
                if (count > 0) {
                    for (OnKeyboardChangedListener listener : copy()) {
                        listener.onDeleteKey();
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    String text = s.subSequence(start, start + count).toString();
                    for (OnKeyboardChangedListener listener : copy()) {
                        listener.onTextKey(text);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                KeyboardEntry entry = new KeyboardEntry();
                for (OnKeyboardChangedListener listener : copy()) {
                    listener.onKeyboardChanged(entry);
                }
            }
        });
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_DONE || enter) {
                    for (OnKeyboardChangedListener listener : copy()) {
                        listener.onConfirmKey();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private List<OnKeyboardChangedListener> copy() {
        return new ArrayList<OnKeyboardChangedListener>(listeners);
    }
}
