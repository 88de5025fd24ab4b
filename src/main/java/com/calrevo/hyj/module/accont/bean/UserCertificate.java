/*
 * Gson-mapped set of a user's licence and certificate entries. Each entry is a String value paired
 * with a matching Status String, alongside a numeric ctfId and creation and update date strings.
 * Every annotation repeats its field name, so renaming a field leaves the JSON key unchanged only
 * while the annotation stays as it is.
 */
package com.calrevo.hyj.module.accont.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserCertificate  implements Serializable {

    @SerializedName("ctfId")
    public int ctfId;

    @SerializedName("drivingLicence")
    public String drivingLicence;

    /**
     * Status values are plain strings, and this class enforces no allowed set for them.
     */
    @SerializedName("drivingLicenceStatus")
    public String drivingLicenceStatus;

    @SerializedName("wayLicence")
    public String wayLicence;

    @SerializedName("wayLicenceStatus")
    public String wayLicenceStatus;

    @SerializedName("recordsLicence")
    public String recordsLicence;

    @SerializedName("recordsLicenceStatus")
    public String recordsLicenceStatus;

    @SerializedName("qualification")
    public String qualification;

    @SerializedName("qualificationStatus")
    public String qualificationStatus;

    @SerializedName("transport")
    public String transport;

    @SerializedName("transportStatus")
    public String transportStatus;

    @SerializedName("carBusiness")
    public String carBusiness;

    @SerializedName("carBusinessStatus")
    public String carBusinessStatus;

    @SerializedName("dumpfieldLicence")
    public String dumpfieldLicence;

    @SerializedName("dumpfieldLicenceStatus")
    public String dumpfieldLicenceStatus;

    @SerializedName("constructionBusiness")
    public String constructionBusiness;

    @SerializedName("constructionBusinessStatus")
    public String constructionBusinessStatus;

    @SerializedName("createdDate")
    public String createdDate;

    @SerializedName("updatedDate")
    public String updatedDate;
}
