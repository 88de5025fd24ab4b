/*
 * An empty public class with no members of its own.
 */
package com.calrevo.hyj.view.popup;

public class PopSelect {
}
