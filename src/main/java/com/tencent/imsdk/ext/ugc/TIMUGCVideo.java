/*
 * Holds a video's type, duration, size and URL, and downloads the video from that URL. The size
 * and url setters are package-private, so code outside this package can set only type and
 * duration. All setters return this for chaining.
 */
package com.tencent.imsdk.ext.ugc;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.imcore.QrEventType;
import com.tencent.imsdk.IMMsfCoreProxy;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.utils.QualityReportHelper;

import java.util.Collections;

/**
 * 视频信息，包括视频大小，视频时长，视频类型等信息
 */
public class TIMUGCVideo {
    private long duration;
    /**
     * Starts as "" and every setter maps null or empty to "", so getType and getUrl never return
     * null.
     */
    private String type = "";
    private String url = "";
    private long size;

    public TIMUGCVideo() {
    }

    public TIMUGCVideo(@NonNull String type, long duration) {
        this.type = TextUtils.isEmpty(type) ? "" : type;
        // Non-positive durations are clamped, e.g. -5 is stored as 0.
        this.duration = duration <= 0 ? 0 : duration;
    }

    /**
     * 获取视频时长
     *
     * @return 视频时长
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 获取视频大小
     *
     * @return 视频大小
     */
    public long getSize() {
        return size;
    }

    /**
     * 获取视频类型
     *
     * @return 视频类型
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 下载IM侧的视频，本地路径LocalPath
     *
     * @param videoLocalPath 视频保存的本地路径
     * @param cb             下载结果的回调
     */
    public void getVideo(@NonNull String videoLocalPath, @NonNull TIMCallBack cb) {
        QualityReportHelper qualityReportHelper = new QualityReportHelper(QrEventType.kEventRecvVideo.swigValue());
        // The single URL is wrapped in a one-element list, and the known size is passed along with
        // a quality report tagged as a received-video event.
        IMMsfCoreProxy.get().downloadToFile(Collections.singletonList(url), videoLocalPath, cb, qualityReportHelper, size);
    }

    /**
     * 设置视频时长
     *
     * @param duration 传入一个长整型
     * @return 返回TIMUGCVideo 对象
     */
    public TIMUGCVideo setDuration(long duration) {
        this.duration = duration <= 0 ? 0 : duration;
        return this;
    }

    /**
     * 设置视频大小
     */
    TIMUGCVideo setSize(long size) {
        // Same clamping as duration: -1 or 0 gives 0, while 1024 stays 1024.
        this.size = size <= 0 ? 0 : size;
        return this;
    }

    /**
     * 设置视频类型
     */
    public TIMUGCVideo setType(String type) {
        this.type = TextUtils.isEmpty(type) ? "" : type;

        return this;
    }

    /**
     * 设置视频url
     */
    TIMUGCVideo setUrl(String url) {
        // TextUtils.isEmpty treats null and "" alike, so both store "".
        this.url = TextUtils.isEmpty(url) ? "" : url;
        return this;
    }
}
