package com.calrevo.hyj.base;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The manifest's Application: Tinker loads it and hands its whole lifecycle to HYJApplicationLike.
 */
public class HYJApplication extends TinkerApplication {

    public HYJApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, HYJApplicationLike.class.getName(),
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
