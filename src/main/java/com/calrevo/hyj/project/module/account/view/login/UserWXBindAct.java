/*
 * Displays the act_user_wx_bind layout through HYJActivity; its onInitialize does no setup.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.os.Bundle;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

/**
 * 微信绑定
 */

public class UserWXBindAct extends HYJActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.act_user_wx_bind;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {

    }
}
