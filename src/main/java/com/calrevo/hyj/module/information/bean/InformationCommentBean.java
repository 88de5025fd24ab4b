package com.calrevo.hyj.module.information.bean;

import com.calrevo.hyj.module.accont.bean.UserBean;

/**
 * One comment. Replies point back through parentComment to a comment of the same type.
 */
public class InformationCommentBean {
    /**
     * status : 0                        //状态 0 正常 1 敏感 2 作弊
     * createdDate : 142063562600
     * updatedDate : 142063562600
     * commentId : 55232                 //评论的ID
     * content : 测试内容                 //评论内容
     * information : {                   //获取评论的
     * informationId : 1              //资讯的ID
     * }
     * user : {                          // 评论的人
     * userId : 1
     * }
     * replyUser : {                     // 被评论的人
     * userId : 2
     * }
     * parentComment{                    //父级评论id
     commentId 55232
     }
     */
    public Long createdDate;
    public Long updatedDate;
    public Integer commentId;
    public String content;
    /**
     * Each level is another InformationCommentBean. A top-level comment leaves this null, so any
     * walk up the chain must stop at null.
     */
    public InformationCommentBean parentComment; //父级评论
    public UserBean user;
    /**
     * The user being replied to, separate from the author in user.
     */
    public UserBean replyUser;
    public InformationBean information;

}
