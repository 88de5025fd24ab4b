/*
 * Lets the user enter a recharge amount, choose a payment channel and start the payment. The row
 * handlers set payType and the matching radio button, and the confirm button converts the amount
 * to cents and asks PaymentPresenter for WeChat or Alipay parameters. The presenter callbacks
 * either hand WeChat parameters to the WeChat SDK, or run the Alipay PayTask on a worker thread
 * whose result returns through mHandler. Success on either path (an Alipay status or a
 * PayResultEvent) posts PaySucceedEvent and closes the screen through setActivityResult.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.PayResultEvent;
import com.calrevo.hyj.event.PaySucceedEvent;
import com.calrevo.hyj.module.finance.bean.AliPayResult;
import com.calrevo.hyj.module.finance.bean.DoPayResultVO;
import com.calrevo.hyj.module.finance.presenter.PaymentPresenter;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.widget.PriceEditText;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.utils.DoubleUtil;
import per.sue.gear2.utils.GearLog;
import per.sue.gear2.utils.ToastUtils;

/**
 * 账户充值
 */
public class FinanceRechargeActivity extends HYJActivity{

	/**
	 * Adds no extras, so an activity started this way reads payResult as 0 and setActivityResult
	 * only finishes.
	 */
	public static Intent startIntent(Context context){
		return new Intent(context, FinanceRechargeActivity.class);
	}

	/**
	 * 0 is the WeChat row (exRB), 1 the ylRB row, 2 Alipay; the default 0 agrees with exRB being
	 * checked in initViews.
	 */
	private int payType;
	private PaymentPresenter paymentPresenter;

	PriceEditText priceET;
    RadioButton ylRB;
    RadioButton zfbRB;
	Button sureBtn;
    RadioButton exRB;

	/**
	 * The caller gets result code 10020 with a "code" extra only when it launched this screen with
	 * payResult set to 1; both success paths pass 0.
	 */
	private void setActivityResult(int paySuccess) {
		if (mPayResult == 1) {
			Intent intent = new Intent();
			intent.putExtra("code", paySuccess);
			setResult(10020, intent);
			finish();
		} else finish();
	}

	private int mPayResult = 0;

	@Override
	public void onInitialize(Bundle bundle) {
		initPresenter();
		initViews();
		// Read after initViews, but nothing before a payment completes depends on it.
		mPayResult = getIntent().getIntExtra("payResult", 0);
	}

	@Subscribe
	public void onEventMainThread(PayResultEvent event){
		GearLog.e(TAG,"PayResultEvent");
		if (event.isPaySuccess){
			EventBus.getDefault().post(new PaySucceedEvent(true));
			setActivityResult(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there and can show
	 * toasts for the result posted from the Alipay worker thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// 1 is the tag the Alipay runnable sets on its result message.
			if (msg.what == 1) {
				@SuppressWarnings("unchecked")
				AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.show(getApplicationContext(), "支付成功", 0);
                    EventBus.getDefault().post(new PaySucceedEvent(true));
					setActivityResult(0);
				} else {
					ToastUtil.show(getApplicationContext(), "支付失败", 0);
				}
			}
		};
	};

	private void initPresenter() {
		paymentPresenter = new PaymentPresenter();
		paymentPresenter.setPaymentView(new PaymentPresenter.PaymentView() {
			@Override
			public void onError(int type, String msg) {
				dismissProgressDialog();
				ToastUtils.showError(msg, getApplication());
			}

			@Override
			public void onGetPayParams(DoPayResultVO doPayResultVO) {
				// Closes the dialog opened in onViewClicked before handing off to WeChat.
				dismissProgressDialog();

				IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), doPayResultVO.appid);
				api.registerApp(doPayResultVO.appid);

                PayReq req = new PayReq();
                req.appId = doPayResultVO.appid;
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = doPayResultVO.prepayId;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = doPayResultVO.nonceStr;
                req.timeStamp = doPayResultVO.timestamp;
                req.sign = doPayResultVO.paySign;

				// A true return only means the request was handed to WeChat; the payment outcome
				// is not known here.
				boolean requestSucc = api.sendReq(req);
				if (!requestSucc){
					ToastUtil.show(getApplicationContext(), "请安装微信", 0);
				}
			}

			@Override
			public void onSuccessAliPay(final String baseResult) {
				dismissProgressDialog();
				GearLog.e(TAG, "orderInfo = "+baseResult);
				// payV2 blocks while the Alipay screen is shown, so it runs on a new thread
				// instead of the main thread.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(getActivity());
						// 调用支付接口，获取支付结果
						Map<String, String> result = alipay.payV2(baseResult,true);
						GearLog.i("msp", result.toString());

						Message msg = new Message();
						msg.what = 1;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};

				Thread payThread = new Thread(payRunnable);
				payThread.start();

			}
		});
	}

	private void initViews() {
        // Requires exRB to be bound already, otherwise this dereferences null.
        exRB.setChecked(true);
	}

    /**
     * Each row handler unchecks the other two buttons so exactly one checked button matches
     * payType.
     */
    public void onWxLLClicked() {
        payType = 0;
        exRB.setChecked(true);
        ylRB.setChecked(false);
        zfbRB.setChecked(false);
    }

    public void onYlLLClicked() {
        payType = 1;
        ylRB.setChecked(true);
        exRB.setChecked(false);
        zfbRB.setChecked(false);
    }

    public void onZfbLLClicked() {
        payType = 2;
        zfbRB.setChecked(true);
        ylRB.setChecked(false);
        exRB.setChecked(false);
    }

	public void onViewClicked() {
		// Empty input is rejected before parsing, keeping the user on the field with an error.
		if (TextUtils.isEmpty(priceET.getText())) {
			priceET.setError("请输入充值金额");
			priceET.requestFocus();
			return;
		}
		// The amount is sent in cents, e.g. "12.5" becomes 1250.0 and is passed on as "1250".
		double price = DoubleUtil.mul(Double.valueOf(priceET.getText().toString()).doubleValue(), 100.0d);
		// Rejects an entered zero such as "0" or "0.00" after conversion.
		if (0.0d == price) {
			priceET.setError("充值金额不能为0");
			priceET.requestFocus();
			return;
		}
		if (payType == 0) {
			showProgressDialog("正在执行...");
			paymentPresenter.payByWeixin(""+((int) price));
		} else if (payType == 1) {
			ToastUtils.showError("待开发", getApplication());
		} else if (payType == 2){
			showProgressDialog("正在执行...");
			paymentPresenter.playByALI(""+((int) price));
		}
	}

	@Override
	public int getLayoutResId() {
		// Layout holding the ids bound by the view binder.
		return R.layout.activity_recharge;
	}
}
