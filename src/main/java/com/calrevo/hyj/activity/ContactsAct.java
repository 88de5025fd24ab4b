/*
 * A contacts screen using the act_contacts layout; its click handler closes it from either the
 * done control or the back button.
 */
package com.calrevo.hyj.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;

/**
 * 联系人
 */

public class ContactsAct extends HYJActivity {

    RelativeLayout mRlRightAchieve;

    public void checkedView(View view) {
        // Switches on the id of the view passed in by the click listeners; only the two ids below
        // are handled, so clicks from other bound views change nothing here.
        switch (view.getId()) {
            //完成
            case R.id.Rl_right_achieve:
                this.finish();
                break;

            //返回
            case R.id.iv_back:
                finish();
                break;
        }
    }

    //---------------------------------------------------- 基本实现 ----------------------------------------------------

    @Override
    public int getLayoutResId() {
        return R.layout.act_contacts;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {

    }
}
