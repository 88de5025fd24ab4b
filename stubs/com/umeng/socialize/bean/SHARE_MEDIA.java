// Stand-in for UMeng U-Share (not served by any registry): the share and sign-in platforms the app offers.
package com.umeng.socialize.bean;

/**
 * A platform with the display name used on the share board and the package of its client app
 * (null for SMS, which uses the system messaging app).
 */
public enum SHARE_MEDIA {
    /**
     * This stub lists only five platforms, while U-Share's enum has many more, such as SINA.
     */
    WEIXIN("微信", "com.tencent.mm"),
    WEIXIN_CIRCLE("朋友圈", "com.tencent.mm"),
    QQ("QQ", "com.tencent.mobileqq"),
    QZONE("QQ空间", "com.tencent.mobileqq"),
    SMS("短信", null);

    private final String showWord;
    private final String packageName;

    SHARE_MEDIA(String showWord, String packageName) {
        this.showWord = showWord;
        this.packageName = packageName;
    }

    /**
     * Name shown on the share board.
     */
    public String getShowWord() {
        return showWord;
    }

    /**
     * Package of the platform's client app, or null for SMS.
     */
    public String getPackageName() {
        return packageName;
    }
}
