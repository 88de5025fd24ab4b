/*
 * Lets a user view and override the four server base URLs held in BaseUrl, keeping the overrides
 * in SharedPreferences under the hyjTest*Url keys. onInitialize fills each EditText through
 * getDisplayUrl. Save writes the trimmed inputs, and reset clears the keys, rebuilds BaseUrl for
 * the stored environment and shows the resulting values. click sends each of the three bound
 * buttons to its action.
 */
package com.calrevo.hyj.project.module.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.api.BaseUrl;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.ToastUtils;

/**
 * 地址接入
 */

public class AddressAccessAct extends HYJActivity {

    EditText mEtHyjApply;
    EditText mEtHyjInfo;
    EditText mEtHyjMsg;
    EditText mEtHyjMine;


    /**
     * Only builds the Intent; the caller has to start it.
     */
    public static Intent startAddressAccessAct(Context context) {
        return new Intent(context, AddressAccessAct.class);
    }
    @Override
    public void onInitialize(Bundle savedInstanceState) {

        // Each field shows the saved override if it is non-blank, otherwise the current BaseUrl
        // value.
        mEtHyjApply.setText(getDisplayUrl("hyjTestApplyUrl", BaseUrl.HYJ_APPLY));
        mEtHyjInfo.setText(getDisplayUrl("hyjTestInfoUrl", BaseUrl.HYJ_INFO_MATION));
        mEtHyjMsg.setText(getDisplayUrl("hyjTestMsgUrl", BaseUrl.HYJ_MSG_URL));
        mEtHyjMine.setText(getDisplayUrl("hyjTestMineUrl", BaseUrl.HYJ_MINE_URL));
    }

    /**
     * Receives clicks from the three views bound in the ViewBinder; any other id falls through
     * with no effect.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rv_back:
                finish();
                break;
            case R.id.tv_reset:
                resetDefault();
                break;
            case R.id.btn_save:
                saveUrls();
                break;
        }
    }

    private void saveUrls() {
        // Only preferences are written here; BaseUrl is not changed, so the new URLs apply after
        // a restart. A blank field stores "", which getDisplayUrl treats as no override.
        SharedPreferencesUtils.getInstance().set("hyjTestApplyUrl", getInput(mEtHyjApply));
        SharedPreferencesUtils.getInstance().set("hyjTestInfoUrl", getInput(mEtHyjInfo));
        SharedPreferencesUtils.getInstance().set("hyjTestMsgUrl", getInput(mEtHyjMsg));
        SharedPreferencesUtils.getInstance().set("hyjTestMineUrl", getInput(mEtHyjMine));
        ToastUtils.showToast("已保存，重启APP后生效!");
    }

    private void resetDefault() {
        // Overrides are emptied first so later reads fall back to BaseUrl.
        SharedPreferencesUtils.getInstance().set("hyjTestApplyUrl", "");
        SharedPreferencesUtils.getInstance().set("hyjTestInfoUrl", "");
        SharedPreferencesUtils.getInstance().set("hyjTestMsgUrl", "");
        SharedPreferencesUtils.getInstance().set("hyjTestMineUrl", "");

        // The stored environment picks the BaseUrl preset: 1, 2 and 3 select the online, pre and
        // test methods. Anything else, including 0 when the key was never set, uses defaultENV.
        int envType = (int) SharedPreferencesUtils.getInstance().get("getENVInfo", 0);
        if (1 == envType) {
            BaseUrl.onlineEnvironment();
        } else if (2 == envType) {
            BaseUrl.preEnvironment();
        } else if (3 == envType) {
            BaseUrl.testEnvironment();
        } else {
            BaseUrl.defaultENV();
        }

        // These reads must follow the environment call above, which resets the BaseUrl values
        // shown here.
        mEtHyjApply.setText(BaseUrl.HYJ_APPLY);
        mEtHyjInfo.setText(BaseUrl.HYJ_INFO_MATION);
        mEtHyjMsg.setText(BaseUrl.HYJ_MSG_URL);
        mEtHyjMine.setText(BaseUrl.HYJ_MINE_URL);
        ToastUtils.showToast("已恢复默认，重启APP后生效!");
    }

    /**
     * Returns the trimmed preference when it has any non-space character, otherwise def, and a
     * null def becomes an empty string. For example, a stored "  abc " shows as "abc", while "   "
     * shows def.
     */
    private String getDisplayUrl(String key, String def) {
        String configured = (String) SharedPreferencesUtils.getInstance().get(key, "");
        if (configured != null && configured.trim().length() > 0) {
            return configured.trim();
        }
        return def == null ? "" : def;
    }

    /**
     * Null text maps to an empty string; otherwise surrounding spaces are trimmed before saving.
     */
    private String getInput(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_address_access;
    }
}
