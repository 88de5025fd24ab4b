/*
 * Serializable holder for an app version record: a force flag kept as an int, description,
 * download path and size, platform, version ids and codes, status and name.
 */
package com.calrevo.hyj.module.accont.bean;

import java.io.Serializable;

public class VersionSdk implements Serializable {
    public int isForce;
    public String description;
    public String downloadPath;
    public long size;
    public int platform;
    public int versionId;
    public int update_version;
    public int code;
    public int status;
    public String name;
}
