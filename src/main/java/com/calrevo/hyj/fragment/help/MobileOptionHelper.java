/*
 * Offers one shared helper that asks for confirmation before dialing a number. toTel first rejects
 * empty numbers or ones failing VerifyUtils.isMobileNo with an error toast, while toTell skips
 * that check. Both return at once for a null context and show nothing unless the context is an
 * HYJActivity. On confirmation, both hand the number to that activity's toTell.
 */
package com.calrevo.hyj.fragment.help;

import android.content.Context;
import android.text.TextUtils;

import com.calrevo.hyj.base.HYJActivity;

import per.sue.gear2.dialog.GearDialogFactory;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;

public class MobileOptionHelper {
    /**
     * Created eagerly when the class loads; the class holds no state.
     */
    private static final MobileOptionHelper ourInstance = new MobileOptionHelper();

    public static MobileOptionHelper getInstance() {
        return ourInstance;
    }

    private MobileOptionHelper() {
    }

    public void toTel(final Context ctx, final String mobile) {
        if (ctx == null)
            return;

        if (TextUtils.isEmpty(mobile) || !VerifyUtils.isMobileNo(mobile)) {
            ToastUtils.showError("电话号码格式错误, 不能拨打电话", ctx);
            return;
        }

        // Any other Context type gets neither a dialog nor a call.
        if (ctx instanceof HYJActivity) {
            GearDialogFactory.showComfireDialog((HYJActivity) ctx, "是否拨打该电话", mobile, new Runnable() {
                @Override
                public void run() {
                    ((HYJActivity) ctx).toTell(mobile);
                }
            });
        }
    }

    /**
     * 不校验号码格式, 确认后拨打电话
     */
    public void toTell(final Context ctx, final String mobile) {
        if (ctx == null)
            return;
        // Same confirmation as toTel, so any non-null string, even an empty one, reaches the
        // dialog.
        if (ctx instanceof HYJActivity) {
            GearDialogFactory.showComfireDialog((HYJActivity) ctx, "是否拨打该电话", mobile, new Runnable() {
                @Override
                public void run() {
                    ((HYJActivity) ctx).toTell(mobile);
                }
            });
        }
    }
}
