/*
 * Connects MineFragment to its inflated layout. bind looks up each view by resource id in the
 * given source and stores fourteen of them in the fragment's package-visible fields. It also
 * attaches click listeners to sixteen ids, and all of them forward to the fragment's single
 * click(View) method, which switches on the view id. The Finder decides how the source is
 * searched. unbind clears the stored fields, so bind must run before the fragment reads those
 * fields.
 */
package com.calrevo.hyj.project;

import android.view.View;

import com.calrevo.hyj.R;

/**
 * Typed on T extending MineFragment so the fragment's fields and click method can be reached
 * directly. Those members are package-private, which is why this class sits in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Runs once per created view hierarchy. The local view is reused for every lookup, and each
     * listener captures the final target, so taps reach the fragment instance bound here.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted description when the id is absent
        // from the layout. Removing or renaming a view in the layout therefore breaks binding at
        // once instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_my_name, "field 'tv_my_name'");
        // castView converts the view to the field's declared type, here TextView, and reports the
        // same description if the layout holds a view of another type.
        target.tv_my_name = finder.castView(view, R.id.tv_my_name, "field 'tv_my_name'");
        view = finder.findRequiredView(source, R.id.avatarIV, "field 'avatarIV'");
        target.avatarIV = finder.castView(view, R.id.avatarIV, "field 'avatarIV'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.account_money, "field 'account_money'");
        target.account_money = finder.castView(view, R.id.account_money, "field 'account_money'");
        view = finder.findRequiredView(source, R.id.qf_money, "field 'qf_money'");
        target.qf_money = finder.castView(view, R.id.qf_money, "field 'qf_money'");
        // The description names both the field and the click method because this single lookup
        // feeds both bindings below.
        view = finder.findRequiredView(source, R.id.iv_out_login, "field 'mIvOutLogin' and method 'click'");
        target.mIvOutLogin = finder.castView(view, R.id.iv_out_login, "field 'mIvOutLogin'");
        // ButterKnife's debouncing listener drops a click that arrives before its re-enable step
        // has run, then calls doClick. MineFragment.click applies its own one-second throttle on
        // top of this.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        // mFDD, ll_qf and ll_wyj are display-only views. MineFragment later changes their
        // visibility and images.
        view = finder.findRequiredView(source, R.id.ib_fdd, "field 'mFDD'");
        target.mFDD = finder.castView(view, R.id.ib_fdd, "field 'mFDD'");
        view = finder.findRequiredView(source, R.id.ll_qf, "field 'll_qf'");
        target.ll_qf = finder.castView(view, R.id.ll_qf, "field 'll_qf'");
        view = finder.findRequiredView(source, R.id.ll_wyj, "field 'll_wyj'");
        target.ll_wyj = finder.castView(view, R.id.ll_wyj, "field 'll_wyj'");
        // The driver and car certification rows are both stored and clickable. MineFragment hides
        // the car row unless driver info carries a payee value.
        view = finder.findRequiredView(source, R.id.rl_driver_certification, "field 'rl_driver_certification' and method 'click'");
        target.rl_driver_certification = finder.castView(view, R.id.rl_driver_certification, "field 'rl_driver_certification'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_car_certification, "field 'rl_car_certification' and method 'click'");
        target.rl_car_certification = finder.castView(view, R.id.rl_car_certification, "field 'rl_car_certification'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        // These three views form the driver audit badge. MineFragment fills it in only when all
        // three fields are non-null.
        view = finder.findRequiredView(source, R.id.ll_driver_auth_status, "field 'll_driver_auth_status'");
        target.ll_driver_auth_status = finder.castView(view, R.id.ll_driver_auth_status, "field 'll_driver_auth_status'");
        view = finder.findRequiredView(source, R.id.iv_driver_auth_status, "field 'iv_driver_auth_status'");
        target.iv_driver_auth_status = finder.castView(view, R.id.iv_driver_auth_status, "field 'iv_driver_auth_status'");
        view = finder.findRequiredView(source, R.id.tv_driver_auth_status, "field 'tv_driver_auth_status'");
        target.tv_driver_auth_status = finder.castView(view, R.id.tv_driver_auth_status, "field 'tv_driver_auth_status'");
        // From here on, ids are bound for clicks only. The view is looked up just to attach a
        // listener and is never stored in the fragment.
        view = finder.findRequiredView(source, R.id.to_account_info, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_setting, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_public, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tp_cz, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_shopping, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_publish, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_dj, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_collect, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_msg, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        // iv_setting and rl_my_setting share one case in click, so either one opens settings.
        view = finder.findRequiredView(source, R.id.iv_setting, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_user_feedback, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_my_user_problem, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_yyt, "method 'click'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.click(clicked);
            }
        });
    }

    /**
     * Nulls only the fourteen stored fields, in the order they were bound. The click-only views
     * were never stored, and their listeners stay attached.
     */
    @Override
    public void unbind(T target) {
        target.tv_my_name = null;
        target.avatarIV = null;
        target.tv_money = null;
        target.account_money = null;
        target.qf_money = null;
        target.mIvOutLogin = null;
        target.mFDD = null;
        target.ll_qf = null;
        target.ll_wyj = null;
        target.rl_driver_certification = null;
        target.rl_car_certification = null;
        target.ll_driver_auth_status = null;
        target.iv_driver_auth_status = null;
        target.tv_driver_auth_status = null;
    }
}
