/*
 * Gives EasySocket the callback ID that pairs a response with its request, read from the
 * "callbackId" field of the received body parsed as JSON.
 */
package com.calrevo.hyj.project.module.excavator.socket;

import com.easysocket.config.CallbackIDFactory;
import com.easysocket.entity.OriginReadData;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackIDFactoryImpl extends CallbackIDFactory {
    @Override
    public String getCallbackID(OriginReadData originReadData) {
        String callbackId = null;
        try {
            JSONObject json = new JSONObject(originReadData.getBodyString());
            callbackId = json.getString("callbackId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the body isn't JSON or has no callbackId key.
        return callbackId;
    }

}
