/*
 * A singleton connection to the endpoint of the SGOutWagonBalance equipment entry, with no cache
 * fallback. Readings go out as WagonWeightBean with type 4, and disconnects as an
 * SGSupplyOutWagonWeightBean.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.project.wagon.supply.out.SGSupplyOutWagonWeightBean;

import org.greenrobot.eventbus.EventBus;

public class SGSupplyOutWagonSocket extends AbstractWagonSocket {
    private static volatile SGSupplyOutWagonSocket instance;

    private SGSupplyOutWagonSocket() {
        super("NewSGSupplyOutWagon-Connect");
    }

    /**
     * Double-checked locking on a volatile field keeps one instance even when the first calls are
     * concurrent.
     */
    public static SGSupplyOutWagonSocket getInstance() {
        if (instance == null) {
            synchronized (SGSupplyOutWagonSocket.class) {
                if (instance == null) {
                    instance = new SGSupplyOutWagonSocket();
                }
            }
        }
        return instance;
    }

    @Override
    protected NewWagonEndpoint resolveEndpoint() {
        return WagonEndpointResolver.fromEquip("SGOutWagonBalance");
    }

    /**
     * Reports the fixed weight "000000", with connect encoded as 0 for true and 1 for false.
     */
    @Override
    protected void postDisconnectWeightEvent(boolean connect) {
        SGSupplyOutWagonWeightBean event = new SGSupplyOutWagonWeightBean();
        event.weight = "000000";
        event.connect = connect ? 0 : 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected int getWeightType() {
        return 4;
    }
}
