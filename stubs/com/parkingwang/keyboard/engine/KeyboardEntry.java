// Stand-in for the parkingwang plate keyboard (not served by any registry): the keyboard state after a change of the typed plate.
package com.parkingwang.keyboard.engine;

/**
 * What the plate keyboard shows after a change. The system input method does the typing here, so
 * it carries no layout, and the app reads nothing from it.
 */
public class KeyboardEntry {
}
