/*
 * Shows a two-column picker for publishing information: the left list holds the categories from
 * Constant, and the right list shows the detail entries of the category tapped last. Selection is
 * kept in each item's ischeck flag plus the index mMenu, and row colours are drawn from ischeck.
 * onInitialize must load the categories before initUI builds the adapters, since the left adapter
 * is created around that list.
 */
package com.calrevo.hyj.module.information.activity;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.information.bean.InformationMenu;
import com.calrevo.hyj.module.information.bean.InformationMenuDetails;
import com.calrevo.hyj.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class InformationPublishActivity extends HYJActivity {
    @Bind(R.id.id_type)
    RecyclerView mIdType;
    @Bind(R.id.id_details)
    RecyclerView mIdDetails;

    private List<InformationMenu> mInformationMenu = new ArrayList<>();
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<InformationMenu, BaseViewHolder> mInformationMenuDialogAdapter;
    private BaseQuickAdapter<InformationMenuDetails, BaseViewHolder> mMenuDetailsAdapterDialog;
    /**
     * Index of the highlighted category row; -1 means no row has been picked yet.
     */
    private int mMenu = -1;
    private List<InformationMenuDetails> mMenuDetails;
    private int mDetails = -1;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_publish_information;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        mInformationMenu = Constant.getInformationMenu();
        initUI();
    }

    private void initUI() {

        mIdType.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mIdType.setLayoutManager(mLinearLayoutManager);
        // Rows are drawn from the item's ischeck flag, so a selection change only shows once the
        // row is re-bound through notifyItemChanged.
        mInformationMenuDialogAdapter = new BaseQuickAdapter<InformationMenu, BaseViewHolder>(R.layout.item_pcd, mInformationMenu) {

            @Override
            protected void convert(final BaseViewHolder helper, final InformationMenu item) {
                helper.setText(R.id.tv_name, item.type);
                if (item.ischeck) {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                } else {
                    helper.itemView.setBackgroundColor(getResources().getColor(R.color.area_Province));
                    helper.setTextColor(R.id.tv_name, Color.BLACK);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception in the handler is caught and dropped, so steps done before
                        // it stay applied.
                        try {
                            // Clears the old highlight first. Example: mMenu is 2 and row 0 is
                            // tapped; row 2 loses ischeck and is redrawn, then row 0 is checked
                            // and mMenu becomes 0.
                            if (mMenu != -1) {
                                InformationMenu areaOne = mInformationMenu.get(mMenu);
                                areaOne.ischeck = false;
                                mInformationMenuDialogAdapter.notifyItemChanged(mMenu);
                            }
                            // Tapping the row that is already selected only clears it: mMenu keeps
                            // its index, so this branch is skipped and the row stays
                            // unhighlighted.
                            if (mMenu != helper.getLayoutPosition()) {
                                item.ischeck = true;
                                mMenu = helper.getLayoutPosition();
                                mInformationMenuDialogAdapter.notifyItemChanged(helper.getLayoutPosition());
                                // The details adapter is referenced here though it is created
                                // further down in initUI; this works because taps arrive only
                                // after initUI returns. An empty details list leaves the right
                                // column showing its previous rows.
                                mMenuDetails = item.menuDetails;
                                if(mMenuDetails.size()>0){
                                    mMenuDetailsAdapterDialog.getDataSetChanged(mMenuDetails);
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });
            }
        };

        mIdType.setAdapter(mInformationMenuDialogAdapter);

        mIdDetails.setHasFixedSize(true);
        // A fresh layout manager is needed because one instance can be attached to only one
        // RecyclerView; the field ends up holding this second one.
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mIdDetails.setLayoutManager(mLinearLayoutManager);
        // mMenuDetails has not been assigned yet, so null is passed here; rows reach this adapter
        // through getDataSetChanged when a category is tapped.
        mMenuDetailsAdapterDialog = new BaseQuickAdapter<InformationMenuDetails, BaseViewHolder>(R.layout.item_pcd, mMenuDetails) {
            @Override
            protected void convert(BaseViewHolder helper, final InformationMenuDetails item) {
                try {
                    helper.setText(R.id.tv_name, item.name);
                    // Detail rows only change their text colour on ischeck; unlike category rows,
                    // their background is left as laid out.
                    if (item.ischeck) {
                        helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.area_text));
                    } else {
                        helper.setTextColor(R.id.tv_name, Color.BLACK);
                    }
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                } catch (Exception e) {

                }
            }
        };
        mIdDetails.setAdapter(mMenuDetailsAdapterDialog);
    }
}
