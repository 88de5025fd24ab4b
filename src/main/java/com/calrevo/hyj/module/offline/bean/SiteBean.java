/*
 * Describes one project by projectid and title, with its ProjectSetting and lists of captains,
 * prices, muckplaces, drivers, car companies and mucktypes; n_carhopperList alone is a plain
 * String array.
 */
package com.calrevo.hyj.module.offline.bean;

import java.util.List;

public class SiteBean {

    public int status;
    public String address;
    public ProjectSetting projectSetting;
    public String dumper_company_name;
    public int projectid;
    public String build_company_name;
    public String director;
    public String manage_company_name;
    public String contract_company_name;
    public String title;
    public String telephone;
    public List<Captains> captainList;
    public List<PriceBean> n_muckprices;
    public List<MuckListBean> muckplaceList;
    public List<DriverList> driverList;
    public String[] n_carhopperList;
    public List<CarCompanys> carCompanyList;
    public List<SoilTypeBean> mucktypeList;
}
