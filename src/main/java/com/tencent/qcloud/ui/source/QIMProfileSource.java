/*
 * Caches user nicknames and avatar URLs in an in-memory map keyed by user ID. The cache is filled
 * directly through updateProfile, or by asynProfile, which asks the IM SDK friendship manager for
 * the profiles and stores each returned one on success. avatar and nickName only read the cache,
 * so they return null until a fetch or update has stored the ID. SDK errors leave the cache
 * unchanged.
 */
package com.tencent.qcloud.ui.source;

import android.content.Context;

import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通过IM SDK获取用户资料，并在内存中缓存
 */
public class QIMProfileSource implements IProfileSource {
    private static final String TAG = "QIMProfileSource";

    private static final QIMProfileSource ourInstance = new QIMProfileSource();
    /**
     * Shared by every caller through the singleton, and a later update for the same ID replaces
     * the earlier entry.
     */
    HashMap<String, QIMProfileBean> profileCacheMap = new HashMap<>();
    private final String KEY_STORE = "QIMProfileSource";

    public static QIMProfileSource getInstance() {
        return ourInstance;
    }

    private QIMProfileSource() {
    }

    public void initialize(Context context) {
        if (profileCacheMap == null) {
            profileCacheMap = new HashMap<>();
        }
    }

    public void updateProfile(String userId, String nickName, String avatar) {
        QIMProfileBean bean = new QIMProfileBean(userId, nickName, avatar);
        profileCacheMap.put(userId, bean);
    }

    @Override
    public String avatar(String userId) {
        // The containsKey check avoids dereferencing a missing entry; a cached user whose avatar
        // is null still yields null.
        if (this.profileCacheMap.containsKey(userId)) {
            return this.profileCacheMap.get(userId).avatar;
        }
        return null;
    }

    @Override
    public String nickName(String userId) {
        if (this.profileCacheMap.containsKey(userId)) {
            return this.profileCacheMap.get(userId).nickName;
        }
        return null;
    }

    @Override
    public void asynProfile(ArrayList<String> userIds) {
        TIMFriendshipManager.getInstance().getUsersProfile(userIds, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                // Runs when the SDK responds, so results reach the cache after asynProfile has
                // already returned.
                for (TIMUserProfile profile : timUserProfiles) {
                    updateProfile(profile.getIdentifier(), profile.getNickName(), profile.getFaceUrl());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
