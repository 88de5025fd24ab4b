/*
 * Runnable that delivers one progress update to a TIMUploadProgressListener, passing the message
 * and element index held by the adapter.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imsdk.TIMUploadProgressListener;

final class ProgressNotifyTask implements Runnable {

    /**
     * Holds the upload task id, not an element index; UploadListenerAdapter passes its taskId
     * here.
     */
    private int index;
    private UploadListenerAdapter adapter;
    private TIMUploadProgressListener progressListener;
    private int percent;

    ProgressNotifyTask(UploadListenerAdapter adapter, TIMUploadProgressListener progressListener, int index, int percent) {
        this.adapter = adapter;
        this.progressListener = progressListener;
        this.index = index;
        this.percent = percent;
    }

    @Override
    public final void run() {
        this.progressListener.onMessagesUpdate(adapter.message, adapter.index, index, percent);
    }
}
