/*
 * Form data for posting a comment. InformationNetAPI sends each non-null field under its
 * SerializedName key, so content goes as plain content and the others as dotted keys.
 */
package com.calrevo.hyj.module.information.bean;

import com.google.gson.annotations.SerializedName;

public class InformationCommentParams {
    @SerializedName("user.userId")
    public String userId;
    @SerializedName("preplyUser.userId")
    public String replyUserId;
    @SerializedName("information.informationId")
    public String informationId;
    public String content;
    @SerializedName("parentComment.commentId")
    public String commentId;
}
