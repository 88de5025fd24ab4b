/*
 * Works out the host and port for an entry or exit camera. A device entry from ConfigManager wins
 * outright. Otherwise a JSON list of camera settings in SharedPreferences is searched by result
 * type, and the caller's fallback values are kept for anything not found there.
 */
package com.calrevo.hyj.project.wt.newwt.core;

import com.calrevo.hyj.bean.CameraBean;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.utils.GsonUtil;
import com.calrevo.hyj.utils.SharedPreferencesUtils;
import com.calrevo.hyj.utils.StringUtil;

import java.util.List;

/**
 * 解析摄像头 IP/端口配置。
 * <p>优先使用 ConfigManager 的 approachCamera/exitCamera 设备配置；
 * 没有设备配置时从 SharedPreferences 中按结果类型匹配。</p>
 */
public class CameraEndpointResolver {

    /**
     * @param direction 相机方向
     * @param fallbackHost 兜底 IP（解析失败时保持不变）
     * @param fallbackPort 兜底端口（解析失败时保持不变）
     */
    public CameraEndpoint resolve(CameraDirection direction, String fallbackHost, int fallbackPort) {
        EquipBean equip = null;
        if (direction == CameraDirection.ENTRY) {
            equip = ConfigManager.getInstance().getEquip("approachCamera");
        } else {
            equip = ConfigManager.getInstance().getEquip("exitCamera");
        }

        // With a device entry, its IP is used as is; only the port falls back when blank, and a
        // non-numeric port throws NumberFormatException.
        if (equip != null) {
            String ip = equip.IP;
            int port = fallbackPort;
            if (!StringUtil.isEmpty(equip.port)) {
                port = Integer.parseInt(equip.port);
            }
            return new CameraEndpoint(ip, port);
        }

        // 兼容旧的 SharedPreferences 配置来源
        String json = null;
        if (SharedPreferencesUtils.getInstance() != null) {
            json = (String) SharedPreferencesUtils.getInstance().get("getWebIPPort", "");
        }

        String host = fallbackHost;
        int port = fallbackPort;

        if (!StringUtil.isEmpty(json)) {
            List<CameraBean> arr = GsonUtil.jsonToList(json, CameraBean.class);
            // Every entry whose type equals the direction's result type is applied, so the last
            // match wins; for example, two entries of type 2 leave the second one's IP and port.
            for (CameraBean cb : arr) {
                if (cb.type == direction.getResultType()) {
                    host = cb.ip;
                    if (!StringUtil.isEmpty(cb.port)) {
                        port = Integer.parseInt(cb.port);
                    }
                }
            }
        }

        return new CameraEndpoint(host, port);
    }
}
