/*
 * Gson maps a JSON verification record for a company into public fields. The company, bank card
 * and manager sections are each bound to their own nested static class. No name annotations are
 * used, so field names double as JSON keys, and renaming a field silently stops that key from
 * being read. Each class has its own objectFromData, so a nested section can also be parsed from a
 * standalone JSON string.
 */
package com.calrevo.hyj.project.module.account.bean;

import com.google.gson.Gson;

public class VerifyCompanyInfo {

    /**
     * Declared Object, so Gson fills it with whatever JSON shape arrives: a map for an object, a
     * list, a string, a Double for any number, or a Boolean.
     */
    public Object agreement;
    public String authenticationSubmitTime;
    public CompanyBean company;
    public BankCardBean bankCard;
    public ManagerBean manager;
    public String passTime;
    public String transactionNo;
    public String type;
    public Object webankOrder;

    /**
     * Builds a fresh Gson on each call. An empty string gives null, malformed JSON throws Gson's
     * JsonSyntaxException, and JSON keys with no matching field are ignored.
     */
    public static VerifyCompanyInfo objectFromData(String str) {

        return new Gson().fromJson(str, VerifyCompanyInfo.class);
    }


    /**
     * Bound to the "company" key. It is left null when that key is absent from the parsed JSON.
     */
    public static class CompanyBean {

        public String auditFailReason;
        public String auditorTime;
        public String certificatesType;
        public String companyEmail;
        public String organizationPath;
        public Object legalMobile;
        public String regFormPath;
        public String companyName;
        public String legalName;
        public String legal;
        public String organization;
        public String organizationType;
        public String verifyType;
        public String status;
        public String identType;
        public String relatedTransactionNo;
        public String hasagent;
        /**
         * Boxed Integer, so a missing or null key stays null rather than becoming 0. Unboxing it
         * without a check would throw.
         */
        public Integer isThreeCertType;

        public static CompanyBean objectFromData(String str) {

            return new Gson().fromJson(str, CompanyBean.class);
        }
    }

    /**
     * Several members are typed Object, so their values arrive in whatever JSON shape the server
     * sends rather than as fixed types.
     */
    public static class BankCardBean {

        public Object payType;
        public String bankCardNo;
        public Object enterTime;
        public String bankName;
        public Object verifyCode;
        public String bankDetailName;
        public String cityName;
        public Object enterVerifyCode;
        public String provinceName;
        public Object status;
        public String branchBankCode;

        public static BankCardBean objectFromData(String str) {

            return new Gson().fromJson(str, BankCardBean.class);
        }
    }

    /**
     * The pass flags here are declared String, unlike the Integer flags in
     * VerifyPersonInfo.PersonBean.
     */
    public static class ManagerBean {

        public String auditFailReason;
        public String address;
        public String areaCode;
        public String auditorTime;
        public String birthday;
        public String certType;
        public String backgroundIdCardPath;
        public String fork;
        public String expiresDate;
        public String headPhotoPath;
        public String idCard;
        public String isPassThreeElement;
        public String type;
        public String verifyType;
        public String issueAuthority;
        public String isPassFourElement;
        public String photoUuid;
        public String status;
        public String startDate;
        public String mobile;
        public String sex;
        public String personName;
        public String isLongTerm;

        public static ManagerBean objectFromData(String str) {

            return new Gson().fromJson(str, ManagerBean.class);
        }
    }


}
