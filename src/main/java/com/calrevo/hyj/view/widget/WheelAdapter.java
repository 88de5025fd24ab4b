package com.calrevo.hyj.view.widget;

/**
 * Wheel adapter interface
 */
public interface WheelAdapter {
	 /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by its index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);
    
    /**
     * Gets maximum item length.
     * @return the maximum length of item texts
     */
    int getMaximumLength();
}
