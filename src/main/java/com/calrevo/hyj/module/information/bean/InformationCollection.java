package com.calrevo.hyj.module.information.bean;

import com.calrevo.hyj.module.accont.bean.UserBean;

/**
 * Reply to add or cancel collect. User and information arrive as nested objects holding only their
 * ids.
 */
public class InformationCollection {
    /**
     *  "collectionId":4, //新增5 修改5
     *   "user": {
     *   //新增5  修改5
     *     "userId": 1 //新增5  修改5
     *   },
     *   "information": {
     *     //新增5  修改5
     *     "informationId": 2 //新增5 修改5
     *   },
     *   "createdDate":142063562600, //新增必传
     *   "updatedDate":142063562600 //修改必传
     */

    public Integer collectionId;
    public UserBean user;
    /**
     * Often holds only informationId, so other fields may be null.
     */
    public InformationBean information;
    public Long createdDate;
    public Long updatedDate;
}
