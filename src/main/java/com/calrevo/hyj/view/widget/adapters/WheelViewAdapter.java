package com.calrevo.hyj.view.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel viewAdapter interface
 */
public interface WheelViewAdapter {
	 /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();
    
    /**
     * Gets a wheel item view by it's position with recycling
     * Adapter should check that recycled view is suitable for building wheel item
     * view. Layout taken from the Android resources usually is used for building the item views. 
     * @param index the item position in adapter
     * @param cachedView the recycling view
     * @param parent the parent view where the item's view
     * @return the wheel item view
     */
    public View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * Gets empty item for padding.
     * @param cachedView the recycling view
     * @param parent the parent view
     * @return the empty view
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * Register an observer that is called when item views are changed.
     * @param observer the observer to register
     */
    public void registerDataSetObserver(DataSetObserver observer);
    
    /**
     * Unregister an observer that is called when item views are changed.
     * @param observer the observer to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
