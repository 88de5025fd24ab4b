/*
 * Registration screen that completes an account for a mobile number passed in the Intent. The user
 * types a name and a password twice. onClick routes taps to register or to the password visibility
 * toggles, and register runs vertifyInput before calling AccountLoginPresenter.register. The
 * RegisterView set in onInitialize handles the reply: on success it either calls bindWXLogin when
 * the Intent's index is 7, or refreshes the common HTTP heads and posts LoginEvent(0), and then
 * closes the screen.
 */
package com.calrevo.hyj.project.module.account.view.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.project.module.account.bean.ApiResult;
import com.calrevo.hyj.project.module.account.manager.AccountDataManager;
import com.calrevo.hyj.project.module.account.presenter.AccountLoginPresenter;
import com.calrevo.hyj.utils.HttpSSLUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册
 */
public class UserRegisterAct extends HYJActivity {
    
    AccountLoginPresenter presenter;
    
    /**
     * Taken from the "mobile" extra; this screen has no input for it.
     */
    String mobileSMS;
    
    String openId;
    String iconUrl;
    /**
     * Read from the "index" extra with default 0; only the value 7 changes the success path.
     */
    int index = 0;
    /**
     * Stays null unless a stored user supplies user_name before the bindWXLogin call.
     */
    String name;
    
    EditText mEtAccountName;
    
    EditText mEtAccountPwd;
    
    EditText mEtPwdRt;
    
    RelativeLayout rl_isShowHide;
    
    RelativeLayout rl_isShowHide_1;
    
    ImageView iv_isShowHide;
    
    ImageView iv_isShowHide_1;
    
    @Override
    public int getLayoutResId() {
        return R.layout.act_user_register;
    }
    
    @Override
    public void onInitialize(Bundle savedInstanceState) {
        presenter = new AccountLoginPresenter(this);
        mobileSMS = getIntent().getStringExtra("mobile");
        
        openId = getIntent().getStringExtra("openId");
        iconUrl = getIntent().getStringExtra("iconUrl");
        index = getIntent().getIntExtra("index", 0);
        
        presenter.setRegisterView(new AccountLoginPresenter.RegisterView() {
            @Override
            public void onSuccess(String data) {
                // Closes the dialog that register opened, on success and on error alike.
                dismissProgressDialog();
                // With index 7, the stored user_name (or null) is sent together with openId and
                // the mobile. finish below runs right after this request starts, so its outcome
                // reaches the user only as a toast.
                if (index == 7) {
                    if (AccountDataManager.getInstance().getUserInfo() != null) {
                        name = AccountDataManager.getInstance().getUserInfo().user_name;
                    }
                    presenter.bindWXLogin("3", openId, mobileSMS, name, new ApiResult() {
                        @Override
                        public void onSucceed(String data) {
                            HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                            EventBus.getDefault().post(new LoginEvent(0));
                            ToastUtils.showToast("绑定成功");
                        }
                        
                        @Override
                        public void onError(Throwable t) {
                            ToastUtils.showToast("绑定失败");
                        }
                    });
                } else {
                    HttpSSLUtil.getHttpCommonHeads(getContext(), true);
                    
                    EventBus.getDefault().post(new LoginEvent(0));
                }
                finish();
            }
            
            @Override
            public void onError(int errCode, String errInfo) {
                // Only the dialog is closed; no error message is shown from here.
                dismissProgressDialog();
            }
        });
    }
    
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_back:
                finish();
                break;
            
            case R.id.btn_register:
                register();
                break;
            
            case R.id.rl_isShowHide:
                showOrHide(mEtAccountPwd, iv_isShowHide);
                break;
            
            case R.id.rl_isShowHide_1:
                showOrHide(mEtPwdRt, iv_isShowHide_1);
                break;
        }
    }
    
    /**
     * Returns without a request when vertifyInput rejects. Otherwise it sends the mobile,
     * password, name, the fixed "3", openId and iconUrl; the last two are null when their extras
     * were absent.
     */
    public void register() {
        if (!vertifyInput()) {
            return;
        }
        String mobile = mobileSMS;
        String pwd = mEtAccountPwd.getText().toString();
        String username = mEtAccountName.getText().toString();
        showProgressDialog("登录中");
        presenter.register(mobile, pwd, username, "3", openId, iconUrl);
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure: name, mobile, password pattern,
     * confirmation present, confirmation equal.
     */
    public boolean vertifyInput() {
        String phone = mobileSMS;
        String password = mEtAccountPwd.getText().toString();
        String confirmPassword = mEtPwdRt.getText().toString();
        String userName = mEtAccountName.getText().toString();
        
        // The name passes only if it is not empty and stringFilter returns it unchanged.
        String copyResult = StringUtil.stringFilter(userName);
        
        // The lookaheads demand at least one digit, one lowercase and one uppercase letter. The
        // class allows only letters, digits and ~!@#$%^&*, with a length of 8 to 16. "Abcdefg1"
        // passes, "abcdefg1" fails for lack of an uppercase letter, and "Abcdefg_1" fails on the
        // underscore.
        String regex = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[\\da-zA-Z~!@#$%^&*]{8,16}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        
        mEtAccountName.setText(userName);
        
        if (!(!TextUtils.isEmpty(userName) && userName.equals(copyResult))) {
            ToastUtils.showToast("用户名不能为空和有特殊符号!");
            mEtAccountName.requestFocus();
            return false;
        }
        
        // A missing mobile fails with no toast.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        
        if (!m.matches()) {
            ToastUtils.showToast("密码必须包含大小写字母和数字，长度为8~16位!");
            mEtAccountName.requestFocus();
            return false;
        }
        
        // Reached only with a valid password, so an empty confirmation gets its own message
        // instead of the mismatch one.
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.showToast("确认密码不能为空!");
            mEtAccountPwd.requestFocus();
            return false;
        }
        
        if (!password.equals(confirmPassword)) {
            ToastUtils.showToast("两次输入密码不一致.");
            return false;
        }
        return true;
    }
    
    /**
     * Any input type other than exactly text plus password counts as visible and gets masked; the
     * masked type becomes visible. The icon follows the new state.
     */
    private void showOrHide(EditText passwordEt, ImageView pwdISHideIV) {
        // Changing the input type moves the cursor, so its place is saved and restored; the text
        // is not touched, so the index stays in range.
        int position = passwordEt.getSelectionStart();
        
        if (passwordEt.getInputType() != (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pwdISHideIV.setImageResource(R.mipmap.hide_pwd);
        } else {
            passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            pwdISHideIV.setImageResource(R.mipmap.show_pwd);
        }
        passwordEt.setSelection(position);
    }
}
