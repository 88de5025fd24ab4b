/*
 * Lets the user pick one of their bank cards and hands it back to the caller. startIntent records
 * a mode in the intent. onInitialize sets up the list adapter, reads the mode and builds the
 * presenter. onResume asks the presenter for the card list, which arrives through onSuccess and
 * fills the adapter. Tapping a card returns it in the "data" extra with RESULT_OK and closes the
 * screen.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.finance.adapter.FinancBankCardSelectAdapter;
import com.calrevo.hyj.module.finance.bean.BankCardBean;
import com.calrevo.hyj.module.finance.presenter.BankcardSelectPresenter;

import java.util.ArrayList;

import per.sue.gear2.adapter.ArrayListAdapter;
import per.sue.gear2.widget.NoScrollListView;

public class FinanceBankCardSelectActivity extends HYJActivity implements BankcardSelectPresenter.View {

    /**
     * Mode values carried in the "model" extra: recharge mode hides thirdLL, and withdraw mode
     * leaves it as laid out.
     */
    public static int MODEL_RECHARGE = 0;
    public static int MODEL_WITHDRAW = 1;

    LinearLayout thirdLL;
    NoScrollListView bankCardListView;

    private int model;

    private FinancBankCardSelectAdapter financBankCardSelectAdapter;
    private BankcardSelectPresenter bankcardSelectPresenter;

    public static Intent startIntent(Context context,int model) {
        Intent intent = new Intent(context, FinanceBankCardSelectActivity.class);
        intent.putExtra("model",model);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bank_card_select;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        initBankListView();
        // A missing extra defaults to 0, which equals MODEL_RECHARGE, so thirdLL is hidden unless
        // the caller passes withdraw mode.
        model = getIntent().getIntExtra("model",0);
        if(model == MODEL_RECHARGE){
            thirdLL.setVisibility(View.GONE);
        }
        initHeadBarView();
        // The presenter must exist before onResume runs, because onResume calls it without a null
        // check on every return to the screen.
        bankcardSelectPresenter = new BankcardSelectPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bankcardSelectPresenter.queryBankCardList("");
    }

    private void initBankListView() {
        financBankCardSelectAdapter = new FinancBankCardSelectAdapter(getActivity());
        bankCardListView.setAdapter(financBankCardSelectAdapter);
        financBankCardSelectAdapter.setArrayListAdapterListener(new ArrayListAdapter.ArrayListAdapterListener<BankCardBean>() {
            @Override
            public void onItemClick(int position, BankCardBean data) {
                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    private void initHeadBarView() {
    }

    public void onViewClicked() {

    }

    @Override
    public void onSuccess(ArrayList<BankCardBean> bankCardBeen) {
        financBankCardSelectAdapter.setList(bankCardBeen);
    }
}
