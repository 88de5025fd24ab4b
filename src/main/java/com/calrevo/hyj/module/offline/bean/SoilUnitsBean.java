/*
 * Declares no fields or methods; an instance carries no data.
 */
package com.calrevo.hyj.module.offline.bean;

public class SoilUnitsBean {
}
