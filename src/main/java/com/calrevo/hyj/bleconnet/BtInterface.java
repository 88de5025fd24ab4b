/*
 * Callback contract that receives Bluetooth broadcast intents, with one method for each event:
 * state change, discovery start and finish, device found, pairing request and bond change.
 */
package com.calrevo.hyj.bleconnet;

import android.content.Intent;

/**
 * APP用到的蓝牙广播，在这里添加接口
 */
public interface BtInterface {
    void btStatusChanged(Intent intent);

    void btStartDiscovery(Intent intent);

    void btFinishDiscovery(Intent intent);

    void btFoundDevice(Intent intent);

    void btPairingRequest(Intent intent);

    void btBondStatusChange(Intent intent);

}
