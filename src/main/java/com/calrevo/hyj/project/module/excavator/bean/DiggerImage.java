/*
 * Public-field holder pairing a digger image string with an inImg string.
 */
package com.calrevo.hyj.project.module.excavator.bean;

public class DiggerImage {
  public String diggerImg;
  public String inImg;
}
