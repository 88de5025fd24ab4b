package com.calrevo.hyj.project.module.excavator.bean;

import java.io.Serializable;

/**
 * @description:  保存本地数据库的挖机数据
 */
public class DiggerFind implements Serializable {
}
