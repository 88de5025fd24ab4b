/*
 * Singleton profile provider that forwards avatar, nickname and batch-fetch calls to a replaceable
 * IProfileSource, which defaults to the QIMProfileSource singleton.
 */
package com.tencent.qcloud.ui.source;

import java.util.ArrayList;

/**
 * 用户资料提供仓库
 */
public class ExternalProfileRepository implements IProfileSource {

    private static final ExternalProfileRepository ourInstance = new ExternalProfileRepository();

    /**
     * While this delegate is null, avatar and nickName return null instead of forwarding.
     */
    IProfileSource profileSource = QIMProfileSource.getInstance();

    public static ExternalProfileRepository getInstance() {
        return ourInstance;
    }

    private ExternalProfileRepository() {
    }

    @Override
    public String avatar(String userId) {
        return profileSource == null ? null : profileSource.avatar(userId);
    }

    @Override
    public String nickName(String userId) {
        return profileSource == null ? null : profileSource.nickName(userId);
    }

    @Override
    public void asynProfile(ArrayList<String> userIds) {
        profileSource.asynProfile(userIds);
    }

    /**
     * The new source serves every later call made through the shared instance.
     */
    public void setProfileSource(IProfileSource profileSource) {
        this.profileSource = profileSource;
    }
}
