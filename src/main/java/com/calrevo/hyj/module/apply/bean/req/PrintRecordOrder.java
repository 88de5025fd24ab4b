/*
 * Declares no fields, so every instance carries no data.
 */
package com.calrevo.hyj.module.apply.bean.req;

public class PrintRecordOrder {
}
