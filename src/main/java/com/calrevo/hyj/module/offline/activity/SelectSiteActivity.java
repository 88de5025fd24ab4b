/*
 * Lists the construction sites held by the offline data manager and opens the site manager screen
 * for the row tapped. `startSelectSiteActivity` passes an admin object in the intent.
 * `onInitialize` reads that admin back, loads the site list, and only then builds the adapter
 * around that list. Each row's click forwards the site's title and project id, together with the
 * same admin, to `SiteManagerActivity`.
 */
package com.calrevo.hyj.module.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.github.library.BaseQuickAdapter;
import com.github.library.BaseViewHolder;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.offline.bean.AdminBean;
import com.calrevo.hyj.module.offline.bean.SiteBean;
import com.calrevo.hyj.module.offline.manager.OfflinDateManager;

import java.util.List;

public class SelectSiteActivity extends HYJActivity {

    @Bind(R.id.r_select_site_list)
    RecyclerView mSelectSites;
    @Bind(R.id.rl_back)
    RelativeLayout mBack;
    @Bind(R.id.tv_title)
    TextView mTitle;

    /**
     * Created in `showSties` around `mSites`, so the list must already be loaded when it is built.
     */
    private BaseQuickAdapter<SiteBean, BaseViewHolder> mSiteAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<SiteBean> mSites;
    /**
     * Read from the launch intent and passed on unchanged in every row click.
     */
    private AdminBean admin;

    public static void startSelectSiteActivity(Activity activity,AdminBean admin) {
        Intent intent = new Intent(activity, SelectSiteActivity.class);
        // The extra is read back with `getSerializableExtra`, so `AdminBean` has to be
        // serializable under the key "admin".
        intent.putExtra("admin",admin);
        // The manager's `getDrivers` runs before the activity starts, and its return value is not
        // used here.
        OfflinDateManager.getInstance().getDrivers();
        activity.startActivity(intent);
    }

    @OnClick(R.id.rl_back)
    public void backOnclick() {
        finish();
    }

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        mTitle.setText("选择工地");
        admin = (AdminBean) getIntent().getSerializableExtra
                ("admin");
        // `addMiteName` must run before `showSties`. Otherwise the adapter would be built with a
        // null `mSites`.
        addMiteName();
        showSties();
    }

    private void showSties() {
        // use a linear layout manager
        mSelectSites.setHasFixedSize(true);
        mSelectSites.setLayoutManager(mLinearLayoutManager = new LinearLayoutManager(this));
        // The adapter inflates `item_site` for each entry of `mSites` and fills it through
        // `convert`.
        mSelectSites.setAdapter(mSiteAdapter = new BaseQuickAdapter<SiteBean, BaseViewHolder>(R.layout
                .item_site,mSites) {


            @Override
            protected void convert(BaseViewHolder baseViewHolder, final
            SiteBean item) {
                baseViewHolder.setText(R.id.tv_site_name,item.title);
                // Each bind sets a fresh listener that captures this row's item, so a recycled row
                // opens the site it currently shows.
                baseViewHolder.setOnClickListener(R.id.item_site, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SelectSiteActivity.this,SiteManagerActivity.class);
                        intent.putExtra("title",item.title);
                        // The title and project id are taken from the tapped item, while the admin
                        // is the one this screen was started with.
                        intent.putExtra("projectId",item.projectid);
                        intent.putExtra("admin",admin);
                        startActivity(intent);
                    }
                });
            }
        });
    }


    public void addMiteName() {
        // Stores the list reference returned by the manager. The adapter shows this list, so it
        // has to be set before `showSties` runs.
        mSites = OfflinDateManager.getInstance().sites();
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_select_site;
    }
}
