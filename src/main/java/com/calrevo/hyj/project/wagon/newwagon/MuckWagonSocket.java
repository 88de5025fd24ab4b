/*
 * A singleton connection to the endpoint of the muckSite equipment entry, with no cache fallback.
 * It stamps readings with type 6 and posts a MuckWagonWeightBean on disconnect.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import com.calrevo.hyj.project.wagon.muck.MuckWagonWeightBean;

import org.greenrobot.eventbus.EventBus;

public class MuckWagonSocket extends AbstractWagonSocket {
    private static volatile MuckWagonSocket instance;

    private MuckWagonSocket() {
        super("NewMuckWagonSocket-Connect");
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls share one instance.
     */
    public static MuckWagonSocket getInstance() {
        if (instance == null) {
            synchronized (MuckWagonSocket.class) {
                if (instance == null) {

                    instance = new MuckWagonSocket();
                }
            }
        }
        return instance;
    }

    @Override
    protected NewWagonEndpoint resolveEndpoint() {
        return WagonEndpointResolver.fromEquip("muckSite");
    }

    /**
     * The weight is the fixed "000000", and connect uses the base class's 0/1 encoding.
     */
    @Override
    protected void postDisconnectWeightEvent(boolean connect) {
        MuckWagonWeightBean muckEvent = new MuckWagonWeightBean();
        muckEvent.weight = "000000";
        muckEvent.connect = connect ? 0 : 1;
        EventBus.getDefault().post(muckEvent);
    }

    @Override
    protected int getWeightType() {
        return 6;
    }
}
