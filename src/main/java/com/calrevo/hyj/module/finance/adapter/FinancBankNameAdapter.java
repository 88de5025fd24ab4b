/*
 * Shows each bank name as a text row in the same style as the bank card list. TextView rows are
 * recycled, and a tapped row's position and bank are reported to the adapter listener.
 */
package com.calrevo.hyj.module.finance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrevo.hyj.module.finance.bean.BankNameBean;

import per.sue.gear2.adapter.ArrayListAdapter;

/**
 * Rows of bank names to choose from; a tap on a row tells the adapter listener which bank was
 * chosen.
 */
public class FinancBankNameAdapter extends ArrayListAdapter<BankNameBean> {

    public FinancBankNameAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView
                ? (TextView) convertView : FinancBankCardSelectAdapter.newRow(getContext());
        final BankNameBean bank = getItem(position);
        row.setText(bank.bankName);
        // Set anew on each bind so a reused row reports the bank it now shows; with no listener, a
        // tap is ignored.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArrayListAdapterListener() != null) {
                    getArrayListAdapterListener().onItemClick(position, bank);
                }
            }
        });
        return row;
    }
}
