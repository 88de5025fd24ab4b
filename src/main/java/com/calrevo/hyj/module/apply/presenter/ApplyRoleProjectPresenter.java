/*
 * Sends the current user's project-role, boss-configuration and work-shift requests through
 * ApplyNetAPI and forwards each result to whichever listener field is set when the result arrives.
 * The two listener fields, mRoleProject and bossConfigCallBack, are installed and cleared with
 * paired set/remove methods. A field that is null at delivery time means the result is dropped,
 * but the request itself still runs. getBossConfig also stores its result through
 * Dates.getInstance() before notifying. getOffWork sends the same request to GetGoToWork when it
 * fails with certain error codes.
 */
package com.calrevo.hyj.module.apply.presenter;

import android.util.Log;

import com.calrevo.hyj.module.apply.api.ApplyNetAPI;
import com.calrevo.hyj.module.apply.bean.req.GetGoOffWork;
import com.calrevo.hyj.module.apply.bean.req.GetUserRoleProject;
import com.calrevo.hyj.module.apply.bean.rsp.BossConfig;
import com.calrevo.hyj.module.apply.bean.rsp.GoOffWork;
import com.calrevo.hyj.module.apply.bean.rsp.RoleBean;
import com.calrevo.hyj.module.apply.dateutils.Dates;

import java.util.List;

import per.sue.gear2.exception.GearException;

import rx.Subscriber;

public class ApplyRoleProjectPresenter {
    /**
     * Each presenter builds its own ApplyNetAPI, and every request method below subscribes to an
     * observable obtained from it.
     */
    ApplyNetAPI applyNetAPI = new ApplyNetAPI();

    /**
     * Listener for getRoleProject. Null means both results and errors are discarded.
     */
    RoleProject mRoleProject;
    BossConfigCallBack bossConfigCallBack;

    public void setRoleProject(RoleProject mRoleProject) {
        this.mRoleProject = mRoleProject;
    }

    public void removeRoleProject() {
        this.mRoleProject = null;
    }

    /**
     * 获取本人当前所参与的项目，以及对应的角色信息
     *
     * @param guestRoleProject
     */
    public void getRoleProject(GetUserRoleProject guestRoleProject) {
        // mRoleProject is read inside each callback, not when the call starts, so a listener
        // removed while the request is in flight receives nothing.
        applyNetAPI.getRoleProject(guestRoleProject)
                .subscribe(new Subscriber<List<RoleBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mRoleProject != null) {
                            Log.d("ggg", String.valueOf(e.getMessage()));
                            mRoleProject.onError(e);
                        }

                    }

                    @Override
                    public void onNext(List<RoleBean> info) {
                        if (mRoleProject != null) {
                            mRoleProject.onSuccess(info);
                        }
                    }
                });

    }

    /**
     * Contract for getRoleProject: onSuccess gets the list exactly as delivered to onNext, and
     * onError gets the raw Throwable.
     */
    public interface RoleProject {
        void onSuccess(List<RoleBean> list);

        void onError(Throwable e);
    }


    public void removeBossConfigCallBack() {
        this.bossConfigCallBack = null;
    }

    public void setBossConfigCallBack(BossConfigCallBack bossConfigCallBack) {
        this.bossConfigCallBack = bossConfigCallBack;
    }

    public interface BossConfigCallBack {
        void onSuccess(BossConfig bossConfig);

        void onError(Throwable e);
    }

    public void GetGoToWork(GetGoOffWork bean) {
        applyNetAPI.getGoToWork(bean).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });
    }

    public void getOffWork(final GetGoOffWork bean) {
        applyNetAPI.getGoOffWork(bean).subscribe(new Subscriber<GoOffWork>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // Casts the error to GearException to read its code. When the code is -3 or -1,
                // the same bean is resent through GetGoToWork; any other code ends here with no
                // listener told.
                GearException e1 = (GearException) e;
                if (e1.getCode() == -3 || e1.getCode() == -1) {
                    GetGoToWork(bean);
                }

            }

            @Override
            public void onNext(GoOffWork goOffWork) {


            }
        });
    }

    public void getSimulateClick(final String simulate) {
        // No subscriber or listener is attached here, so the presenter reports nothing back from
        // addSimulate.
        applyNetAPI.addSimulate(simulate);
    }

    public void getBossConfig(final int type) {

        applyNetAPI.getBossConfig(type).subscribe(new Subscriber<BossConfig>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (bossConfigCallBack != null) {
                    bossConfigCallBack.onError(e);
                }
            }

            @Override
            public void onNext(BossConfig bossConfig) {
                // The config is stored through Dates.getInstance() before the listener runs, and
                // even when no listener is set. A listener that reads it back from there therefore
                // sees this value.
                Dates.getInstance().setBossConfig(bossConfig);
                if (bossConfigCallBack != null) {
                    bossConfigCallBack.onSuccess(bossConfig);
                }
            }
        });
    }


}
