/*
 * A singleton connection to the endpoint of the exitBridge equipment entry. It posts readings as
 * WagonWeightBean with type 2 and disconnects as a WagonWeightOutBean.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.project.wagon.out.WagonWeightOutBean;

import org.greenrobot.eventbus.EventBus;

public class WagonOutSocket extends AbstractWagonSocket {
    private static volatile WagonOutSocket instance;

    private WagonOutSocket() {
        super("NewWagonOutSocket-Connect");
    }

    /**
     * Double-checked locking on a volatile field yields one shared instance.
     */
    public static WagonOutSocket getInstance() {
        if (instance == null) {
            synchronized (WagonOutSocket.class) {
                if (instance == null) {
                    instance = new WagonOutSocket();
                }
            }
        }
        return instance;
    }

    /**
     * Tries, in order, the exitBridge entry, then the wagon_out cache keys, then the wagon_ip and
     * wagon_port keys that WagonSocket also falls back to; the first non-null result wins.
     */
    @Override
    protected NewWagonEndpoint resolveEndpoint() {
        NewWagonEndpoint endpoint = WagonEndpointResolver.fromEquip(
                "exitBridge",
                WagonEndpointKeys.WAGON_OUT_IP,
                WagonEndpointKeys.WAGON_OUT_PORT);
        if (endpoint != null) {
            return endpoint;
        }
        return WagonEndpointResolver.fromCache(
                "wagon_ip",
                "wagon_port");
    }

    @Override
    protected void postDisconnectWeightEvent(boolean connect) {
        WagonWeightOutBean outBean = new WagonWeightOutBean();
        outBean.weight = "000000";
        outBean.connect = connect ? 0 : 1;
        EventBus.getDefault().post(outBean);
    }

    @Override
    protected int getWeightType() {
        return 2;
    }
}
