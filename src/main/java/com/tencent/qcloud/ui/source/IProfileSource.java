package com.tencent.qcloud.ui.source;

import java.util.ArrayList;

/**
 * 用户资料提供者
 */
public interface IProfileSource {
    /**
     * 获取用户头像
     *
     * @param userId 用户Id
     * @return 用户头像
     */
    String avatar(String userId);

    /**
     * 获取用户昵称
     *
     * @param userId 用户Id
     * @return 用户昵称
     */
    String nickName(String userId);

    /**
     * 异步获取用户资料
     *
     * @param userIds 用户Id列表
     */
    void asynProfile(ArrayList<String> userIds);
}
