// Stand-in for the parkingwang plate keyboard (not served by any registry): the keyboard state after a change of the typed plate.
package com.parkingwang.keyboard.engine;

/**
 * What the plate keyboard shows after a change: the position being typed and the plate so far.
 * Position 0 takes the province character, the later ones letters and digits.
 */
public class KeyboardEntry {

    /** Index of the next character to type. */
    public final int selectIndex;
    /** The characters typed so far. */
    public final String presetNumber;

    public KeyboardEntry(int selectIndex, String presetNumber) {
        this.selectIndex = selectIndex;
        this.presetNumber = presetNumber;
    }
}
