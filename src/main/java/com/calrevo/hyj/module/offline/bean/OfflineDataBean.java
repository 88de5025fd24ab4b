/*
 * Top-level holder for a list of SiteBean records in projectList.
 */
package com.calrevo.hyj.module.offline.bean;

import java.util.List;

public class OfflineDataBean {
    public List<SiteBean> projectList;
}
