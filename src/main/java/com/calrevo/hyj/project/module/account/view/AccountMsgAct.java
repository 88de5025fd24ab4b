/*
 * Lets the signed-in user edit a description text and save it. onInitialize first fills the
 * EditText from the cached user info. The save button then builds a MyDes request and hands it to
 * AccountLoginPresenter.updateUser. On success, the presenter's OnUpdateUser callback writes the
 * edited text back into the cached UserInfo, persists it as JSON in shared preferences and closes
 * the screen. The view fields are read in onInitialize, so they must already be bound when it
 * runs.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.project.module.account.bean.ExtInfo;
import com.calrevo.hyj.project.module.account.bean.MyDes;
import com.calrevo.hyj.project.module.account.bean.UserInfo;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

/**
 * 编辑个人信息
 */
public class AccountMsgAct extends HYJActivity{

    /**
     * Returns a plain Intent for this screen with no extras; the caller starts it.
     */
    public static Intent startAccountMsgAct(Context context){
        return new Intent(context,AccountMsgAct.class);
    }

    /**
     * Package-private so the binder in the same package can assign it.
     */
    RelativeLayout  mRlBack;

    EditText myInfo;

    Button btnSave;

    AccountLoginPresenter presenter ;

    @Override
    public void onInitialize(Bundle savedInstanceState) {

        presenter = new AccountLoginPresenter(AccountMsgAct.this);
        // Both the user info and its ext info are checked because either may be absent. The cursor
        // is then put after the last character so that typing appends to the existing text.
        if (AccountDataManager.getInstance().getUserInfo() != null && AccountDataManager.getInstance().getUserInfo().getExt_info() != null) {
            myInfo.setText(AccountDataManager.getInstance().getUserInfo().getExt_info().des);
            myInfo.setSelection(AccountDataManager.getInstance().getUserInfo().getExt_info().des.length());
        }

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }

        });

        // The callback is registered here, ahead of the save listener, so a reply from the
        // presenter finds a handler.
        presenter.setUpdateUser(new AccountLoginPresenter.OnUpdateUser() {
            @Override
            public void onSuccess(String msg) {
                try {
                    ToastUtils.showShort("保存成功!");
                    // The cached copy is updated from the text box, not from the server reply. It
                    // is stored as Gson JSON under the HYJ_USER_INFO key, then storeTokenBeans is
                    // called. finish runs even when no user info is cached.
                    if (AccountDataManager.getInstance().getUserInfo() != null && AccountDataManager.getInstance().getUserInfo().getExt_info() != null) {
                        String info = myInfo.getText().toString();
                        UserInfo userInfo = AccountDataManager.getInstance().getUserInfo();
                        userInfo.getExt_info().des = info;
                        SharedPreferencesUtils.getInstance().set("HYJ_USER_INFO", new Gson().toJson(userInfo));
                        AccountDataManager.getInstance().storeTokenBeans();
                    }
                    finish();
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The exception message is appended to the toast; the screen stays open so the
                // user can try again.
                ToastUtils.showShort("保存失败:" + throwable.getMessage());
            }

        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (myInfo != null) {
                        String info = myInfo.getText().toString();
                        // Empty text sends nothing and shows no message. The request carries only
                        // the description inside an ExtInfo and, when a user is cached, the mobile
                        // number converted to a string.
                        if (!StringUtil.isEmpty(info)) {
                            MyDes mydes = new MyDes();
                            ExtInfo extInfo = new ExtInfo();
                            extInfo.des = info;
                            mydes.extInfo = extInfo;
                            if (AccountDataManager.getInstance().getUserInfo() != null) {
                                mydes.mobile = String.valueOf(AccountDataManager.getInstance().getUserInfo().getMobile());
                            }
                            if (presenter != null)
                                presenter.updateUser(mydes);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });


    }

    @Override
    public int getLayoutResId() {
        // This layout must contain rv_back, et_msg and btn_save, or binding fails.
        return R.layout.act_msg;
    }


}
