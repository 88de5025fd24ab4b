/*
 * Lazily created singleton that holds no state; getInstance builds it once under a class-level
 * lock, re-checking for null inside it.
 */
package com.calrevo.hyj.project.module.mock.manager;

public class SGManager {

    public static SGManager instance;

    private SGManager() {
    }

    public static SGManager getInstance() {
        if (instance == null) {
            synchronized (SGManager.class) {
                if (instance == null) {
                    instance = new SGManager();
                }
            }
        }
        return instance;
    }
}
