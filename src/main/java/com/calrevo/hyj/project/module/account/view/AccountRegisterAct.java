/*
 * Collects a phone number and moves on to AccountSMSAct, forwarding the number along with the
 * openId, name, icon URL and index from its own intent. When index is 3, it first asks the
 * presenter whether the number is already bound and picks the next step from the result. When
 * index is 4, it changes its title and closes after starting the next screen. It registers with
 * EventBus in onInitialize and unregisters in onDestroy. It closes itself on a login event that is
 * not a logout, or on the string updatePhone.
 */
package com.calrevo.hyj.project.module.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mylhyl.superdialog.SuperDialog;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;
import com.calrevo.hyj.view.popup.CircleImageview;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.controll.GearImageLoad;
import per.sue.gear2.exception.GearException;

/**
 * 绑定手机号界面
 */
public class AccountRegisterAct extends HYJActivity{

    /**
     * Callers add the openId, name, icon and index extras that onInitialize reads.
     */
    public static Intent startAccountRegisterAct(Context context){
        return new Intent(context,AccountRegisterAct.class);
    }

    EditText et_msg_iphone;

    Button bt_login_msg;

    RelativeLayout rv_back ;

    /**
     * Read from the starting intent with a default of 0; it selects the flow in onClick and
     * onInitialize.
     */
    int index ;
    String openId;
    String name;
    TextView mTvTitle;

    CircleImageview mIvIcon;

    TextView mTvDes;
    String iconUrl;

    AccountLoginPresenter presenter ;

    public void onClick(View v){
        switch (v.getId()){
            case R.id.bt_login_msg://短信验证码
                // mobile stays null if the field is unbound. It is copied into a final local below
                // because the bind-check callback runs later.
                String mobile = null;
                if (et_msg_iphone != null)
                    mobile = et_msg_iphone.getText().toString();
                // The intent is built before the branch so both the direct start and the callback
                // can use it; the -3 path overwrites its index extra.
                final Intent intent = new Intent(AccountRegisterAct.this, AccountSMSAct.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("openId",openId);//第三方openId
                intent.putExtra("name",name);
                intent.putExtra("iconUrl",iconUrl);

                intent.putExtra("index",index);

                final String finalMobile = mobile;

                //第三方登录时先检查手机号的绑定情况
                if(index == 3){
                    presenter.isBindWX("3","",mobile, new ApiResult() {
                        @Override
                        public void onSucceed(String s) {
                            showDialog(finalMobile);//已绑定
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // The error is cast to GearException, and its code decides the path.
                            // -4 starts the SMS screen with the original index, -3 starts it with
                            // index 7, and any other code only shows the message.
                            GearException gearException = (GearException) throwable;
                            if (gearException.getCode() == -4) {
                                startActivity(intent);
                            } else if (gearException.getCode() == -3) {
                                intent.putExtra("index",7);
                                startActivity(intent);
                            } else {//调用接口失败
                                ToastUtils.showShort(throwable.getMessage());
                            }
                        }
                    });
                }else{
                    startActivity(intent);
                }
                // With index 4, the screen closes right after starting the next one. With index 3,
                // it stays open while the check is pending.
                if(index == 4)
                    finish();
                break;
            case R.id.rv_back:
                finish();
                break;
        }
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        presenter = new AccountLoginPresenter(AccountRegisterAct.this);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        openId = getIntent().getStringExtra("openId");
        name = getIntent().getStringExtra("name");
        // The icon URL arrives under the extra icon but is forwarded to the SMS screen as iconUrl.
        iconUrl = getIntent().getStringExtra("icon");
        index = getIntent().getIntExtra("index",0);

        if(!StringUtil.isEmpty(iconUrl))
            GearImageLoad.getSingleton(getActivity()).load(iconUrl,mIvIcon);
        if(index == 4){
            mTvTitle.setText("找回密码");
            mIvIcon.setVisibility(View.GONE);
            mTvDes.setVisibility(View.GONE);
        }
        //-添加监听,输入超过10位时按钮有效
        et_msg_iphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // More than 10 characters enables the button. With 11 digits it is enabled;
                // deleting one disables it again and swaps the background.
                if(s.length()>10){
                    bt_login_msg.setEnabled(true);
                    bt_login_msg.setBackground(getResources().getDrawable(R.mipmap.bg_login_true));
                }else{
                    bt_login_msg.setEnabled(false);
                    bt_login_msg.setBackground(getResources().getDrawable(R.mipmap.bg_login_false));
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if(!event.isLoginOut())
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 对话框提示
     * @param mobile
     */
    public void showDialog(String mobile){
        new SuperDialog.Builder(AccountRegisterAct.this)
                .setRadius(10)
                .setTitle("绑定提示")
                .setMessage("手机号码" + mobile + "已绑定\n如要进行该操作请先解绑")
                .setPositiveButton("确定", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickPositiveListener() {

                    @Override
                    public void onClick(View view) {

                    }

                })
                .setNegativeButton("取消", getActivity().getResources().getColor(R.color.blueDark), new SuperDialog.OnClickNegativeListener() {

                    @Override
                    public void onClick(View view) {

                    }

                })
                .build();
    }
    @Subscribe
    public void onEventMainThread(String msg) {
        if ("updatePhone".equals(msg))
        finish();
    }

   @Override
    public int getLayoutResId() {
        // This layout must contain every id the binder looks up, including tv_title, iv_icon and
        // tv_des.
        return R.layout.act_account_register;
    }

}
