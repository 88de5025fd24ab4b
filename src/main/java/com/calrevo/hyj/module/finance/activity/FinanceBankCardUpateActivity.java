/*
 * Collects the details of a new bank card and submits them. The holder name, card number, mobile
 * number and SMS code come from the form. The bank name is picked on FinanceBankNameSelectActivity
 * and comes back through onActivityResult. The code is requested through CodeSendPresenter, with
 * CodeHelper deciding when another request is allowed. On submit, verify checks the fields in
 * order and copies them into the shared bankCardBean, which BankcardUpdatePresenter.addBank sends;
 * onSuccessAdddBankCard then closes the progress dialog and the screen.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.bean.SendSmsResponse;
import com.calrevo.hyj.module.accont.presenter.CodeSendPresenter;
import com.calrevo.hyj.module.finance.bean.BankCardBean;
import com.calrevo.hyj.module.finance.bean.BankNameBean;
import com.calrevo.hyj.module.finance.presenter.BankcardUpdatePresenter;

import per.sue.gear2.help.CodeHelper;
import per.sue.gear2.utils.ToastUtils;
import per.sue.gear2.utils.VerifyUtils;
import per.sue.gear2.utils.bank.CheckBankCard;

public class FinanceBankCardUpateActivity extends HYJActivity implements CodeSendPresenter.View, BankcardUpdatePresenter.View {

    EditText userNameET;
    EditText bankAccountET;
    TextView bankNameTV;
    EditText mobileET;
    EditText codeEt;
    TextView codeGetTv;

    private CodeSendPresenter codeSendPresenter;
    private CodeHelper codeHelper;

    private BankcardUpdatePresenter bankcardUpdatePresenter;

    /**
     * One bean is created in onInitialize and refilled by each verify call, so it holds the values
     * from the latest submit attempt.
     */
    private BankCardBean bankCardBean;

    public static Intent startIntent(Context context) {
        return new Intent(context, FinanceBankCardUpateActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_finance_bank_card_update;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        bankCardBean = new BankCardBean();
        codeSendPresenter = new CodeSendPresenter(this);
        bankcardUpdatePresenter = new BankcardUpdatePresenter(this);
        // The helper receives codeGetTv, so the views must already be bound when onInitialize
        // runs.
        codeHelper = new CodeHelper(getActivity(), codeGetTv);
        initViews();
    }

    //选择开户银行
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in initViews. Other requests and cancelled picks
        // leave the bank name unchanged.
        if(requestCode == 1001 && resultCode == RESULT_OK){

            BankNameBean bankNameBean = (BankNameBean)data.getSerializableExtra("data");
            if(bankNameBean != null){
                bankNameTV.setText( bankNameBean.bankName);
            }
        }
    }

    private void initViews() {
        bankNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(FinanceBankNameSelectActivity.startIntent(getActivity()), 1001);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_get_tv:
                getCode();
                break;
            case R.id.submit_btn:
                // The progress dialog is shown only after verify passes, and it is dismissed in
                // onSuccessAdddBankCard.
                if(verify()){
                    showProgressDialog("正在执行...");
                    bankcardUpdatePresenter.addBank(bankCardBean);
                }
                break;
        }
    }

    // 发送验证码
    public void getCode() {
        String userMobile = mobileET.getText().toString();
        if (VerifyUtils.isMobileNo(userMobile)) {
            // An invalid number marks the mobile field with an error and sends no request. A valid
            // number sends the code request and then disables the code view through the helper. A
            // click made before canGetCode allows another request shows a wait toast instead.
            if (codeHelper.canGetCode()) {
                codeSendPresenter.sendCode(userMobile);
                codeHelper.notEnableCodeView();
            } else {
                ToastUtils.showError("请稍等.", getApplicationContext());
            }
        } else {
            mobileET.setError("手机格式错误。");
            mobileET.requestFocus();
        }
    }

    // 获取验证码返回
    @Override
    public void onSuccessSendCode(SendSmsResponse sendSmsResponse) {
    }

    // 验证
    private boolean verify(){
        String userNameStr = userNameET.getText().toString();
        String bankAccountStr = bankAccountET.getText().toString();
        String bankNameStr = bankNameTV.getText().toString();
        String mobileStr = mobileET.getText().toString();
        String codeStr = codeEt.getText().toString();
        // The checks stop at the first failure, which gets its error message and focus. The bank
        // name has no editable field, so its failure is shown as a toast.
        boolean isOk = false;
         if(TextUtils.isEmpty(userNameStr)){
             userNameET.setError("持卡人不能为空");
             userNameET.requestFocus();
        }else if(TextUtils.isEmpty(bankAccountStr)){
             bankAccountET.setError("银行卡号不能为空");
             bankAccountET.requestFocus();
        }else if(CheckBankCard.checkBankCard(bankAccountStr)){
             bankAccountET.setError("银行卡号格式错误");
             bankAccountET.requestFocus();
        }else if(TextUtils.isEmpty(bankNameStr)){
             ToastUtils.showError("请填写开户行",getActivity());
        }else if(TextUtils.isEmpty(mobileStr)){
             mobileET.setError("手机号码不能为空");
             mobileET.requestFocus();
         }else if (!VerifyUtils.isMobileNo(mobileStr)) {
             mobileET.setError("手机号码格式不对");
             mobileET.requestFocus();
        }else if(TextUtils.isEmpty(codeStr)){
             codeEt.setError("验证码不能为空");
             codeEt.requestFocus();
         }else {
             isOk = true;
         }

        // These fields are copied whether or not the checks passed. The SMS code is checked for
        // presence but is not stored in the bean.
        bankCardBean.bankName = bankNameStr;
        bankCardBean.bankAccount = bankAccountStr;
        bankCardBean.userName = userNameStr;
        bankCardBean.mobile = mobileStr;
        return isOk;
    }

    @Override
    public void onSuccessAdddBankCard() {
        dismissProgressDialog();
        ToastUtils.showError("添加成功",getApplication());
        finish();
    }
}
