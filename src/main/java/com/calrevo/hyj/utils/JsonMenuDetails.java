/*
 * Plain data holder; callers fill and read both public arrays directly.
 */
package com.calrevo.hyj.utils;

/**
 * The sub-menus of one information menu: names and ids matched by index.
 */
public class JsonMenuDetails {
    public int[] menuId;
    public String[] menuName;
}
