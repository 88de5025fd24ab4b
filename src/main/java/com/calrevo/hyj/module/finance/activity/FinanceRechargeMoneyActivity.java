/*
 * Lets the user enter or pick a top-up amount, choose a payment channel and pay through either the
 * WeChat open SDK or the Alipay SDK. PaymentPresenter supplies the preset amounts through
 * RechargeConfigView and the signed payment parameters through PaymentView. The activity turns
 * those parameters into a WeChat PayReq or a background Alipay payV2 call, whose result comes back
 * through mHandler. A successful payment, reported by that handler or by a PayResultEvent on the
 * event bus, posts PaySucceedEvent and closes the screen through setActivityResult. payType, set
 * by the three channel row handlers, decides which presenter call the confirm button makes.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.event.PayResultEvent;
import com.calrevo.hyj.event.PaySucceedEvent;
import com.calrevo.hyj.module.finance.bean.AliPayResult;
import com.calrevo.hyj.module.finance.bean.DoPayResultVO;
import com.calrevo.hyj.module.finance.bean.RechargeConfig;
import com.calrevo.hyj.module.finance.presenter.PaymentPresenter;
import com.calrevo.hyj.utils.ToastUtil;
import com.calrevo.hyj.widget.PriceEditText;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.sue.gear2.utils.DoubleUtil;
import per.sue.gear2.utils.GearLog;
import per.sue.gear2.utils.ToastUtils;

public class FinanceRechargeMoneyActivity extends HYJActivity {

    PriceEditText priceET;
    RecyclerView mRlItem;
    RadioButton ylRB;
    RadioButton exRB;
    Button sureBtn;
    RadioButton zfbRB;
    TextView mTitle;
    RelativeLayout mBack;
    LinearLayout mLLEventSelect;
    /**
     * Read from the launching intent's "payResult" extra in onInitialize; only the value 1 makes
     * setActivityResult hand a result back to the caller.
     */
    private int mPayResult = 0;

    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, FinanceRechargeMoneyActivity.class);
        return intent;
    }

    /**
     * 充值返回
     *
     * @param code
     */
    private void setActivityResult(int code) {
        // With mPayResult at 1 the caller receives result code 10020 plus the given code under
        // "code"; any other value just closes the screen without setting a result.
        if (mPayResult == 1) {
            Intent intent = new Intent();
            intent.putExtra("code", code);
            setResult(10020, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_recharge_money;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }


    @Override
    public void onInitialize(Bundle savedInstanceState) {
        mTitle.setText("充值");
        initPresenter();
        initViews();
        // A missing extra yields 0, so after a payment the screen closes without returning a
        // result.
        mPayResult = getIntent().getIntExtra("payResult", 0);
    }

    private BaseQuickAdapter<RechargeConfig.Recharge, BaseViewHolder> mAdapter;

    /**
     * The grid has three spans per row, and SpaceItemDecoration's first-column check assumes that
     * count, so changing one means changing the other.
     */
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

    /**
     * Builds the preset-amount grid from the config list. Tapping a cell copies its amount into
     * priceET, which onViewClicked later reads, so presets and manual entry share one path to
     * payment.
     */
    public void showAdapter(final List<RechargeConfig.Recharge> mList) {
        mRlItem.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(2);
        mRlItem.addItemDecoration(spaceItemDecoration);
        mAdapter = new BaseQuickAdapter<RechargeConfig.Recharge, BaseViewHolder>(R.layout.item_recharge_money, mList) {
            @Override
            protected void convert(BaseViewHolder helper, final RechargeConfig.Recharge item) {
                helper.setText(R.id.tv_price, item.pay_balance + "元");
                helper.setText(R.id.tv_give_price, "得" + (item.pay_balance + item.award_balance) + "土票");
                helper.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        priceET.setText(String.valueOf(item.pay_balance));
                        // Moving the cursor to the end lets the user keep typing after the
                        // filled-in amount instead of inserting before it.
                        priceET.setSelection(priceET.getText().length());
                    }
                });
            }

        };
        mRlItem.setAdapter(mAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check stops a second register call from throwing when this instance is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops PayResultEvent delivery to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //不是第一个的格子都设一个左边和底部的间距
            outRect.left = space;
            outRect.bottom = space;

            //由于每行都只有3个，所以第一个都是3的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                // Position % 3 == 0 marks the first column of the three-span grid. With the space
                // of 2 passed in showAdapter, position 3 gets left 0 and position 4 keeps left 2;
                // every cell keeps a bottom offset of 2.
                outRect.left = 0;

            }

        }
    }

    @Subscribe
    public void onEventMainThread(PayResultEvent event) {
        GearLog.e(TAG, "PayResultEvent");
        // Failed events are ignored, leaving the screen open so the user can retry.
        if (event.isPaySuccess) {
            EventBus.getDefault().post(new PaySucceedEvent(true));
            // The success is announced on the bus before setActivityResult closes the screen, the
            // same order the Alipay handler uses.
            setActivityResult(0);
        }
    }

    private PaymentPresenter paymentPresenter;

    private void initPresenter() {
        paymentPresenter = new PaymentPresenter();
        paymentPresenter.setPaymentView(new PaymentPresenter.PaymentView() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any presenter error clears the progress dialog that onViewClicked showed before
                // displaying the message.
                dismissProgressDialog();
                ToastUtils.showError(errorMsg, getApplication());
            }

            @Override
            public void onGetPayParams(DoPayResultVO payResultVO) {
                dismissProgressDialog();
                // The app id comes from the server response, and the API is registered with it
                // before sendReq is called.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), payResultVO.appid);
                api.registerApp(payResultVO.appid);

                PayReq req = new PayReq();
                req.appId = payResultVO.appid;
                req.partnerId = payResultVO.partnerId;
                req.prepayId = payResultVO.prepayId;
                // All fields except packageValue are copied unchanged from payResultVO;
                // packageValue is a fixed string.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = payResultVO.nonceStr;
                req.timeStamp = payResultVO.timestamp;
                req.sign = payResultVO.paySign;

                boolean pay = api.sendReq(req);//启动微信的支付页面
                // sendReq returns false when the request cannot be handed to WeChat, and the toast
                // then asks the user to install it.
                if (!pay) {
                    ToastUtil.show(getApplicationContext(), "请安装微信", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onSuccessAliPay(final String baseResult) {
                dismissProgressDialog();
                GearLog.e(TAG, "orderInfo = " + baseResult);
                // payV2 blocks until the Alipay flow ends, so it runs on its own thread and passes
                // the result map to mHandler as message what 1 instead of touching views directly.
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(getActivity());
                        Map<String, String> result = alipay.payV2(baseResult, true);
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
        paymentPresenter.setRechargeConfigView(new PaymentPresenter.RechargeConfigView() {
            @Override
            public void onConfigError() {
                if (mLLEventSelect != null) {
                    mLLEventSelect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onConfigSuccess(RechargeConfig rechargeConfig) {
                if (rechargeConfig != null && rechargeConfig.config != null && rechargeConfig.config.size() > 0 &&
                        mLLEventSelect != null) {
                    mLLEventSelect.setVisibility(View.VISIBLE);
                    showAdapter(rechargeConfig.config);
                }
            }
        });
    }

    /**
     * This handler is created with the no-argument constructor during field initialization. It is
     * therefore tied to the looper of the thread that builds the activity, the main thread, where
     * handleMessage can show toasts and call finish.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PaySucceedEvent(true));
                        // Success goes through the same PaySucceedEvent and setActivityResult(0)
                        // path as the event bus handler; failure only shows a toast and leaves the
                        // screen open.
                        setActivityResult(0);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };

    private void initViews() {
        // The WeChat radio button starts checked to match payType's default of 0.
        exRB.setChecked(true);
    }

    public void onWxLLClicked() {
        // Each row handler sets payType, checks its own radio button and unchecks the other two,
        // so exactly one channel stays selected.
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

    public void backOnclick() {
        finish();
    }

    private int payType;

    public void onViewClicked() {
        if (TextUtils.isEmpty(priceET.getText())) {
            priceET.setError("请输入充值金额");
            priceET.requestFocus();
        } else {
            // The amount is scaled by 100 through DoubleUtil.mul and later cast to int, so an
            // entry of 12.5 is sent as "1250".
            double price = DoubleUtil.mul(Double.valueOf(priceET.getText().toString()), 100);
            // An entry of 0 or 0.00 scales to 0 and is rejected here, before any dialog or
            // request.
            if (0 == price) {
                priceET.setError("充值金额不能为0");
                priceET.requestFocus();
                return;
            }
            // payType 0 goes to payByWeixin and 2 to playByALI; both show the progress dialog that
            // the presenter callbacks dismiss.
            if (payType == 0) {
                showProgressDialog("正在执行...");
                paymentPresenter.payByWeixin("" + (int) price);
            } else if (payType == 1) {
                ToastUtils.showError("待开发", getApplication());
            } else if (payType == 2) {
                showProgressDialog("正在执行...");
                paymentPresenter.playByALI("" + (int) price);
            }

        }
    }
}
