/*
 * Shows the signed-in user's sites for today and lets the user pick one to enter. On each onResume
 * the activity asks the presenter for the site list. The result arrives in onSuccess, is kept
 * unsorted in sites, and is displayed in the order sortWork gives. Tapping a site either opens
 * SiteManageActivity straight from a cached boss config, or stores the site's id, title and
 * coordinates in fields and requests its boss config. That config's callback then checks distance,
 * may ask through dialogWork which work mode to use, sends the go-to-work request and opens the
 * site screen. Boss configs are cached per site id in the Dates singleton.
 */
package com.calrevo.hyj.module.apply.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.widget.RefreshRecyclerView;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.apply.bean.req.GetGoOffWork;
import com.calrevo.hyj.module.apply.bean.req.GetUserRoleProject;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.RoleBean;
import com.calrevo.hyj.module.apply.dateutils.Dates;
import com.calrevo.hyj.module.apply.presenter.ApplyRoleProjectPresenter;
import com.calrevo.hyj.utils.DateUtils;
import com.calrevo.hyj.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Receives site lists as the presenter's RoleProject listener, and boss configs through a separate
 * callback registered in init.
 */
public class ApplyActivity extends HYJActivity implements ApplyRoleProjectPresenter.RoleProject {

    /*工地*/
    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.rv_sites)
    RefreshRecyclerView mRvSites;
    private LinearLayoutManager mLinearLayoutManager;
    private BaseQuickAdapter<RoleBean, BaseViewHolder> mSiteAdapter;

    private ApplyRoleProjectPresenter applyRoleProjectPresenter;

    /**
     * Unsorted copy of the latest site list, which isWork scans. It is the adapter's initial data
     * until setNewData swaps in the sorted list.
     */
    private List<RoleBean> sites = new ArrayList<>();
    private boolean isWork = false;//判断是否上班
    /**
     * lng, lat, title and id hold the site last chosen for a boss-config request. The config
     * callback and dialogWork read them, so they must be set before getBossConfig is called.
     */
    private String lng;
    private String lat;
    private String title;
    private int    id;

    public static Intent startIntent(Context context) {
        return new Intent(context, ApplyActivity.class);
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The presenter must exist and have this activity as its listener before init runs,
        // because init registers the boss-config callback on it.
        applyRoleProjectPresenter = new ApplyRoleProjectPresenter();
        applyRoleProjectPresenter.setRoleProject(this);
        init();
    }

    private void init() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitle.setText("工地任务");
        initView();
        // Handles the config for the site stored in id, lat and lng. It caches the config; then,
        // when flatternDistance is 1, it refuses if the site is more than 2 km away. Otherwise,
        // showWorkType 1 opens the work-mode dialog, and any other value sends the go-to-work
        // request and opens the site directly. At exactly 2.00 km this check lets the user
        // through, while the cached-config check in the item click requires strictly under 2 km.
        applyRoleProjectPresenter.setBossConfigCallBack(new ApplyRoleProjectPresenter.BossConfigCallBack() {
            @Override
            public void onSuccess(BossConfig bean) {
                Dates.getInstance().setBossConfigMap(id, bean);
                if (bean.work != null && bean.work.flatternDistance == 1) {
                    // lat and lng are the strings stored from the tapped item, and LatLng takes
                    // latitude first.
                    LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                    float distance = distance(latLng);
                    if (distance > 2.00f) {
                        ToastUtil.customToastGravity(getApplicationContext(), "请前往该工地所在地上班!", 0, Gravity.CENTER, 0, 0);
                    } else {
                        if (bean.work != null && bean.work.showWorkType == 1) {
                            dialogWork();
                        } else {
                            GetGoOffWork work = new GetGoOffWork();
                            work.projectId = id;
                            // Role 4 is the same role used when loading the site list.
                            work.roleId = 4;
                            work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                            // No result of this request is checked before the site screen opens on
                            // the next line.
                            applyRoleProjectPresenter.GetGoToWork(work);
                            startActivity(SiteManageActivity.startIntent(getApplicationContext(), id, title, lng, lat));
                        }
                    }
                } else {
                    if (bean.work != null && bean.work.showWorkType == 1) {
                        dialogWork();
                    } else {
                        GetGoOffWork work = new GetGoOffWork();
                        work.projectId = id;
                        work.roleId = 4;
                        work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                        applyRoleProjectPresenter.GetGoToWork(work);
                        startActivity(SiteManageActivity.startIntent(getApplicationContext(), id, title, lng, lat));
                    }

                }
            }

            // Failures leave the screen unchanged and show no message.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Asks which work mode to use. The first choice stores 0 and the second stores 1 through
     * Dates.setIsWork, and both then make the same go-to-work request and navigation as the config
     * callback. The close button only dismisses and sends nothing.
     */
    public void dialogWork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View inflate                = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_work, null);
        RelativeLayout      rl_white = (RelativeLayout) inflate.findViewById(R.id.rl_white);
        RelativeLayout      rl_black = (RelativeLayout) inflate.findViewById(R.id.rl_black);
        RelativeLayout      iv_clear = (RelativeLayout) inflate.findViewById(R.id.iv_clear);
        final Dialog dialog = builder.create();
        // The content view is replaced only after show(), since AlertDialog installs its own
        // content when first shown and would overwrite an earlier setContentView.
        dialog.show();
        dialog.getWindow().setContentView(inflate);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the custom layout take keyboard input; the
        // soft keyboard is requested visible with pan adjustment.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rl_white.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Dates.getInstance().setIsWork(0);
                GetGoOffWork work = new GetGoOffWork();
                work.projectId = id;
                work.roleId = 4;
                work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                applyRoleProjectPresenter.GetGoToWork(work);
                startActivity(SiteManageActivity.startIntent(getApplicationContext(), id, title, lng, lat));
            }
        });
        rl_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Dates.getInstance().setIsWork(1);
                GetGoOffWork work = new GetGoOffWork();
                work.projectId = id;
                work.roleId = 4;
                work.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
                applyRoleProjectPresenter.GetGoToWork(work);
                startActivity(SiteManageActivity.startIntent(getApplicationContext(), id, title, lng, lat));
            }
        });
        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {


    }


    /**
     * Builds the list with an adapter over sites. Each row shows counts, a status label, an icon
     * and a start time, and its click decides whether the site can be entered.
     */
    private void initView() {
        mRvSites.setHasFixedSize(true);
        mRvSites.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        mRvSites.setAdapter(mSiteAdapter = new BaseQuickAdapter<RoleBean, BaseViewHolder>(R.layout.item_apply_site, sites) {
            @Override
            protected void convert(BaseViewHolder helper, final RoleBean item) {
                helper.setText(R.id.tv_site_name, item.title);
                helper.setText(R.id.tv_today_car_count, "今日完成量:" + item.today_car_count + "车");
                helper.setText(R.id.tv_in_number, "进场数量:" + item.project_in_car + "车");
                helper.setText(R.id.tv_appera, "累计完成了" + item.car_count_all + "车");
                final LinearLayout view = (LinearLayout) helper.getView(R.id.ll_bg_color);
                // work_status 3 marks the site the user is working at and takes precedence over
                // project_status for the label. Its icon depends on whether any car was completed
                // today.
                if (item.work_status == 3) {
                    helper.setText(R.id.tv_work, "上班中");
                    if (item.today_car_count > 0) {
                        helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(R.mipmap.item_icon_site));
                    } else {
                        helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(R.mipmap.apply_bg_icom));
                    }
                    helper.setTextColor(R.id.tv_work, getResources().getColor(R.color.greenDark));
                } else {
                    // project_status 3 shows as started and 4 as waiting. Any other value sets no
                    // label, colour or icon in this branch.
                    if (item.project_status == 3) {
                        helper.setText(R.id.tv_work, "开工中");
                        helper.setTextColor(R.id.tv_work, getResources().getColor(R.color.greenDark));
                        helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(R.mipmap.item_icon_site));
                    } else if (item.project_status == 4) {
                        helper.setText(R.id.tv_work, "待开工");
                        helper.setTextColor(R.id.tv_work, getResources().getColor(R.color.grayDark));
                        helper.setImageDrawable(R.id.iv_icon, getResources().getDrawable(R.mipmap.apply_bg_icom));
                    }

                }
                // While the user is working at some site, every other row is greyed. With no
                // active site, all rows get the normal selector.
                if (isWork(sites)) {
                    if (item.work_status == 3) {
                        view.setBackground(getResources().getDrawable(R.drawable.selector_apply_site_item));
                    } else {
                        view.setBackground(getResources().getDrawable(R.color.lightgray));
                    }
                } else {
                    view.setBackground(getResources().getDrawable(R.drawable.selector_apply_site_item));
                }
                if (item.startTime != null) {
                    if (item.startTime.create_time != null) {
                        try {
                            // The start time is parsed and written back with the same pattern. On
                            // a ParseException the label keeps whatever text it already had.
                            helper.setText(R.id.tv_is_work, "开工:" + DateUtils.dateFormat(DateUtils.dateParse(item.startTime.create_time, "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        helper.setText(R.id.tv_is_work, "开工:未有车辆进场");
                    }
                } else {
                    helper.setText(R.id.tv_is_work, "开工:未有车辆进场");
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Distance here is measured to the tapped item's own coordinates, not to
                        // the stored fields.
                        LatLng       latLng              = new LatLng(Double.parseDouble(item.lat), Double.parseDouble(item.lng));
                        float        distance            = distance(latLng);
                        BossConfig   map_bossConfig_work = Dates.getInstance().getBossConfigMap(item.id);
                        // With an active site, only that site can be entered, and any other gets a
                        // refusal toast. If its boss config is cached, no request is made;
                        // otherwise the item is stored, the config is fetched, and navigation
                        // continues in the callback.
                        if (isWork(sites)) {
                            if (item.work_status == 3) {
                                ApplyActivity.this.isWork = true;
                                if (map_bossConfig_work == null) {
                                    ApplyActivity.this.id = item.id;
                                    ApplyActivity.this.title = item.title;
                                    ApplyActivity.this.lng = item.lng;
                                    ApplyActivity.this.lat = item.lat;
                                    applyRoleProjectPresenter.getBossConfig(item.create_user_id_FK);
                                } else {
                                    if (map_bossConfig_work.work != null && map_bossConfig_work.work.flatternDistance == 1) {
                                        // Example: a site 1.5 km away opens; at 2.0 km or 3 km the
                                        // toast is shown instead.
                                        if (distance < 2.00f) {
                                            startActivity(SiteManageActivity.startIntent(getApplicationContext(), item.id, item.title, item.lng, item.lat));
                                        } else {
                                            ToastUtil.customToastGravity(getApplicationContext(), "请前往该工地所在地上班!", 0, Gravity.CENTER, 0, 0);
                                        }
                                    } else {
                                        startActivity(SiteManageActivity.startIntent(getApplicationContext(), item.id, item.title, item.lng, item.lat));
                                    }
                                }
                            } else {
                                ToastUtil.customToastGravity(getApplicationContext(), "您正在工地上班,不能进入其他工地", 0, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            // With no active site the config is fetched again even when cached, so
                            // the callback always handles the distance check, the dialog and the
                            // go-to-work request.
                            ApplyActivity.this.isWork = false;
                            ApplyActivity.this.id = item.id;
                            ApplyActivity.this.title = item.title;
                            ApplyActivity.this.lng = item.lng;
                            ApplyActivity.this.lat = item.lat;
                            applyRoleProjectPresenter.getBossConfig(item.create_user_id_FK);
                        }
                    }
                });
            }
        });
    }

    /** Straight-line distance in kilometres from the last known location (or 0,0 if none) to the given point. */
    public float distance(LatLng latLng) {
        // startLocation is called but not waited for. The location read next is whatever the cache
        // holds at this moment.
        AMapLocationManager.getInstance().startLocation();
        AMapLocation mAmapLocation = AMapParamsCache.getInstance().getaMapLocation();
        double       longitude = 0, latitude = 0;

        if (mAmapLocation != null) {
            longitude = AMapParamsCache.getInstance().getaMapLocation().getLongitude();
            latitude = AMapParamsCache.getInstance().getaMapLocation().getLatitude();
        }
        LatLng latLng1 = new LatLng(latitude, longitude);
        float  m       = AMapUtils.calculateLineDistance(latLng, latLng1);
        // calculateLineDistance returns metres, so 1500 becomes 1.5, the kilometre unit the 2 km
        // checks compare against.
        return m / 1000;
    }

    /**
     * Requests today's sites for the logged-in user as role 4 and work type 2. The range is
     * today's date followed by " 00" and " 23". If formatting throws, the range stays unset and
     * the request is still sent. Without a token bean, it only shows a login toast.
     */
    private void initData() {
        if (AccountDataRepository.instance().getApplyTokenBean() != null) {
            GetUserRoleProject project = new GetUserRoleProject();
            project.userId = AccountDataRepository.instance().getApplyTokenBean().user_id;
            project.roleId = 4;
            project.workType = 2;
            try {
                project.startDate = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 00";
                project.endDate = DateUtils.dateFormat(new Date(), "yyyy-MM-dd") + " 23";
            } catch (ParseException e) {
                e.printStackTrace();
            }
            applyRoleProjectPresenter.getRoleProject(project);
        } else {
            ToastUtil.show(getApplicationContext(), "请登录", 1);
        }
    }

    @Override
    public void onSuccess(List<RoleBean> list) {
        // sites is refilled before sortWork because sortWork removes entries from the list it is
        // given; the copy keeps the full set for isWork. A null list leaves sites as it was, and
        // an empty list is shown.
        if (list != null) {
            sites.removeAll(sites);
            sites.addAll(list);
        }
        List<RoleBean> roleBeens = sortWork(list);
        if (mSiteAdapter != null) {
            // From here the adapter shows the sorted list, which is a different list object from
            // sites.
            mSiteAdapter.setNewData(roleBeens);
        }
    }

    /**
     * Returns true as soon as any entry has work_status 3; an empty list gives false.
     */
    public boolean isWork(List<RoleBean> sites) {
        boolean isCheck = false;
        for (int i = 0; i < sites.size(); i++) {
            if (sites.get(i).work_status == 3) {
                isCheck = true;
                return isCheck;
            }
        }
        return isCheck;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the statuses whenever the activity comes back to the
        // foreground.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the config cached under the last stored id is cleared; id is 0 if no site was
        // stored. Configs cached for other sites stay in Dates.
        Dates.getInstance().setBossConfigMap(id, null);
    }

    /**
     * Orders sites as: those with work_status 3, then those with project_status 3, then the rest,
     * each group keeping its input order. Matched items are removed from the given list, which
     * ends up holding only the rest. Example: [A(project 4), B(work 3), C(project 3)] gives [B, C,
     * A] and leaves [A] in the input.
     */
    public List<RoleBean> sortWork(List<RoleBean> list) {
        List<RoleBean> roleBeen      = new ArrayList<>();
        List<RoleBean> roleBeenWorks = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Iterator<RoleBean> iter = list.iterator(); iter.hasNext(); ) {
                RoleBean str = iter.next();
                if (str.work_status == 3) {
                    iter.remove();
                    roleBeen.add(str);
                }
            }

        }
        // Items taken in the first pass are already gone, so a site with both statuses at 3
        // appears once, in the first group.
        if (list != null && list.size() > 0) {
            for (Iterator<RoleBean> iter = list.iterator(); iter.hasNext(); ) {
                RoleBean str = iter.next();
                if (str.project_status == 3) {
                    iter.remove();
                    roleBeenWorks.add(str);
                }
            }

        }
        if (roleBeenWorks.size() > 0) {
            for (RoleBean bean : roleBeenWorks) {
                roleBeen.add(bean);
            }
        }
        if (list != null && list.size() > 0) {
            for (RoleBean bean : list) {
                roleBeen.add(bean);
            }
        }
        return roleBeen;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apply_main;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }
}
