package com.calrevo.hyj.project.module.publicapi;

public interface PublicListener {
    void onSuccess(String msg);

    void onError(Throwable e);
}
