/*
 * Data holder that pairs an integer bluetooth_white value with a list of PrintDevice records.
 */
package com.calrevo.hyj.project.module.account.bean;

import java.util.List;

public class DevicesMac {

    public int bluetooth_white;
    public List<PrintDevice> list;
}
