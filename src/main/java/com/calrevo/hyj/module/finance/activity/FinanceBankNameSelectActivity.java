/*
 * Shows a list of bank names and returns the tapped one to the caller, as
 * FinanceBankCardUpateActivity uses it with request code 1001. onInitialize attaches the adapter
 * and creates the presenter, onResume queries the names, and onSuccess fills the adapter. A tap
 * puts the chosen bean in the "data" extra, sets RESULT_OK and finishes.
 */
package com.calrevo.hyj.module.finance.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.finance.adapter.FinancBankNameAdapter;
import com.calrevo.hyj.module.finance.bean.BankNameBean;
import com.calrevo.hyj.module.finance.presenter.BankNameSelectPresenter;

import java.util.ArrayList;

import per.sue.gear2.adapter.ArrayListAdapter;
import per.sue.gear2.widget.NoScrollListView;

public class FinanceBankNameSelectActivity extends HYJActivity implements BankNameSelectPresenter.View {

    NoScrollListView bankCardListView;

    private FinancBankNameAdapter financBankNameAdapter;
    private BankNameSelectPresenter bankNameSelectPresenter;

    public static Intent startIntent(Context context) {
        return new Intent(context, FinanceBankNameSelectActivity.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_bank_name_select;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        initBankListView();
        initHeadBarView();
        bankNameSelectPresenter = new BankNameSelectPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume reloads the list each time the screen returns to the front, and
        // onSuccess replaces the adapter's contents with the result.
        bankNameSelectPresenter.queryBankNameList();
    }

    /**
     * This runs before the presenter is created, so the adapter already exists by the time
     * onSuccess can be called.
     */
    private void initBankListView() {
        financBankNameAdapter = new FinancBankNameAdapter(getActivity());
        bankCardListView.setAdapter(financBankNameAdapter);
        financBankNameAdapter.setArrayListAdapterListener(new ArrayListAdapter.ArrayListAdapterListener<BankNameBean>() {
            @Override
            public void onItemClick(int position, BankNameBean data) {
                Intent intent = new Intent();
                intent.putExtra("data",data);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }


    private void initHeadBarView() {
    }

    @Override
    public void onSuccess(ArrayList<BankNameBean> bankCardBeen) {
        financBankNameAdapter.setList(bankCardBeen);
    }
}
