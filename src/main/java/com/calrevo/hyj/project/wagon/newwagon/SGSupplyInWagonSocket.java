/*
 * A singleton connection to the endpoint of the SGInWagonBalance equipment entry, with no cache
 * fallback. Readings go out as WagonWeightBean with type 3, and disconnects as an
 * SGSupplyInWagonWeightBean.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.project.wagon.supply.in.SGSupplyInWagonWeightBean;

import org.greenrobot.eventbus.EventBus;

public class SGSupplyInWagonSocket extends AbstractWagonSocket {
    private static volatile SGSupplyInWagonSocket instance;

    private SGSupplyInWagonSocket() {
        super("NewSGSupplyInWagon-Connect");
    }

    /**
     * Double-checked locking on a volatile field keeps one instance even when the first calls are
     * concurrent.
     */
    public static SGSupplyInWagonSocket getInstance() {
        if (instance == null) {
            synchronized (SGSupplyInWagonSocket.class) {
                if (instance == null) {

                    instance = new SGSupplyInWagonSocket();
                }
            }
        }
        return instance;
    }

    @Override
    protected NewWagonEndpoint resolveEndpoint() {
        return WagonEndpointResolver.fromEquip("SGInWagonBalance");
    }

    /**
     * Reports the fixed weight "000000", with connect encoded as 0 for true and 1 for false.
     */
    @Override
    protected void postDisconnectWeightEvent(boolean connect) {
        SGSupplyInWagonWeightBean event = new SGSupplyInWagonWeightBean();
        event.weight = "000000";
        event.connect = connect ? 0 : 1;
        EventBus.getDefault().post(event);
    }

    @Override
    protected int getWeightType() {
        return 3;
    }
}
