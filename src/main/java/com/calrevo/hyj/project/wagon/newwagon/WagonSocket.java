/*
 * A singleton connection to the endpoint of the approachBridge equipment entry, falling back to
 * the wagon_ip and wagon_port cache keys; readings are stamped with type 1.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.project.wagon.WagonWeightBean;

import org.greenrobot.eventbus.EventBus;

public class WagonSocket extends AbstractWagonSocket {
    private static volatile WagonSocket instance;

    private WagonSocket() {
        super("NewWagonSocket-Connect");
    }

    public static WagonSocket getInstance() {
        if (instance == null) {
            synchronized (WagonSocket.class) {
                if (instance == null) {

                    instance = new WagonSocket();
                }
            }
        }
        return instance;
    }

    @Override
    protected NewWagonEndpoint resolveEndpoint() {
        return WagonEndpointResolver.fromEquip(
                "approachBridge",
                "wagon_ip",
                "wagon_port");
    }

    /**
     * Unlike the other subclasses, it reports disconnects with the same WagonWeightBean class as
     * readings, so subscribers see weight "000000" with type 1 and, for a false argument, connect
     * 1.
     */
    @Override
    protected void postDisconnectWeightEvent(boolean connect) {
        WagonWeightBean outBean = new WagonWeightBean();
        outBean.weight = "000000";
        outBean.type = getWeightType();
        outBean.connect = connect ? 0 : 1;
        EventBus.getDefault().post(outBean);
    }

    @Override
    protected int getWeightType() {
        return 1;
    }

}
