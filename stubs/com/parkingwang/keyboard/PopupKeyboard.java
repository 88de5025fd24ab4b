// Stand-in for the parkingwang plate keyboard (not served by any registry): shows the system input method for an InputView.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.view.InputView;
import com.parkingwang.keyboard.view.KeyboardView;

/**
 * Keyboard for one {@link InputView}: after {@link #attach}, a tap on the field opens the input
 * method and the keys go to the listeners of {@link #getKeyboardView()}.
 */
public class PopupKeyboard {

    private final KeyboardView keyboardView = new KeyboardView();
    private InputView inputView;

    public PopupKeyboard(Context context) {
    }

    public KeyboardView getKeyboardView() {
        return keyboardView;
    }

    /**
     * Binds the keyboard to inputView; tapping or focusing the field shows the keyboard.
     */
    public void attach(final InputView inputView, final Activity activity) {
        this.inputView = inputView;
        keyboardView.bind(inputView);
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(activity);
            }
        });
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    show(activity);
                }
            }
        });
    }

    private void show(Activity activity) {
        inputView.requestFocus();
        // The system soft keyboard opens here, where the library pops up its own plate keyboard
        // that offers only the keys allowed at the current position.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hides the keyboard; the typed plate stays in the field.
     */
    public void dismiss(Activity activity) {
        if (inputView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
        inputView.clearFocus();
    }
}
