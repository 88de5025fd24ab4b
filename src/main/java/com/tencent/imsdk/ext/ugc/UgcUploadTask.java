/*
 * Starts a UGC video upload for one element of an IM core message. run() reads the cover and video
 * paths from the element at the stored index, wraps the message in a TIMMessage, and calls
 * uploadUGCVideo on the TIMUGCManager for the message's sender. The UploadListenerAdapter built
 * from this task relays the outcome to the closure field.
 */
package com.tencent.imsdk.ext.ugc;

import com.tencent.imcore.Elem;
import com.tencent.imcore.Msg;
import com.tencent.imcore.UGCUploadClosure;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.log.QLog;

import java.io.UnsupportedEncodingException;

/**
 * 读取消息中UGC元素的封面和视频路径，并以发送者身份发起上传
 */
final class UgcUploadTask implements Runnable {
    private int index;
    private Msg msg;
    final UGCUploadClosure closure;

    UgcUploadTask(IMCoreUGCUploader uploader, Msg msg, int index, UGCUploadClosure closure) {
        this.msg = msg;
        this.index = index;
        this.closure = closure;
    }

    @Override
    public final void run() {
        Elem elem = msg.getElem(this.index);
        // If decoding throws, the exception is only logged, any path not yet decoded stays empty,
        // and the upload still starts.
        String coverPath = "";
        String videoPath = "";
        try {
            coverPath = new String(elem.getUgc().getCover_path(), "utf-8");
            videoPath = new String(elem.getUgc().getVideo_path(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            QLog.w(IMCoreUGCUploader.TAG, 1, QLog.getStackTraceString(e));
        }
        // The sender picks which TIMUGCManager instance runs the upload.
        String identifier = this.msg.getSender();
        TIMMessage message = new TIMMessage(msg);
        int index = this.index;
        TIMUGCManager.getInstanceById(identifier).uploadUGCVideo(new TIMUGCUploadInfo(coverPath, videoPath),
                new UploadListenerAdapter(this, identifier, message, index));
    }
}
