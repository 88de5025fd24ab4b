// Stand-in for the Hikvision HCNetSDK (not served by any registry): live preview parameters.
package com.hikvision.netsdk;

import android.view.SurfaceHolder;

/**
 * Parameters of a live preview request.
 */
public class NET_DVR_PREVIEWINFO {

    /**
     * Channel number, starting at 1.
     */
    public int lChannel;
    /**
     * 0 main stream, 1 sub stream.
     */
    public int dwStreamType;
    /**
     * 0 non-blocking, 1 blocking stream fetch.
     */
    public int bBlocked;
    /**
     * Surface the video is drawn on.
     */
    public SurfaceHolder hHwnd;
}
