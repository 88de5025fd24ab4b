/*
 * Connects AddressListActivity's view fields to views in its layout and sends four clickable views
 * to its one checkedView handler. bind fills each field by looking up a required view by id and
 * casting it to the field's declared type; the quoted descriptions only appear in the error raised
 * when an id is missing or the cast fails. unbind clears those same fields so the activity no
 * longer holds the view tree.
 */
package com.calrevo.hyj.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * Generic over T so one binder also serves subclasses of AddressListActivity; ButterKnife finds it
 * through the $$ViewBinder suffix on the class name.
 */
public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from source, so a layout missing any of
        // these ids stops binding at that line; castView then casts to the field's type.
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'"), R.id.rv_list, "field 'mRecyclerView'");
        target.tvCenter = finder.castView(finder.findRequiredView(source, R.id.tv_letter_hide, "field 'tvCenter'"), R.id.tv_letter_hide, "field 'tvCenter'");
        target.mNavigationView = finder.castView(finder.findRequiredView(source, R.id.navigation, "field 'mNavigationView'"), R.id.navigation, "field 'mNavigationView'");
        target.tvLetterHeader = finder.castView(finder.findRequiredView(source, R.id.tv_letter_header, "field 'tvLetterHeader'"), R.id.tv_letter_header, "field 'tvLetterHeader'");

        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvInput = finder.castView(finder.findRequiredView(source, R.id.tv_Input, "field 'mTvInput'"), R.id.tv_Input, "field 'mTvInput'");
        target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        target.mTvHistoryCheck = finder.castView(finder.findRequiredView(source, R.id.tv_history_check, "field 'mTvHistoryCheck'"), R.id.tv_history_check, "field 'mTvHistoryCheck'");
        target.mRlHistorySource = finder.castView(finder.findRequiredView(source, R.id.Rl_history_source, "field 'mRlHistorySource'"), R.id.Rl_history_source, "field 'mRlHistorySource'");
        // Looked up once and used both for the field and for the listener, which is why its
        // description names both the field and checkedView.
        View allView = finder.findRequiredView(source, R.id.rl_all, "field 'mRlAll' and method 'checkedView'");
        target.mRlAll = finder.castView(allView, R.id.rl_all, "field 'mRlAll'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // one it passed on, so a fast double tap toggles select-all once.
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkedView(view);
            }
        });
        target.mCbCheckAll = finder.castView(finder.findRequiredView(source, R.id.cb_check_all, "field 'mCbCheckAll'"), R.id.cb_check_all, "field 'mCbCheckAll'");
        target.mRlSourceResult = finder.castView(finder.findRequiredView(source, R.id.Rl_source_result, "field 'mRlSourceResult'"), R.id.Rl_source_result, "field 'mRlSourceResult'");
        target.mRlHistory = finder.castView(finder.findRequiredView(source, R.id.Rl_history, "field 'mRlHistory'"), R.id.Rl_history, "field 'mRlHistory'");
        View achieveView = finder.findRequiredView(source, R.id.Rl_right_achieve, "field 'mRlRightAchieve' and method 'checkedView'");
        target.mRlRightAchieve = finder.castView(achieveView, R.id.Rl_right_achieve, "field 'mRlRightAchieve'");
        // For this id checkedView commits the current picks and finishes the screen.
        achieveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkedView(view);
            }
        });
        target.mRlcheckedResult = finder.castView(finder.findRequiredView(source, R.id.Rl_checked_result, "field 'mRlcheckedResult'"), R.id.Rl_checked_result, "field 'mRlcheckedResult'");
        target.mllPutIpone = finder.castView(finder.findRequiredView(source, R.id.ll_put_ipone, "field 'mllPutIpone'"), R.id.ll_put_ipone, "field 'mllPutIpone'");
        View backView = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'checkedView'");
        target.mIvBack = finder.castView(backView, R.id.iv_back, "field 'mIvBack'");
        // For this id checkedView only finishes the screen.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkedView(view);
            }
        });
        target.mAddsorrce = finder.castView(finder.findRequiredView(source, R.id.rl_add_source, "field 'mAddsorrce'"), R.id.rl_add_source, "field 'mAddsorrce'");
        target.mEtAddname = finder.castView(finder.findRequiredView(source, R.id.et_addname, "field 'mEtAddname'"), R.id.et_addname, "field 'mEtAddname'");
        View addMobileView = finder.findRequiredView(source, R.id.btn_add_mobile, "field 'mBtnAddMobile' and method 'checkedView'");
        target.mBtnAddMobile = finder.castView(addMobileView, R.id.btn_add_mobile, "field 'mBtnAddMobile'");
        // For this id checkedView adds the typed contact, or asks for a name if none was typed.
        addMobileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkedView(view);
            }
        });

    }

    /**
     * Clears every field bind assigned; the click listeners stay on the views and still point at
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tvCenter = null;
        target.mNavigationView = null;
        target.tvLetterHeader = null;

        target.mTvTitle = null;
        target.mTvInput = null;
        target.mEtSearch = null;
        target.mTvHistoryCheck = null;
        target.mRlHistorySource = null;
        target.mRlAll = null;
        target.mCbCheckAll = null;
        target.mRlSourceResult = null;
        target.mRlHistory = null;
        target.mRlRightAchieve = null;
        target.mRlcheckedResult = null;
        target.mllPutIpone = null;
        target.mIvBack = null;
        target.mAddsorrce = null;
        target.mEtAddname = null;
        target.mBtnAddMobile = null;
    }

}
