/*
 * Serializable wrapper around one array of carhopper strings.
 */
package com.calrevo.hyj.module.apply.bean.rsp;

import java.io.Serializable;

public class Carhopper  implements Serializable {
    public String[] carhopper;
}
