// Stand-in for the SNBC POS printer SDK (not served by any registry): Bluetooth SPP (RFCOMM) port to the printer.
package POSAPI;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * The one Bluetooth port of the app. getConnectState gives STATE_CONNECTED (203) while a link
 * is open, STATE_DISCONNECTED (201) otherwise; a failed write closes the link.
 */
public class POSBluetoothAPI implements POSInterfaceAPI {

    public static final int STATE_DISCONNECTED = 201;
    public static final int STATE_CONNECTED = 203;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static POSBluetoothAPI instance;

    private BluetoothSocket socket;
    private OutputStream outputStream;
    private String address;
    private String name;

    private POSBluetoothAPI() {
    }

    public static synchronized POSBluetoothAPI getInstance(Context context) {
        if (instance == null) {
            instance = new POSBluetoothAPI();
        }
        return instance;
    }

    public synchronized int getConnectState() {
        return socket != null ? STATE_CONNECTED : STATE_DISCONNECTED;
    }

    /**
     * MAC address of the open link, or null.
     */
    public synchronized String getAddress() {
        return socket != null ? address : null;
    }

    /**
     * Name of the connected printer, or "" when none is connected or the name is unknown.
     */
    public synchronized String getName() {
        return socket != null && name != null ? name : "";
    }

    @Override
    public synchronized int OpenDevice(String address) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())) {
            return ERR_PARAM;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return ERR_PROCESSING;
        }
        CloseDevice();
        BluetoothSocket s = null;
        try {
            if (!adapter.isEnabled()) {
                return ERR_PROCESSING;
            }
            BluetoothDevice device = adapter.getRemoteDevice(address.toUpperCase());
            adapter.cancelDiscovery();
            s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            s.connect();
            outputStream = s.getOutputStream();
            socket = s;
            this.address = device.getAddress();
            this.name = device.getName();
            return POS_SUCCESS;
        } catch (IOException | SecurityException e) {
            if (s != null) {
                try {
                    s.close();
                } catch (IOException ignored) {
                    // already failed
                }
            }
            return ERR_PROCESSING;
        }
    }

    @Override
    public synchronized int CloseDevice() {
        BluetoothSocket s = socket;
        socket = null;
        outputStream = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
                return ERR_PROCESSING;
            }
        }
        return POS_SUCCESS;
    }

    /**
     * The timeout is not applied: a Bluetooth write returns once the bytes are queued.
     */
    @Override
    public synchronized int WriteBuffer(byte[] data, int offset, int length, int timeout) {
        if (data == null || offset < 0 || length < 0 || offset + length > data.length) {
            return 0;
        }
        if (outputStream == null) {
            return 0;
        }
        try {
            outputStream.write(data, offset, length);
            outputStream.flush();
            return length;
        } catch (IOException e) {
            CloseDevice();
            return 0;
        }
    }
}
