/*
 * Runs one camera TCP connection: start sets runFlag and spawns a thread whose run publishes the
 * socket streams, sends the format and result setup packets, starts a heartbeat, reports the
 * connection, then reads EP packets one at a time on a single-thread executor with a 30-second
 * limit per packet. JSON text and compressed full-image file paths reach the abstract onReceive,
 * and subclasses supply onDisconnect and may override the image hooks. Every write shares
 * writeLock. stop, a failed binary send and a read error all lead to closeResources, which runs
 * its body at most once, as does notifyDisconnectOnce.
 */
package com.calrevo.hyj.project.wt.newwt.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.calrevo.hyj.project.wt.newwt.protocol.CameraProtocol;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class CameraTransceiver implements Runnable {
    private static final String TAG = "NewWtTransceiver";
    protected Socket socket;
    protected DataInputStream in;
    protected DataOutputStream out;
    public String name;
    protected InetAddress addr;
    /**
     * Also the connection state returned by isConnected; it is cleared by stop, by a failed binary
     * send and by any startup or read error, and the read loop ends once it is false.
     */
    public volatile boolean runFlag;
    private CameraHeartbeat heartbeat;
    /**
     * Guards every write and the swapping of in, out and socket, so the heartbeat thread and
     * callers never interleave the bytes of two packets.
     */
    private final Object writeLock = new Object();
    /**
     * These two flags make closeResources and onDisconnect single-shot even when the read thread
     * and a sending thread fail at the same moment.
     */
    private final AtomicBoolean resourcesClosed = new AtomicBoolean();
    private final AtomicBoolean disconnectNotified = new AtomicBoolean();
    /**
     * A single worker runs readOnePacket so run can wait on it with a timeout; closeResources
     * shuts it down, and DiscardPolicy drops later submissions instead of throwing.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            1,
            1,
            1000,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new ThreadPoolExecutor.DiscardPolicy()
    );

    /**
     * Lengths are checked against these caps before any payload buffer is allocated, so a corrupt
     * length field cannot request more than 1 MiB for JSON or control, 8 MiB for small images or
     * 32 MiB for full images.
     */
    private static final int MAX_JSON_BYTES = 1024 * 1024;
    private static final int MAX_SMALL_IMAGE_BYTES = 8 * 1024 * 1024;
    private static final int MAX_FULL_IMAGE_BYTES = 32 * 1024 * 1024;
    /**
     * Caps the decoded bitmap; 5000 x 5000 is exactly the limit.
     */
    private static final long MAX_IMAGE_PIXELS = 25_000_000L;
    private static final long READ_TIMEOUT_SECONDS = 30;

    public CameraTransceiver(Socket socket) {
        this.socket = socket;
        this.addr = socket.getInetAddress();
    }

    public CameraTransceiver(Socket socket, String name) {
        this(socket);
        this.name = name;
    }

    public InetAddress getInetAddress() {
        return this.addr;
    }

    /**
     * runFlag is set before the thread starts because run checks it while publishing the streams
     * and then loops on it.
     */
    public void start() {
        this.runFlag = true;
        new Thread(this, TAG + "-" + this.name).start();
    }

    /**
     * Closing the socket makes a blocked read fail, which ends the read loop; run then sends the
     * disconnect notification.
     */
    public void stop() {
        this.runFlag = false;
        closeResources();
    }

    /**
     * Uses writeUTF, so the string goes out with a two-byte length prefix; a failure only prints
     * and returns false and leaves the connection up.
     */
    public boolean send(String xt) {
        synchronized (writeLock) {
            if (this.out == null) {
                return false;
            } else {
                try {
                    this.out.writeUTF(xt);
                    this.out.flush();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * writeBytes keeps only the low byte of each char; as with send, errors do not close the
     * connection.
     */
    public boolean sendBytes(String xt) {
        synchronized (writeLock) {
            if (this.out == null) {
                return false;
            } else {
                try {
                    this.out.writeBytes(xt);
                    this.out.flush();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
    }

    /**
     * Unlike the other send methods, a write failure here tears down the connection after the lock
     * is released: runFlag is cleared, resources are closed and onDisconnect fires once.
     */
    public boolean sendBytes(byte[] xt) {
        Exception ex = null;
        synchronized (writeLock) {
            if (this.out == null) {
                return false;
            } else {
                try {
                    this.out.write(xt);
                    out.flush();
                    return true;
                } catch (Exception e) {
                    ex = e;
                }
            }
        }
        if (ex != null) {
            this.runFlag = false;
            closeResources();
            notifyDisconnectOnce();
            Log.e(TAG, "send failed", ex);
        }
        return false;
    }

    public boolean isConnected() {
        return this.runFlag;
    }

    @Override
    public void run() {
        try {
            // Socket is copied to a local because closeResources may set the field to null from
            // another thread.
            final Socket current = socket;
            if (current == null) {
                throw new IOException("camera socket already closed");
            }
            DataInputStream localIn = new DataInputStream(current.getInputStream());
            DataOutputStream localOut = new DataOutputStream(current.getOutputStream());
            // The streams are published only if stop has not run yet; otherwise they are closed
            // here, because closeResources has already finished and would never see them.
            synchronized (writeLock) {
                if (resourcesClosed.get() || !runFlag) {
                    closeQuietly(localIn);
                    closeQuietly(localOut);
                    throw new IOException("camera transceiver stopped during startup");
                }
                in = localIn;
                out = localOut;
            }
            this.sendType();
            // sendType writes through sendBytes(byte[]), which clears runFlag on failure, so the
            // flag is checked again before the heartbeat starts.
            if (!runFlag || resourcesClosed.get()) {
                throw new IOException("camera transceiver stopped during initialization");
            }
            if (heartbeat == null) {
                heartbeat = new CameraHeartbeat(this);
                heartbeat.start();
            }
            // Reports the new connection to the subclass with type 4, the value of TYPE_CONNECTED.
            this.onReceive(this.addr, "s", 4, this.name);
        } catch (Exception e) {
            // Any startup failure skips the read loop but still reaches closeResources and the
            // disconnect notification below.
            e.printStackTrace();
            this.runFlag = false;
        }

        /**
         * 从服务器端接收数据
         */
        while (this.runFlag) {
            try {
                Callable<Integer> task = new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        readOnePacket();
                        return 0;
                    }
                };
                // future.get bounds each packet read to READ_TIMEOUT_SECONDS; a timeout or read
                // exception cancels the task and ends the loop.
                Future<Integer> future = executor.submit(task);
                try {
                    future.get(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                } catch (Exception e) {
                    future.cancel(true);
                    throw e;
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.runFlag = false;
            }
        }
        closeResources();
        notifyDisconnectOnce();
    }

    /**
     * Reads an 8-byte header (bytes 0-1 'E','P', byte 2 the type, bytes 4-7 the little-endian
     * payload length), then the payload; e.g. 45 50 01 00 10 00 00 00 is a JSON packet with 16
     * payload bytes.
     */
    private void readOnePacket() throws Exception {
        byte[] packetHeader = new byte[CameraProtocol.HEADER_SIZE];
        in.readFully(packetHeader);
        if (packetHeader[0] != 'E' || packetHeader[1] != 'P') {
            throw new IOException("invalid EP packet header");
        }
        int payloadLen = CameraProtocol.readLengthLittleEndian(packetHeader, 4);
        byte type = packetHeader[2];
        if (type == CameraProtocol.TYPE_JSON) {
            validateLength(payloadLen, MAX_JSON_BYTES, "json");
            byte[] data = new byte[payloadLen];
            in.readFully(data);
            // JSON payloads are decoded as GB2312.
            String jsonData = new String(data, "GB2312");
            onReceive(addr, jsonData, 1, name);
        } else {
            switch (type) {
                case CameraProtocol.TYPE_SMALL_IMAGE:
                    validateLength(payloadLen, MAX_SMALL_IMAGE_BYTES, "small image");
                    // The small image is read in full so the next header read starts on a packet
                    // boundary; it is not passed on.
                    byte[] smallImageData = new byte[payloadLen];
                    in.readFully(smallImageData, 0, payloadLen);
                    break;
                case CameraProtocol.TYPE_FULL_IMAGE:
                    validateLength(payloadLen, MAX_FULL_IMAGE_BYTES, "full image");
                    byte[] imageData = new byte[payloadLen];
                    in.readFully(imageData, 0, payloadLen);
                    // onFullImageReceived runs before compression, and its return value is handed
                    // through to onFullImageCompressed.
                    compressFullImage(imageData, payloadLen,
                            onFullImageReceived(addr, name));
                    break;
                case CameraProtocol.TYPE_CONNECTED:
                    validateLength(payloadLen, MAX_JSON_BYTES, "control");
                    // Control payloads are skipped in chunks rather than buffered whole.
                    skipFully(payloadLen);
                    break;
                default:
                    // An unknown type throws, which ends the read loop and closes the connection.
                    throw new IOException("unsupported EP packet type: " + type);
            }
        }
    }

    /**
     * Decodes only the bounds first; e.g. 6000 x 5000 = 30,000,000 pixels exceeds the cap and is
     * rejected before a full bitmap is allocated. The callback forwards outfile, together with
     * receiveParam, to onFullImageCompressed.
     */
    private void compressFullImage(byte[] imageData, int imageLen, final Object receiveParam) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imageData, 0, imageLen, bounds);
        long pixels = (long) bounds.outWidth * (long) bounds.outHeight;
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0 || pixels > MAX_IMAGE_PIXELS) {
            throw new IOException("invalid or oversized camera image");
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageLen);
        if (bitmap == null) {
            throw new IOException("camera image decode failed");
        }
        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
        options.outfile = "";
        Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                Log.d(TAG, "image path=" + outfile);
                onFullImageCompressed(addr, outfile, name, receiveParam);
            }
        });
    }

    private static void validateLength(int length, int maxLength, String name) throws IOException {
        // The negative check catches lengths whose top byte is 0x80 or more; e.g. ff ff ff ff
        // decodes to -1.
        if (length < 0 || length > maxLength) {
            throw new IOException(name + " packet length out of range: " + length);
        }
    }

    private void skipFully(int length) throws IOException {
        // The buffer is at most 8192 and at least 1 byte; for a zero length the loop does not run.
        byte[] buffer = new byte[Math.min(8192, Math.max(1, length))];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked for, so the loop continues until remaining
            // reaches zero; -1 means the stream ended mid-payload.
            int read = in.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read < 0) {
                throw new EOFException("unexpected end of EP packet");
            }
            remaining -= read;
        }
    }

    /**
     * Only the first caller gets past compareAndSet. The fields are set to null under writeLock,
     * so a concurrent send sees out == null and returns false, and shutdownNow interrupts the read
     * worker.
     */
    private void closeResources() {
        if (!resourcesClosed.compareAndSet(false, true)) {
            return;
        }
        DataInputStream localIn;
        DataOutputStream localOut;
        Socket localSocket;
        synchronized (writeLock) {
            localIn = in;
            localOut = out;
            localSocket = socket;
            in = null;
            out = null;
            socket = null;
        }
        closeQuietly(localIn);
        closeQuietly(localOut);
        closeQuietly(localSocket);
        executor.shutdownNow();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            Log.d(TAG, "close resource failed");
        }
    }

    /**
     * Called from both the read thread and a failed binary send; compareAndSet lets only one of
     * them reach onDisconnect.
     */
    private void notifyDisconnectOnce() {
        if (disconnectNotified.compareAndSet(false, true)) {
            this.onDisconnect(this.addr);
        }
    }

    /**
     * The default forwards the compressed file path as type TYPE_FULL_IMAGE (2) and ignores
     * receiveParam.
     */
    protected void onFullImageCompressed(InetAddress addr, String outfile, String name, Object receiveParam) {
        // 回调获取压缩成功的图片地址
        onReceive(addr, outfile, CameraProtocol.TYPE_FULL_IMAGE, name);
    }

    /**
     * The default returns null; overriding it lets a subclass attach a value to one image's
     * compression result.
     */
    protected Object onFullImageReceived(InetAddress address, String name) {
        return null;
    }

    public abstract void onReceive(InetAddress address, String data, int type, String name);

    public abstract void onDisconnect(InetAddress address);

    /**
     * Sends the format packet, waits 500 ms, then sends the result packet; a failure of either
     * send closes the connection.
     */
    public void sendType() {
        if (this.runFlag) {
            this.sendBytes(CameraProtocol.formatCommand());
            this.delay(500);
            byte[] resultPacket = CameraProtocol.resultCommand();
            System.out.println(new String(resultPacket));
            this.sendBytes(resultPacket);
        }
    }

    public static int bytesToInt(byte[] xt, int offset) {
        return CameraProtocol.readLengthLittleEndian(xt, offset);
    }

    /**
     * An interruption only prints its stack trace and cuts the sleep short.
     */
    protected void delay(int xt) {
        try {
            Thread.sleep((long) xt);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
