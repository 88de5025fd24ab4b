/*
 * Shows one project's orders for a single day as a header card above a list, and lets the user
 * filter by plate, pick another day, and delete or cancel an order. onInitialize builds a
 * VirtualLayoutManager with two sub-adapters (a one-item header and the order rows), then initDate
 * reads the project id, requests today's window and registers the presenter callbacks. Every load
 * goes through getOrderList. Its success callback replaces orderBean and orderListBeans and
 * refreshes both adapters, and a finished delete calls getOrderList again with the same window.
 * The field orderListBeans is shared state: the row adapter indexes into it while binding, so it
 * must always be the list last handed to adapter.setDates.
 */
package com.calrevo.hyj.module.apply.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.adapter.BaseDelegateAdapter;
import com.calrevo.hyj.module.apply.adapter.OrderListAdapter;
import com.calrevo.hyj.module.apply.bean.req.GetOrderListByProjectId;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListBean;
import com.calrevo.hyj.module.apply.bean.rsp.OrderListProjectBean;
import com.calrevo.hyj.module.apply.presenter.ApplySiteStatisticsPresenter;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import per.sue.gear2.utils.SingleClick;

public class ClearOrderActivity extends HYJActivity {
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.rv_clear_order)
    RecyclerView mClearOrder;
    @Bind(R.id.rl_right_text)
    RelativeLayout mRlRightText;
    @Bind(R.id.tv_clear)
    TextView mTvClear;
    /**
     * Read from the launching intent in initDate, 0 when absent; sent with every list, delete and
     * cancel request.
     */
    private int projectId;
    /**
     * Last list response. It starts as an empty bean so the header can bind before any response
     * arrives, and its orderList is the unfiltered source that the plate search filters from.
     */
    private OrderListProjectBean orderBean = new OrderListProjectBean();
    /**
     * Rows currently shown. The row adapter reads this field by position, so it is replaced
     * together with each adapter.setDates call.
     */
    List<OrderListBean> orderListBeans = new ArrayList<>();
    OrderListAdapter adapter = null;
    BaseDelegateAdapter topAdapter;
    private int orderSize;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters;
    private VirtualLayoutManager layoutManager;
    /**
     * The header's search box, reassigned each time the header item binds.
     */
    EditText source;
    private ApplySiteStatisticsPresenter siteStatisticsPresenter;
    /**
     * Current query window, from hour 00 to hour 23 of one day; kept so a refresh after a delete
     * reloads the same day.
     */
    String startTime;
    String endTime;
    /**
     * Day chosen in the calendar screen. It is null until a day is picked, and in that case the
     * header shows today.
     */
    String resutTime;

    /**
     * Builds the launch intent; the project id travels as the "projectId" extra that initDate
     * reads back.
     */
    public static Intent startIntent(Context context, int projectId) {
        Intent intent = new Intent(context, ClearOrderActivity.class);
        intent.putExtra("projectId", projectId);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clear_order;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(@Nullable Bundle saveInstanceState) {
        // The presenter must exist before initDate, because the first getOrderList call goes
        // through it. initView runs first so the adapters exist when the callbacks touch them.
        siteStatisticsPresenter = new ApplySiteStatisticsPresenter();
        initView();
        initDate();
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same result code 10032 is set on the hardware back key in onKeyDown, so the
                // caller gets one code either way.
                setResult(10032);
                finish();
            }
        });
        // Covers the first load; the list callback dismisses it on success or error.
        showProgressDialog("加载数据中。。。");
        mRlRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 11000 is matched in onActivityResult, which reloads the list for
                // the chosen day.
                startActivityForResult(CleandarActivity.startIntent(getApplicationContext(), projectId), 11000);

            }
        });

    }

    private void initDate() {
        projectId = getIntent().getIntExtra("projectId", 0);
        try {
            // The window runs from hour 00 to hour 23 of the same day: for a day D the request
            // carries startDate "D 00" and endDate "D 23". dateFormat declares ParseException, and
            // if it throws, the first load is skipped.
            startTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 00";
            endTime = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 23";
            getOrderList(startTime, endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every list response lands here. The two branches differ only in that a missing orderList
        // is replaced by a new empty ArrayList, so after a non-null response both orderListBeans
        // and orderBean.orderList are non-null and the search can reset to them.
        siteStatisticsPresenter.setOrderListCallBack(new ApplySiteStatisticsPresenter.OrderListCallBack() {
            @Override
            public void onSuccess(OrderListProjectBean bean) {
                dismissProgressDialog();
                orderBean = bean;
                if (orderBean != null && orderBean.orderList != null && orderBean.orderList.size() > 0) {
                    orderListBeans = orderBean.orderList;
                    if (adapter != null) {
                        // mTvClear is hidden when there are rows and shown otherwise; in this
                        // branch the list has at least one item, so it is hidden.
                        if (mTvClear != null && orderListBeans.size() > 0) {
                            mTvClear.setVisibility(View.GONE);
                        } else {
                            mTvClear.setVisibility(View.VISIBLE);
                        }
                        adapter.setDates(orderListBeans);
                        // Rebinding the header refreshes its counts, start and stop times and date
                        // label from the new orderBean.
                        topAdapter.notifyDataSetChanged();
                    } else if (mTvClear != null) {
                        mTvClear.setVisibility(View.VISIBLE);
                    }

                } else if (orderBean != null) {
                    if (orderBean.orderList == null) {
                        orderBean.orderList = new ArrayList<>();
                    }
                    orderListBeans = orderBean.orderList;
                    if (adapter != null) {
                        if (mTvClear != null && orderListBeans.size() > 0) {
                            mTvClear.setVisibility(View.GONE);
                        } else {
                            mTvClear.setVisibility(View.VISIBLE);
                        }
                        adapter.setDates(orderListBeans);
                        topAdapter.notifyDataSetChanged();
                    } else if (mTvClear != null) {
                        mTvClear.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(Throwable throwable) {
                dismissProgressDialog();
            }
        });
        // Both outcomes of a delete request end here; success reloads the current window, which
        // keeps any chosen day.
        siteStatisticsPresenter.setDeleteOrderCallBack(new ApplySiteStatisticsPresenter.DeleteOrderCallBack() {
            @Override
            public void onSuccess(String result) {
                showProgressDialog("刷新中");
                getOrderList(startTime,endTime);
            }

            @Override
            public void onError(Throwable throwable) {
                showProgressDialog("刷新中");
                // An error whose message equals "OK", ignoring case, is treated as success and
                // triggers the same reload. Any other message closes the progress dialog and is
                // shown as a toast.
                if ("OK".equalsIgnoreCase(throwable.getMessage())) {

                    getOrderList(startTime, endTime);
                } else {
                    dismissProgressDialog();
                    ToastUtil.show(getApplicationContext(), throwable.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Sends one list request for the stored projectId and the given window; the results come back
     * through the OrderListCallBack set in initDate. workType is fixed at 2 for every request made
     * here.
     */
    public void getOrderList(String startDate, String endDate) {
        GetOrderListByProjectId getOrderListByProjectId = new GetOrderListByProjectId();
        getOrderListByProjectId.projectId = projectId;
        getOrderListByProjectId.startDate = startDate;
        getOrderListByProjectId.endDate = endDate;
        getOrderListByProjectId.workType = 2;
        siteStatisticsPresenter.getOrderList(getOrderListByProjectId);
    }

    /**
     * 列表项类型
     */
    interface ViewType {
        /**
         * View types handed to the two sub-adapters; they differ, so the header item and the order
         * rows report different view types.
         */
        int typeTop = 1;
        int typeList = 2;
    }

    private void initView() {
        mAdapters = new LinkedList<>();
        // A VirtualLayoutManager with a DelegateAdapter lets one RecyclerView stack the one-item
        // header section above the order-list section, each with its own LinearLayoutHelper.
        layoutManager = new VirtualLayoutManager(getActivity());
        mClearOrder.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mClearOrder.setRecycledViewPool(viewPool);
        // Caps the shared pool at 20 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 20);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        mClearOrder.setAdapter(delegateAdapter);
        //初始化各类视图
        initAllTypeView();
        //设置适配器
        delegateAdapter.setAdapters(mAdapters);
    }

    private void initAllTypeView() {
        //初始化头布局
        initTop();
        //初始化orderList
        initClearOrder();
    }

    private void initTop() {
        // A single header item. Each time it binds, it wires the plate search and fills the date,
        // counts, manager name and work times from orderBean.
        topAdapter = new BaseDelegateAdapter(getActivity(), new LinearLayoutHelper(), ViewType.typeTop, R.layout.item_clear_search, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                source = holder.getView(R.id.et_source);
                source.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text filters the full orderBean.orderList into a new list by
                        // substring match on car_plate_number; for example, typing "12" keeps
                        // every order whose plate contains "12". The field is pointed at that list
                        // before setDates, so row binding indexes the filtered rows. Nothing
                        // happens unless the full list is non-empty and the row adapter exists.
                        if (!StringUtil.isEmpty(s.toString())) {
                            if (orderBean != null && orderBean.orderList != null && orderBean.orderList.size() > 0) {
                                List<OrderListBean> orderListBeans = new ArrayList<>();
                                for (int i = 0; i < orderBean.orderList.size(); i++) {
                                    OrderListBean bean = orderBean.orderList.get(i);
                                    if (bean.car_plate_number.contains(s.toString())) {
                                        orderListBeans.add(bean);
                                    }
                                }
                                if (adapter != null) {
                                    if (mTvClear != null && ClearOrderActivity.this.orderListBeans.size() > 0) {
                                        mTvClear.setVisibility(View.GONE);
                                    } else {
                                        mTvClear.setVisibility(View.VISIBLE);
                                    }
                                    ClearOrderActivity.this.orderListBeans = orderListBeans;
                                    adapter.setDates(ClearOrderActivity.this.orderListBeans);
                                }
                            }
                        } else {
                            // Cleared text restores the full list from orderBean.
                            if (mTvClear != null && orderListBeans.size() > 0) {
                                mTvClear.setVisibility(View.GONE);
                            } else {
                                mTvClear.setVisibility(View.VISIBLE);
                            }
                            orderListBeans = orderBean.orderList;
                            if (adapter != null) {
                                adapter.setDates(orderListBeans);
                            }
                        }
                    }
                });
                try {
                    // resutTime is split on "-" into three parts, year, month and day, which are
                    // rebuilt into the label. Without a picked day, today's date is formatted and
                    // split the same way.
                    if (!StringUtil.isEmpty(resutTime)) {
                        String[] strings = resutTime.split("-");
                        holder.setText(R.id.tv_in_time, strings[0] + "年" + strings[1] + "月" + strings[2] + "日(24小时制)");
                    } else {
                        String time = DateUtils.dateFormat(new Date(), "yyyy-MM-dd");
                        String[] strings = time.split("-");
                        holder.setText(R.id.tv_in_time, strings[0] + "年" + strings[1] + "月" + strings[2] + "日(24小时制)");
                    }
                    holder.setText(R.id.tv_car_number, "车次:" + orderBean.count);
                    holder.setText(R.id.tv_vehicle_size, "车辆:" + orderBean.car_count);
                    // The manager name comes from the signed-in account's token bean, not from the
                    // order data.
                    holder.setText(R.id.tv_user_manager, "管理员:" + AccountDataRepository.instance().getApplyTokenBean().user_name);
                    if (StringUtil.isEmpty(orderBean.start_time)) {
                        holder.setText(R.id.tv_start_time, "开工时间:");
                    } else {
                        holder.setText(R.id.tv_start_time, "开工时间:" + orderBean.start_time);
                    }
                    if (StringUtil.isEmpty(orderBean.stop_time)) {
                        holder.setText(R.id.tv_stop_time, "收工时间:");
                    } else {
                        holder.setText(R.id.tv_stop_time, "收工时间:" + orderBean.stop_time);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        mAdapters.add(topAdapter);
    }

    private void initClearOrder() {
        // Rows bind from the activity's orderListBeans by position, not from the list passed here,
        // so that field must match what setDates was last given.
        adapter = new OrderListAdapter(getActivity(), new LinearLayoutHelper(), orderListBeans, R.layout.item_clear_order, ViewType.typeList) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                final OrderListBean orderListBean = ClearOrderActivity.this.orderListBeans.get(position);
                final RelativeLayout llClear = holder.getView(R.id.ll_clear);
                if (orderListBean != null) {
                    final TextView deleteView = holder.getView(R.id.tv_delete_order);
                    holder.setText(R.id.tv_plate_number, orderListBean.car_plate_number + "(" + orderListBean.carhopper + "m³)");
                    holder.setText(R.id.tv_create_time, orderListBean.create_time + "进场");

                    // Status drives the exit label and whether ll_clear shows. 4 shows the finish
                    // time in gray; 1 shows a red not-exited label; 5 shows a red cancel-pending
                    // label and hides ll_clear; any other value keeps ll_clear visible with gray
                    // text.
                    if (orderListBean.status == 4) {
                        holder.setTextColor(R.id.tv_finish_time, getResources().getColor(R.color.gray));
                        holder.setText(R.id.tv_finish_time, orderListBean.finish_time + "出场");
                        llClear.setVisibility(View.VISIBLE);
                    } else if (orderListBean.status == 1) {
                        holder.setTextColor(R.id.tv_finish_time, getResources().getColor(R.color.red));
                        holder.setText(R.id.tv_finish_time, "未出场");
                        llClear.setVisibility(View.VISIBLE);
                    } else if (orderListBean.status == 5) {
                        holder.setTextColor(R.id.tv_finish_time, getResources().getColor(R.color.red));
                        holder.setText(R.id.tv_finish_time, "取消待确认");
                        llClear.setVisibility(View.GONE);
                    } else {
                        llClear.setVisibility(View.VISIBLE);
                        holder.setTextColor(R.id.tv_finish_time, getResources().getColor(R.color.gray));
                    }
                    // manager_out takes priority over manager_in for the released-by name.
                    if (orderListBean.manager_out != null) {
                        holder.setText(R.id.tv_user_name, orderListBean.manager_out.username + "放行");
                    } else if (orderListBean.manager_in != null) {
                        holder.setText(R.id.tv_user_name, orderListBean.manager_in.username + "放行");

                    }
                    // The action label decides what a tap does: temporary cars (is_linshi 1) and
                    // non-temporary orders with status 1 get delete, and every other order gets
                    // cancel.
                    if (orderListBean.is_linshi == 1) {
                        holder.setText(R.id.tv_delete_order, "删除");
                        holder.setText(R.id.tv_linshi_car, "临时车");
                        holder.setTextColor(R.id.tv_linshi_car, getResources().getColor(R.color.price));
                    } else {
                        if (orderListBean.driver != null && !StringUtil.isEmpty(orderListBean.driver.username)) {
                            holder.setText(R.id.tv_linshi_car, orderListBean.driver.username);
                            holder.setTextColor(R.id.tv_linshi_car, R.color.umeng_socialize_text_time);
                        }
                        if (orderListBean.status == 1) {
                            holder.setText(R.id.tv_delete_order, "删除");

                        } else {
                            holder.setText(R.id.tv_delete_order, "取消");
                        }
                    }
                    if (orderListBean.is_assign == 0) {
                        holder.setText(R.id.tv_ztc, "自倒");
                    } else {
                        holder.setText(R.id.tv_ztc, "指定渣土");
                    }

                    // Read after the label is set above, so the listener captures this row's
                    // action at bind time.
                    final String action = deleteView.getText().toString();

                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @SingleClick

                        @Override
                        public void onClick(View v) {
                            if ("删除".equals(action)) {
                                // Delete passes the entry time and the plate label for the
                                // confirmation text. It passes the driver's mobile only for
                                // non-temporary cars that have a driver; an empty mobile hides the
                                // phone rows in the dialog.
                                int userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                                String palteNumber = orderListBean.car_plate_number + "(" + orderListBean.carhopper + "m³)";
                                if (orderListBean.is_linshi == 1) {
                                    deleteOrder(orderListBean.id, projectId, userId, orderListBean.create_time, palteNumber, "");
                                } else {
                                    if (orderListBean.driver != null) {
                                        deleteOrder(orderListBean.id, projectId, userId, orderListBean.create_time, palteNumber, "" + orderListBean.driver.mobile);
                                    } else {
                                        deleteOrder(orderListBean.id, projectId, userId, orderListBean.create_time, palteNumber, "");
                                    }
                                }
                            } else {
                                // Cancel sends no plate or time, and the same mobile rule applies.
                                int userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                                if (orderListBean.is_linshi == 1) {
                                    cancelOrder(orderListBean.id, projectId, userId, "");
                                } else {
                                    if (orderListBean.driver != null) {
                                        cancelOrder(orderListBean.id, projectId, userId, "" + orderListBean.driver.mobile);
                                    } else {
                                        cancelOrder(orderListBean.id, projectId, userId, "");
                                    }
                                }
                            }

                        }
                    });
                }
            }
        };
        mAdapters.add(adapter);

    }

    /**
     * Builds a custom confirm dialog in which content is the order's entry time quoted in the
     * question. The typed reason, which may be empty, goes to getDeleteOrder, and the result comes
     * back through DeleteOrderCallBack, which reloads the list.
     */
    public void deleteOrder(final int orderId, final int projectId, final int userId, String content, String plateNumber, String mobile) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View mDeleteConfirm = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_order_layout, null);
        final EditText mEtContent = (EditText) mDeleteConfirm.findViewById(R.id.et_content);
        TextView mClear = (TextView) mDeleteConfirm.findViewById(R.id.tv_clear);
        TextView mTvOk = (TextView) mDeleteConfirm.findViewById(R.id.tv_ok);
        TextView mContent = (TextView) mDeleteConfirm.findViewById(R.id.tv_content);
        TextView mPhone = (TextView) mDeleteConfirm.findViewById(R.id.tv_phone);
        TextView mPhoneNumber = (TextView) mDeleteConfirm.findViewById(R.id.tv_phone_number);
        mContent.setText("确认删除进场时间为" + content + "车牌号为" + plateNumber + "的订单吗？");
        if (StringUtil.isEmpty(mobile)) {
            mPhone.setVisibility(View.GONE);
            mPhoneNumber.setVisibility(View.GONE);
        } else {
            mPhone.setVisibility(View.VISIBLE);
            mPhoneNumber.setVisibility(View.VISIBLE);
            mPhoneNumber.setText(mobile);
        }

        // The dialog is shown first, and then its window content is replaced with the inflated
        // view.
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(mDeleteConfirm);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the reason EditText inside the custom content bring
        // up the soft keyboard. The input mode asks for the keyboard to show and pans the window
        // instead of resizing it.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissProgressDialog();
                dialog.dismiss();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Progress is shown before the request; DeleteOrderCallBack either dismisses it or
                // replaces it while reloading.
                showProgressDialog("删除中。。。");
                String content = mEtContent.getText().toString();
                siteStatisticsPresenter.getDeleteOrder(orderId, projectId, userId, content);

            }
        });
        dialog.setCancelable(true);

    }

    /**
     * Cancel confirmation that requires a reason. The phone row is hidden when mobile is empty;
     * otherwise the number is filled in.
     */
    public void cancelOrder(final int orderId, final int projectId, final int userId, String mobile) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View mDeleteConfirm = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_delete_order, null);
        final EditText mEtContent = (EditText) mDeleteConfirm.findViewById(R.id.et_content);
        TextView mClear = (TextView) mDeleteConfirm.findViewById(R.id.tv_clear);
        TextView mTvOk = (TextView) mDeleteConfirm.findViewById(R.id.tv_ok);
        RelativeLayout mRlMobile = (RelativeLayout) mDeleteConfirm.findViewById(R.id.rl_mobile);
        if (StringUtil.isEmpty(mobile)) {
            mRlMobile.setVisibility(View.GONE);
        } else {
            TextView mPhoneNumber = (TextView) mDeleteConfirm.findViewById(R.id.tv_phone_number);
            mPhoneNumber.setText(mobile);
        }
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(mDeleteConfirm);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.setCancelable(true);
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissProgressDialog();
                dialog.dismiss();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the reason check, so an empty reason only shows a toast
                // and sends nothing, and the user has to tap the action again.
                dialog.dismiss();
                String content = mEtContent.getText().toString();

                if (!StringUtil.isEmpty(content)) {
                    showProgressDialog("取消中。。。");
                    siteStatisticsPresenter.getRepealOrder(orderId, projectId, userId, content);
                } else {
                    ToastUtil.customToastGravity(ClearOrderActivity.this, "请填写取消原因!", Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gives the caller the same result code as the on-screen back button; super
        // then handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(10032);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the calendar request that also carries code 11000 counts. The "time"
        // extra becomes resutTime and the new window, so day D gives "D 00" to "D 23". When the
        // reload succeeds, the header is rebound and shows the new date.
        if (requestCode == 11000 && resultCode == 11000) {
            resutTime = data.getStringExtra("time");
            startTime = resutTime + " 00";
            endTime = resutTime + " 23";
            getOrderList(startTime, endTime);
        }
    }
}
