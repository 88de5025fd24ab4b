/*
 * Reads fixed 12-byte weight frames from one connected socket on its own thread and hands decoded
 * readings to onReceive. start launches run, which opens the streams and then repeatedly submits a
 * blocking frame read to a single-thread executor, waiting a bounded time for each. An error, end
 * of stream, timeout or stop ends the loop. The streams, socket and executor are then released,
 * and onDisconnect is called.
 */
package com.calrevo.hyj.project.wagon.newwagon;

import android.util.Log;

import com.calrevo.hyj.utils.StringUtil;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class WagonTransceiver implements Runnable {
    private static final String TAG = "NewWagonTransceiver";
    private static final int READ_FRAME_SIZE = 12;
    /**
     * Any 5000 ms without a complete frame ends the session even if the socket is still open;
     * rejected frames still count as arriving.
     */
    private static final long READ_TIMEOUT_MS = 5000;

    protected DataInputStream in;
    protected DataOutputStream out;
    protected Socket socket;
    protected InetAddress addr;

    private volatile boolean runFlag;
    private final long sessionId;
    /**
     * Exists so that each blocking read can be awaited with a timeout.
     */
    private final ExecutorService readExecutor = Executors.newSingleThreadExecutor();

    public WagonTransceiver(Socket socket, long sessionId) {
        this.socket = socket;
        this.addr = socket.getInetAddress();
        this.sessionId = sessionId;
    }

    public abstract void onReceive(InetAddress inetAddress, String receiveStr, int type);

    public abstract void onDisconnect(InetAddress inetAddress);

    public long getSessionId() {
        return sessionId;
    }

    public InetAddress getInetAddress() {
        return addr;
    }

    public void start() {
        runFlag = true;
        new Thread(this, "NewWagonTransceiver-" + sessionId).start();
    }

    /**
     * Closing the socket makes a read blocked in the read executor fail, so run exits and still
     * calls onDisconnect.
     */
    public void stop() {
        runFlag = false;
        closeSocketQuietly();
    }

    /**
     * Returns false before run has opened the streams and after they are released. writeUTF sends
     * a two-byte length followed by modified UTF-8.
     */
    public boolean send(String str) {
        if (out != null) {
            try {
                out.writeUTF(str);
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean sendBytes(String bytes) {
        if (out != null) {
            try {
                out.writeBytes(bytes);
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean sendBytes(byte[] bytes) {
        if (out != null) {
            try {
                out.write(bytes);
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void run() {
        // If the streams cannot be opened, the loop is skipped, but cleanup and onDisconnect still
        // run.
        try {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
            runFlag = false;
        }

        while (runFlag) {
            try {
                Callable<String> readTask = new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return parseWeightFrame(in);
                    }
                };
                Future<String> task = readExecutor.submit(readTask);
                // A timeout, an interruption or a read failure wrapped by the Future all land in
                // the catch below and end the loop.
                String receiveStr = task.get(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                if (!StringUtil.isEmpty(receiveStr)) {
                    onReceive(addr, receiveStr, 1);
                }
            } catch (Exception e) {
                Log.d(TAG, "read loop exit, session=" + sessionId);
                runFlag = false;
            }
        }

        releaseResources();
        onDisconnect(addr);
    }

    /**
     * Blocks until all 12 bytes have arrived, so frames split across reads are joined.
     * Example: byte 2, "+001234567", byte 3 gives "001234.5". Digits 8
     * and 9 are not used.
     */
    private static String parseWeightFrame(DataInputStream in) throws IOException {
        byte[] recv = new byte[READ_FRAME_SIZE];
        // 对端关闭连接时结束读循环
        int readSize = 0;
        while (readSize < recv.length) {
            // read may return fewer bytes than requested, so the offset advances until all 12 are
            // collected.
            int n = in.read(recv, readSize, recv.length - readSize);
            if (n < 0) {
                throw new EOFException();
            }
            readSize += n;
        }
        // Frames are taken as fixed 12-byte blocks from the stream. A block not starting with 2
        // and ending with 3 is dropped whole, and run ignores the empty result.
        if (recv[0] != 2 || recv[recv.length - 1] != 3) {
            return "";
        }

        String receiveStr = new String(recv).trim();
        // Requires a plus sign and then seven digits; anything else gives an empty result.
        if (StringUtil.isEmpty(receiveStr) || receiveStr.length() < 10 || !receiveStr.matches("^[+](\\d{7}).*")) {
            return "";
        }

        if (!"+".equals(receiveStr.substring(0, 1))) {
            return "";
        }
        return receiveStr.substring(1, 7) + "." + receiveStr.substring(7, 8);
    }

    /**
     * Masks to 0..255 and pads to two lower-case digits: -1 gives "ff", and 10 gives "0a".
     */
    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);
        if (hex.length() < 2) {
            hex = '0' + hex;
        }
        return hex;
    }

    public static byte hexToByte(String hex) {
        return (byte) Integer.parseInt(hex, 16);
    }

    /**
     * shutdownNow interrupts the read thread, while the socket close above is what unblocks a
     * pending read.
     */
    private void releaseResources() {
        closeStreamQuietly(in);
        closeStreamQuietly(out);
        closeSocketQuietly();
        in = null;
        out = null;
        socket = null;
        readExecutor.shutdownNow();
    }

    private void closeStreamQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeSocketQuietly() {
        if (socket == null) {
            return;
        }
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
