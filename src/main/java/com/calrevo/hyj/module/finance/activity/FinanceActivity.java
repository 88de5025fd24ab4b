/*
 * Shows the user's account balance and routes the finance screen's buttons. The activity is
 * launched through startIntent. Each time it comes to the foreground, it asks the account
 * repository to sync user data and writes the amount into remainingSumTV. Clicks arrive from the
 * view binder through onViewClicked, which either closes the screen or opens the recharge screen.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.bean.UserBean;
import com.calrevo.hyj.utils.StringUtil;

public class FinanceActivity extends HYJActivity {

    TextView remainingSumTV;
    TextView moneyTV;
    TextView bonusMoneyTV;
    RelativeLayout mRlBack;

    public static Intent startIntent(Context context) {
        return new Intent(context, FinanceActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_finance;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume instead of onInitialize reloads the balance every time the user
        // returns, for example from the recharge screen. The null check skips the update if the
        // field has been cleared, as unbind does.
        AccountDataRepository.instance().syncUserData(new AccountDataRepository.OnUserCacheDataListener() {
            @Override
            public void onGetUserData(UserBean userBean) {
                if (remainingSumTV != null) {
                    // The amount is divided by 100.0 and passed to roundByScale with scale 2. For
                    // example, an amount of 12345 becomes 123.45 before it is formatted as a
                    // string.
                    remainingSumTV.setText(String.format("%s",
                            StringUtil.roundByScale(userBean.amount / 100.0, 2)));
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rechargeBtn:
                startActivity(FinanceRechargeMoneyActivity.startIntent(getActivity()));
                break;
        }
    }
}
