/*
 * Holds one key and value pair, both set once by the constructor.
 */
package com.calrevo.hyj.module.apply.bean;

public class CarDetails {
    public String key;
    public String value;
    public CarDetails(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
