// Stand-in for UMeng U-Share (not served by any registry): the share-board entry that was tapped.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One entry of the share board; mKeyword is the platform's enum name, e.g. "WEIXIN".
 */
public class SnsPlatform {
    public String mKeyword;

    public SnsPlatform(SHARE_MEDIA media) {
        this.mKeyword = media.name();
    }
}
