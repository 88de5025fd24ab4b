/*
 * Builds one text row per bank card and reuses a recycled row when it is a TextView. A tap is
 * forwarded to the adapter listener with the row's position and card. newRow creates the row style
 * that FinancBankNameAdapter also uses.
 */
package com.calrevo.hyj.module.finance.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.calrevo.hyj.module.finance.bean.BankCardBean;

import per.sue.gear2.adapter.ArrayListAdapter;

/**
 * Rows of the user's bank cards, each shown as "bank(last four digits)"; a tap on a row tells
 * the adapter listener which card was chosen.
 */
public class FinancBankCardSelectAdapter extends ArrayListAdapter<BankCardBean> {

    public FinancBankCardSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(getContext());
        final BankCardBean card = getItem(position);
        // A card with no account number shows only its bank name; otherwise show() supplies the
        // text.
        row.setText(card.bankAccount == null ? card.bankName : card.show());
        // The listener is replaced on every bind, so a recycled row reports its current position
        // and card, not the ones it first showed. A tap with no listener set does nothing.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getArrayListAdapterListener() != null) {
                    getArrayListAdapterListener().onItemClick(position, card);
                }
            }
        });
        return row;
    }

    /** One list row: a line of text with some padding. */
    static TextView newRow(Context context) {
        TextView row = new TextView(context);
        // Converts 15 dp to pixels: at density 2 that gives 30 px of padding on each side.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
