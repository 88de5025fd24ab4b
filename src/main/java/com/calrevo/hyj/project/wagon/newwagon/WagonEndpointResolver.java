/*
 * Builds a NewWagonEndpoint from an equipment entry in ConfigManager. When the entry lacks an IP
 * or a port, it falls back to two keys in the account data cache. It returns null when nothing
 * usable is found, and callers check the result with isValid.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.project.bean.EquipBean;
import com.calrevo.hyj.project.manager.ConfigManager;
import com.calrevo.hyj.utils.StringUtil;

public final class WagonEndpointResolver {
    private WagonEndpointResolver() {
    }

    public static NewWagonEndpoint fromEquip(String equipName) {
        return fromEquip(equipName, null, null);
    }

    public static NewWagonEndpoint fromEquip(String equipName,
                                             String cacheIpKey,
                                             String cachePortKey) {
        String ip = "";
        String port = "";

        if (!StringUtil.isEmpty(equipName)) {
            EquipBean equipBean = ConfigManager.getInstance().getEquip(equipName);
            if (equipBean != null) {
                ip = equipBean.IP;
                port = StringUtil.isEmpty(equipBean.port) ? "" : equipBean.port;
            }
        }

        // Once the entry gives both values its result is final: an unparseable port yields null
        // without trying the cache.
        if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(port)) {
            return parseEndpoint(ip, port);
        }

        if (cacheIpKey != null && cachePortKey != null) {
            return fromCache(cacheIpKey, cachePortKey);
        }
        return null;
    }

    public static NewWagonEndpoint fromCache(String ipKey, String portKey) {
        // Returns null rather than failing when the keys, the repository or its cache are missing.
        if (ipKey == null
                || portKey == null
                || AccountDataRepository.instance() == null
                || AccountDataRepository.instance().gearDataStorageCache == null) {
            return null;
        }

        String ip = AccountDataRepository.instance().gearDataStorageCache.getString(ipKey, "");
        String port = AccountDataRepository.instance().gearDataStorageCache.getString(portKey, "");
        if (StringUtil.isEmpty(ip) || StringUtil.isEmpty(port)) {
            return null;
        }
        return parseEndpoint(ip, port);
    }

    private static NewWagonEndpoint parseEndpoint(String ip, String port) {
        try {
            // The port is trimmed before parsing, so " 8080 " gives 8080, and non-numeric text
            // gives null. The result can still fail isValid, for example with port 0.
            return new NewWagonEndpoint(ip, Integer.parseInt(port.trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }
}
