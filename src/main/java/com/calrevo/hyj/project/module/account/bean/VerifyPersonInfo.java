/*
 * Gson parses a JSON verification record for a person into public fields, with the person's
 * details bound to the nested PersonBean class. As in VerifyCompanyInfo, field names are the JSON
 * keys, and unknown keys are ignored.
 */
package com.calrevo.hyj.project.module.account.bean;

import com.google.gson.Gson;

public class VerifyPersonInfo {

    public PersonBean person;
    public String authenticationSubmitTime;
    public String passTime;
    public String transactionNo;
    public String type;


    // 传null 解析出来始终是Null
    public static VerifyPersonInfo objectFromData(String str) {

        return new Gson().fromJson(str, VerifyPersonInfo.class);
    }


    public static class PersonBean {

        public String address;
        public String areaCode;
        public String auditFailReason;
        public String auditorTime;
        public String backgroundIdCardPath;
        public String bankCardNo;
        public String birthday;
        public String certType;
        public String gesturesPhotoPath;
        public String fork;
        public String expiresDate;
        public String headPhotoPath;
        public String idCard;
        /**
         * Integer here, while ManagerBean in VerifyCompanyInfo declares the same flag as String. A
         * missing key leaves it null, not 0.
         */
        public Integer isPassThreeElement;
        public String type;
        public String verifyType;
        public String issueAuthority;
        public Integer isPassFourElement;
        public String photoUuid;
        public String status;
        public String startDate;
        public String mobile;
        public String sex;
        public String personName;
        public String isLongTerm;

        /**
         * Parses a bare person object without the outer wrapper. It uses a new Gson instance on
         * each call.
         */
        public static PersonBean objectFromData(String str) {

            return new Gson().fromJson(str, PersonBean.class);
        }
    }
}
