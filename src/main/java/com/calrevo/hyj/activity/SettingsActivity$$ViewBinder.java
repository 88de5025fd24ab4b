/*
 * Binds the views of SettingsActivity's layout to its fields and routes their clicks to the
 * activity's single onViewClicked handler. bind looks up each view id in the source, casts it to
 * the field's type and stores it on the target, then attaches a click listener that forwards the
 * clicked view. Three views are stored with no listener, and four get a listener but no field.
 * unbind nulls the same seventeen fields that bind sets, so a binding added to one method must be
 * mirrored in the other.
 */
package com.calrevo.hyj.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrevo.hyj.R;

/**
 * The type bound lets this binder populate SettingsActivity or any subclass of it, since it writes
 * only the fields and method that SettingsActivity declares.
 */
public class SettingsActivity$$ViewBinder<T extends com.calrevo.hyj.activity.SettingsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Steps run in a fixed order and stop at the first missing view, so all fields set before a
     * failure stay assigned and later ones stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted description
        // is the text of that error, naming the field and method that needed the view.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        // castView casts the found view to the field's declared type; a layout change that gives
        // this id a different widget class fails here, with the quoted text in the error.
        target.mRlBack = finder.castView(view, R.id.rl_back, "field 'mRlBack'");
        // Every listener forwards the view itself, so onViewClicked tells sources apart by
        // v.getId(); each id wired here needs a matching case there or the click does nothing. The
        // debouncing base class ignores a click that arrives before an earlier one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_about, "field 'mLLAbout' and method 'onViewClicked'");
        target.mLLAbout = finder.castView(view, R.id.ll_about, "field 'mLLAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_feedback, "field 'mLLFeedback' and method 'onViewClicked'");
        target.mLLFeedback = finder.castView(view, R.id.ll_feedback, "field 'mLLFeedback'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onViewClicked'");
        target.mRlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_logout, "field 'mBtLogout' and method 'onViewClicked'");
        target.mBtLogout = finder.castView(view, R.id.bt_logout, "field 'mBtLogout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only stored, never clicked: the view is found and cast in one expression and no listener
        // is attached.
        target.mLLShow = finder.castView((View) finder.findRequiredView(source, R.id.ll_show, "field 'mLLShow'"), R.id.ll_show, "field 'mLLShow'");
        view = finder.findRequiredView(source, R.id.rl_booth_setting, "field 'mRlBoothSetting' and method 'onViewClicked'");
        target.mRlBoothSetting = finder.castView(view, R.id.rl_booth_setting, "field 'mRlBoothSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_booth_print, "field 'mRlBoothPrint' and method 'onViewClicked'");
        target.mRlBoothPrint = finder.castView(view, R.id.rl_booth_print, "field 'mRlBoothPrint'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only view with no listener; the activity presumably sets its text.
        target.mTvConnectStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_connect_status, "field 'mTvConnectStatus'"), R.id.tv_connect_status, "field 'mTvConnectStatus'");
        view = finder.findRequiredView(source, R.id.rl_booth_speak, "field 'mRlBoothSpeak' and method 'onViewClicked'");
        target.mRlBoothSpeak = finder.castView(view, R.id.rl_booth_speak, "field 'mRlBoothSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field name does not follow the id as the others do, so the description text names
        // mRlxunfei, not the id.
        view = finder.findRequiredView(source, R.id.rl_booth_xunfei_speak, "field 'mRlxunfei' and method 'onViewClicked'");
        target.mRlxunfei = finder.castView(view, R.id.rl_booth_xunfei_speak, "field 'mRlxunfei'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_voice_speak, "field 'mRlVoiceSpeak' and method 'onViewClicked'");
        target.mRlVoiceSpeak = finder.castView(view, R.id.rl_voice_speak, "field 'mRlVoiceSpeak'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only, like the one above; SettingsActivity writes the cache size into it after
        // reading and after clearing the cache.
        target.mTvCacheSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_cache_size, "field 'mTvCacheSize'"), R.id.tv_cache_size, "field 'mTvCacheSize'");
        view = finder.findRequiredView(source, R.id.ll_update_version, "field 'mLLUpdateVersion' and method 'onViewClicked'");
        target.mLLUpdateVersion = finder.castView(view, R.id.ll_update_version, "field 'mLLUpdateVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_booth_wagon_balance, "field 'mRlBoothWagonBalance' and method 'onViewClicked'");
        target.mRlBoothWagonBalance = finder.castView(view, R.id.rl_booth_wagon_balance, "field 'mRlBoothWagonBalance'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_camera_connect, "field 'mRlCameraConnect' and method 'onViewClicked'");
        target.mRlCameraConnect = finder.castView(view, R.id.rl_camera_connect, "field 'mRlCameraConnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_print_type, "field 'mRlPrintType' and method 'onViewClicked'");
        target.mRlPrintType = finder.castView(view, R.id.rl_print_type, "field 'mRlPrintType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, four ids are bound for clicks alone: no field is set, so unbind has
        // nothing to clear for them, and their description text names only the method.
        view = finder.findRequiredView(source, R.id.rl_camera_connect_two, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_network, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_wagon_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_camera_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears each stored view reference so the target no longer points at the released views; the
     * listeners set in bind are left attached to those views.
     */
    @Override public void unbind(T target) {
        target.mRlBack = null;
        target.mLLAbout = null;
        target.mLLFeedback = null;
        target.mRlClearCache = null;
        target.mBtLogout = null;
        target.mLLShow = null;
        target.mRlBoothSetting = null;
        target.mRlBoothPrint = null;
        target.mTvConnectStatus = null;
        target.mRlBoothSpeak = null;
        target.mRlxunfei = null;
        target.mRlVoiceSpeak = null;
        target.mTvCacheSize = null;
        target.mLLUpdateVersion = null;
        target.mRlBoothWagonBalance = null;
        target.mRlCameraConnect = null;
        target.mRlPrintType = null;
    }
}
