package com.calrevo.hyj.project.module.setting.bean;

import java.util.List;

public class DeviceJson {
    public List<Integer> ids;
}
