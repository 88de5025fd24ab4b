// Stand-in for the EasySocket TCP client library (not served by any registry): finds the request id a reply answers.
package com.easysocket.config;

import com.easysocket.entity.OriginReadData;

/**
 * Reads from a reply the callback id that pairs it with the request that asked for it. Only
 * replies to callback requests need it; plain messages (EasySocket.upMessage) have none.
 */
public abstract class CallbackIDFactory {

    /**
     * The callback id in the reply, or null when it has none.
     */
    public abstract String getCallbackID(OriginReadData originReadData);
}
