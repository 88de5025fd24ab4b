/*
 * Empty popup class in the offline view package, with no state or behavior.
 */
package com.calrevo.hyj.module.offline.view;

public class ListPopup {
}
