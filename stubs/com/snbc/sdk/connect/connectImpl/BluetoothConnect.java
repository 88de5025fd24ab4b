// Stand-in for the SNBC label printer SDK (not served by any registry): Bluetooth SPP (RFCOMM) link to the printer.
package com.snbc.sdk.connect.connectImpl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.snbc.sdk.connect.IConnect.DeviceConnect;

import java.io.IOException;
import java.util.UUID;

/**
 * Connects to the printer with the given MAC address over the serial port profile.
 */
public class BluetoothConnect extends DeviceConnect {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothAdapter adapter;
    private final String address;
    private BluetoothSocket socket;

    public BluetoothConnect(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.address = address;
    }

    /**
     * Opens the link. Throws IOException without Bluetooth or when the printer does not accept
     * the link, and IllegalArgumentException for an address that is not a MAC address.
     */
    public void connect() throws IOException {
        if (adapter == null || !adapter.isEnabled()) {
            throw new IOException("Bluetooth is not available");
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // A running discovery slows the connect down a lot.
        adapter.cancelDiscovery();
        BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            s.connect();
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
                // already failed
            }
            throw e;
        }
        socket = s;
        inputStream = s.getInputStream();
        outputStream = s.getOutputStream();
    }

    @Override
    public void disconnect() throws IOException {
        BluetoothSocket s = socket;
        socket = null;
        inputStream = null;
        outputStream = null;
        if (s != null) {
            s.close();
        }
    }
}
