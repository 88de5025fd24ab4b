/*
 * A full-screen popup lets the user pick a car company or a driver from lists held by
 * ComeOutCarActivity, with a text box that filters the list as the user types. setDate must run
 * before the popup is used: it sets the mode (1 for companies, 2 for drivers), puts the matching
 * adapter on the RecyclerView, takes the activity's list and, for companies, marks the scheduled
 * one. Typing calls search, which filters by substring. When no company matches, a panel offers to
 * add the typed name through the presenter, and a successful add appends it to the activity's list
 * and reruns the search. Tapping a row reports the mode, position, id and item to the registered
 * listener, then dismisses.
 */
package com.calrevo.hyj.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.module.apply.activity.ComeOutCarActivity;
import com.calrevo.hyj.module.apply.bean.rsp.AddComPany;
import com.calrevo.hyj.module.apply.bean.rsp.CarCompany;
import com.calrevo.hyj.module.apply.bean.rsp.CarDriverList;
import com.calrevo.hyj.module.apply.presenter.ApplyComeOutCarPresenter;
import com.calrevo.hyj.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import per.sue.gear2.widget.ClearEditText;

public class ApplyCarPupWindow extends PopupWindow implements OnClickListener {
    private Button btn_add_compan;
    private int projectId;
    /**
     * Mode selector: 1 shows companies and 2 shows drivers. Any other value leaves the adapter
     * unchanged and makes search do nothing; it stays 0 until setDate runs.
     */
    private int index;
    private View mPopView;
    private OnItemClickListener mListener;
    private ClearEditText filterKeyEdit;
    private RecyclerView rv_driver_company;
    private BaseQuickAdapter<CarCompany, BaseViewHolder> mCarCompanyAdapter;
    private BaseQuickAdapter<CarDriverList, BaseViewHolder> mCarDriverAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView tv_clear;
    private RelativeLayout rl_add_comyan;
    private TextView tv_add_name;
    ApplyComeOutCarPresenter applyComeOutCarPresenter = new ApplyComeOutCarPresenter();
    /**
     * After setDate with mode 1, this holds the same list object as context.carCompanies, so
     * companies added to the activity's list show up here too.
     */
    List<CarCompany> carCompanies;
    List<CarDriverList> carDrivers;

    private ComeOutCarActivity context;

    public ApplyCarPupWindow(ComeOutCarActivity context) {
        super(context);
        this.context = context;
        init(context);
        setPopupWindow();
    }

    public void setDate(int projectId, int index, int schedulingEnterpriseId) {
        filterKeyEdit.setText("");
        this.index = index;
        this.projectId = projectId;

        // Swapping adapters here lets one RecyclerView serve both modes; the adapters keep their
        // own data between swaps.
        if (this.index == 1) {
            rv_driver_company.setAdapter(mCarCompanyAdapter);
        } else if (this.index == 2) {
            rv_driver_company.setAdapter(mCarDriverAdapter);
        }

        if (index == 1) {
            filterKeyEdit.setHint("请输入公司名称");
            // This must be assigned before check below, because check walks carCompanies to set
            // the tick flags.
            carCompanies = context.carCompanies;
            if (mCarCompanyAdapter != null) {
                // Flags are updated before setNewData so the rebound rows draw the right tick.
                this.check(schedulingEnterpriseId);
                mCarCompanyAdapter.setNewData(carCompanies);
            }
        } else if (index == 2) {
            filterKeyEdit.setHint("请输入驾驶员名称");
            carDrivers = context.carDriverList;
            if (mCarDriverAdapter != null) {
                mCarDriverAdapter.setNewData(carDrivers);
            }
        }

    }

    private void init(Context context) {
        // Inflated with no parent; setPopupWindow supplies the size by making the popup
        // MATCH_PARENT in both directions.
        mPopView = LayoutInflater.from(context).inflate(
                R.layout.popupwindow_apply_car, null);
        rv_driver_company = (RecyclerView) mPopView
                .findViewById(R.id.rv_driver_company);
        filterKeyEdit = (ClearEditText) mPopView
                .findViewById(R.id.filterKeyEdit);
        tv_clear = (TextView) mPopView.findViewById(R.id.tv_clear);
        rl_add_comyan = (RelativeLayout) mPopView.findViewById(R.id.rl_add_comyan);
        tv_add_name = (TextView) mPopView.findViewById(R.id.tv_add_name);
        btn_add_compan = (Button) mPopView.findViewById(R.id.btn_add_compan);
        // 编辑框添加监听
        filterKeyEdit.setText("");
        filterKeyEdit.setClearTextChanged(new ClearEditText.ClearTextChanged() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the index field, so the filter follows the mode of the most recent setDate
                // call.
                search(index, editable.toString());
            }
        });
        initDateView();
    }

    /**
     * Filters the current mode's list by name and shows the result; an empty name restores the
     * full list.
     */
    private void search(final int index, final String name) {
        if (index == 1) {
            if (name.length() > 0) {
                // A null company list changes nothing: no filtering and no add panel.
                if (carCompanies != null) {
                    List<CarCompany> list = new ArrayList<CarCompany>();
                    for (CarCompany carCompany : carCompanies) {
                        // contains is a case-sensitive substring test: "Star" matches "Star
                        // Logistics" but not "star logistics".
                        if (carCompany.title.contains(name)) {
                            list.add(carCompany);
                        }
                    }
                    if (list.size() > 0) {
                        rl_add_comyan.setVisibility(View.GONE);
                        rv_driver_company.setVisibility(View.VISIBLE);
                        mCarCompanyAdapter.setNewData(list);

                    } else {
                        rl_add_comyan.setVisibility(View.VISIBLE);
                        rv_driver_company.setVisibility(View.GONE);
                        tv_add_name.setText(name);
                        // Every search with no match replaces this listener and the presenter
                        // callback, so the name submitted is the last one typed.
                        btn_add_compan.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                applyComeOutCarPresenter.getAddCompany(projectId, name);
                            }
                        });

                        applyComeOutCarPresenter.setAddCompanyCallBack(new ApplyComeOutCarPresenter.AddCompanyCallBack() {

                            @Override
                            public void onSuccess(String url) {
                                // The presenter's response string is parsed as AddComPany, and
                                // only its newId is kept for the new entry.
                                AddComPany addComPany = GsonUtil.GsonToBean(url, AddComPany.class);
                                CarCompany carCompany = new CarCompany();
                                carCompany.title = name;
                                carCompany.id = addComPany.newId;
                                // The activity's list is the same object as carCompanies, so the
                                // search rerun on the next line now finds the name, hides the add
                                // panel and shows the list.
                                context.carCompanies.add(carCompany);
                                search(index, name);
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }
                }
            } else {
                // Clearing the text hides the add panel and brings back the full company list.
                rl_add_comyan.setVisibility(View.GONE);
                rv_driver_company.setVisibility(View.VISIBLE);
                mCarCompanyAdapter.setNewData(carCompanies);
            }


        } else if (index == 2) {
            if (name.length() > 0) {
                // A null or empty driver list leaves the adapter as it is.
                if (carDrivers != null && carDrivers.size() > 0) {
                    List<CarDriverList> list = new ArrayList<CarDriverList>();
                    for (CarDriverList carDrivers : carDrivers) {
                        // Entries without a driver are left out of the filtered results.
                        if (carDrivers.driver!=null && carDrivers.driver.username.contains(name)) {
                            list.add(carDrivers);
                        }
                    }
                    // Drivers have no add panel, so when nothing matches the list is simply shown
                    // empty.
                    mCarDriverAdapter.setNewData(list);
                }
            } else {
                mCarDriverAdapter.setNewData(carDrivers);
            }
        }
    }

    private void initDateView() {
        rv_driver_company.setHasFixedSize(true);
        rv_driver_company.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(context));

        // This runs from the constructor, before setDate, so carCompanies and carDrivers are still
        // null here; the rows arrive later through setNewData.
        mCarCompanyAdapter = new BaseQuickAdapter<CarCompany, BaseViewHolder>(
                R.layout.item_driver_company, carCompanies) {
            @Override
            protected void convert(BaseViewHolder helper, final CarCompany item) {
                helper.setText(R.id.tv_name, item.title);
                ImageView view = (ImageView) helper.getView(R.id.iv_checked);
                // isShow is set by check, so only the scheduled company shows the checked icon.
                if (item.isShow) {
                    view.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_check_true));
                } else {
                    view.setImageDrawable(context.getResources().getDrawable(R.mipmap.iv_check_false));
                }
                View view1 = helper.getView(R.id.rl_item_click);
                view1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position is read at click time, so it is the row's place in the
                            // list on screen, which may be a filtered list rather than the
                            // activity's full list.
                            int position = helper.getLayoutPosition();
                            // The item id goes into the parameter named type.
                            mListener.setPosition(index, position, item.id, item);
                            dismiss();
                        }
                    }
                });
            }
        };

        mCarDriverAdapter = new BaseQuickAdapter<CarDriverList, BaseViewHolder>(
                R.layout.item_driver_company, carDrivers) {
            @Override
            protected void convert(BaseViewHolder helper, final CarDriverList item) {
                helper.setText(R.id.tv_name, item.driver.username);
                int position = helper.getLayoutPosition();
                View view = helper.getView(R.id.rl_item_click);
                view.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            int position = helper.getLayoutPosition();
                            mListener.setPosition(index, position, item.id, item);
                            dismiss();
                        }
                    }
                });
            }
        };
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        // Focus is needed so the filter box can receive keyboard input inside the popup.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // A release whose y is greater than ll_pop_layout's top offset dismisses the popup. For
        // example, if that top is 300, lifting at y 450 dismisses and lifting at y 120 does not.
        // Returning true consumes every touch on the root view.
        mPopView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mPopView.findViewById(R.id.ll_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        tv_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // 这里定义了一个接口 用于监听并点击了哪个按钮 方便在activity中进行相关调用
    public interface OnItemClickListener {
        public void setOnItemClick(View view);

        /**
         * index is the mode, postion the adapter position, type the item's id, and obj the
         * CarCompany or CarDriverList that was tapped.
         */
        public void setPosition(int index, int postion, int type, Object obj);
    }

    public void setOnItemClickListener(OnItemClickListener ol) {
        this.mListener = ol;
    }

    /**
     * Forwards a click on any view to the listener's setOnItemClick; when no listener is set, the
     * click is ignored.
     */
    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.setOnItemClick(view);
        }
    }

    /**
     * Marks only the company whose id equals schedulingEnterpriseId. For ids 3, 7 and 9 with
     * argument 7, only id 7 gets isShow true; an id that matches none clears every tick.
     */
    public void check(int schedulingEnterpriseId) {
        if (carCompanies != null && carCompanies.size() > 0) {
            for (int i = 0; i < carCompanies.size(); i++) {
                CarCompany carCompany = carCompanies.get(i);
                if (schedulingEnterpriseId == carCompany.id) {
                    carCompany.isShow = true;
                } else {
                    carCompany.isShow = false;
                }
            }
        }
    }
}
