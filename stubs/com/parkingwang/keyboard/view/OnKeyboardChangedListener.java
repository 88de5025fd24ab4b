// Stand-in for the parkingwang plate keyboard (not served by any registry): callbacks for the keys of the plate keyboard.
package com.parkingwang.keyboard.view;

import com.parkingwang.keyboard.engine.KeyboardEntry;

/**
 * Told of every key of the plate keyboard.
 */
public interface OnKeyboardChangedListener {

    /** The keyboard now expects the character at entry.selectIndex. */
    void onKeyboardChanged(KeyboardEntry entry);

    /** Characters were typed. */
    void onTextKey(String text);

    /** A character was deleted. */
    void onDeleteKey();

    /** The confirm key was pressed. */
    void onConfirmKey();
}
