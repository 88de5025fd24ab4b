/*
 * Wraps a connected socket, reads 8-byte-framed messages on its own thread and hands them to
 * subclass callbacks, and writes strings or raw bytes back on the same streams. start() sets
 * runFlag and launches run(), which opens the data streams, sends two setup frames through
 * sendType, starts an OutMyThread, then reports type 4 through onReceive. Each frame is read
 * inside a single-thread executor, so a read that takes longer than 30 seconds ends the loop. Type
 * 1 payloads become GB2312 text, type 2 an image compressed to a file whose path is passed on, and
 * type 3 is read and dropped. When the loop ends, the streams and socket are closed and
 * onDisconnect is called.
 */
package com.calrevo.hyj.project.wt.camearout2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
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

public abstract class OutSocketTransceiver implements Runnable {
    private OutMyThread myThread;
    protected InetAddress addr;
    public boolean runFlag;
    protected Socket socket;
    protected DataInputStream in;
    protected DataOutputStream out;
    public String name;
    /**
     * One worker and an unbounded queue; run() submits one read task per iteration and waits for
     * it, so at most one task is queued at a time and reads never overlap.
     */
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1000, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardPolicy());

    public abstract void onDisconnect(InetAddress addr);

    public abstract void onReceive(InetAddress addr, String s, int type, String name);

    public OutSocketTransceiver(Socket s) {
        socket = s;
        addr = s.getInetAddress();
    }

    public OutSocketTransceiver(Socket s, String name) {
        socket = s;
        addr = s.getInetAddress();
        this.name = name;
    }

    public InetAddress getInetAddress() {
        return addr;
    }

    /**
     * runFlag has to be true before run() begins, because sendType only writes while it is set and
     * the read loop only runs while it is set.
     */
    public void start() {
        runFlag = true;
        new Thread(this).start();
    }

    /**
     * Shutting down input makes a blocked readFully in the reader task fail, so the loop exits and
     * run() does its cleanup and calls onDisconnect.
     */
    public void stop() {
        runFlag = false;

        try {
            if (socket != null)
                socket.shutdownInput();
            if (in != null)
                in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * writeUTF adds a two-byte length prefix and uses modified UTF-8, so this is not the 8-byte
     * frame format the reader parses.
     */
    public boolean send(String s) {
        if (out != null) {
            try {
                out.writeUTF(s);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * writeBytes keeps only the low byte of each char, so text outside Latin-1 is not sent as
     * written.
     */
    public boolean sendBytes(String s) {
        if (out != null) {
            try {
                out.writeBytes(s);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;

        }
        return false;
    }

    /**
     * A write failure closes the streams and socket and nulls the fields, so later send calls
     * return false without touching the socket.
     */
    public boolean sendBytes(byte[] b) {
        if (out != null) {
            try {
                out.write(b);
                out.flush();
            } catch (Exception e) {
                try {
                    in.close();
                    out.close();
                    socket.close();
                    in = null;
                    out = null;
                    socket = null;
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.d("stxxx", "我奔溃了");
                }
                // The reader loop ends on the closed stream and reports the disconnect once.
                runFlag = false;
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Reflects runFlag only, which turns false on a failed byte write, a read error or stop(), not
     * on every socket state change.
     */
    public boolean isConnected() {
        return runFlag;
    }

    @Override
    public void run() {
        try {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            sendType();
            if (myThread == null) {
                myThread = new OutMyThread(this);
                myThread.start();
            }
            // Type 4 tells the subclass the connection is set up; the string carries no data.
            onReceive(addr, "s", 4, name);
        } catch (IOException e) {
            e.printStackTrace();
            runFlag = false;
        }

        while (runFlag) {
            try {
                Callable<Integer> callable = new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        byte[] pBuf = new byte[8];
                        in.readFully(pBuf, 0, 8);

                        int length = 0;
                        byte datatype = 0;
                        // When the marker is absent, length and datatype stay 0, the switch falls
                        // to default, and the next 8 bytes are read as a fresh header.
                        if ('E' == (char) pBuf[0] && 'P' == (char) pBuf[1]) {
                            // Length is little-endian in bytes 4 to 7; byte 3 is not read.
                            length = bytesToInt(pBuf, 4);
                            datatype = pBuf[2];
                        }

                        switch (datatype) {
                            case 0x01:
                                Log.d("xxxx", "json数据流接受。。。长度" + length);
                                byte[] sendBuf = readPayload(length);
                                String data = new String(sendBuf, "GB2312");
                                System.out.println("json数据。。。" + data);
                                onReceive(addr, data, 1, name);
                                break;
                            case 0x02:
                                byte[] picBuf = readPayload(length);
                                Bitmap myBitmap = BitmapFactory.decodeByteArray(picBuf, 0, picBuf.length);
                                Tiny.FileCompressOptions compressOptions = new Tiny.FileCompressOptions();
                                compressOptions.outfile = "";
                                // Compression finishes through the callback, and its path is
                                // passed to onReceive with type 2 whatever isSuccess says.
                                Tiny.getInstance().source(myBitmap).asFile().withOptions(compressOptions).compress(new FileCallback() {
                                    @Override
                                    public void callback(boolean isSuccess, String path, Throwable t) {
                                        Log.d("xxxx", "图片路径。。。长度" + path);
                                        onReceive(addr, path, 2, name);
                                    }
                                });

                                break;
                            case 0x03:
                                readPayload(length);
                                break;
                            default:
                                break;
                        }
                        return null;
                    }
                };
                Future<Integer> future = executor.submit(callable);
                // A timeout, an interrupt or any exception thrown by the task all clear runFlag
                // and end the loop.
                future.get(30000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                e.printStackTrace();
                runFlag = false;
            }
        }

        // Runs once after the loop, whatever ended it, and onDisconnect follows even if closing
        // throws.
        try {
            in.close();
            out.close();
            socket.close();
            in = null;
            out = null;
            socket = null;
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            executor.shutdown();
        }

        onDisconnect(addr);
    }

    /**
     * Reads exactly length bytes in chunks of up to 8192; for length 20000 that is at least three
     * reads of 8192, 8192 and 3616 bytes. Zero returns an empty array, a negative value throws,
     * and an early end of stream throws EOFException.
     */
    private byte[] readPayload(int length) throws IOException {
        if (length < 0) {
            throw new IOException("invalid length: " + length);
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }

    /**
     * Little-endian: bytes 0x10, 0x27, 0x00, 0x00 give 0x2710, which is 10000; a top byte of 0x80
     * or more yields a negative int.
     */
    public static int bytesToInt(byte[] src, int offset) {
        int value;
        value = ((src[offset] & 0xFF) | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16) | ((src[offset + 3] & 0xFF) << 24));
        return value;
    }

    /**
     * Sends two fixed frames 500 ms apart, skipped entirely if runFlag is false; a failed first
     * write closes the socket, so the second send returns false.
     */
    public void sendType() {
        if (runFlag) {

            byte[] typesend = {0x45, 0x50, 0x06, 0x00, 0x13, 0, 0x00, 0x00, 0x5B, 0x73, 0x65, 0x74, 0x66, 0x6D, 0x74, 0x5D, 0x0a, 0x66, 0x6D, 0x74, 0x3D, 0x6A, 0x73, 0x6F, 0x6E, 0x0a, 0x00};
            sendBytes(typesend);

            delay(500);

            byte[] typelength = {0x45, 0x50, 0x07, 0x00, 0x1E, 0, 0x00, 0x00, 0x5B, 0x73, 0x65, 0x74, 0x72, 0x65, 0x73, 0x75, 0x5D, 0x0a, 0x66, 0x75, 0x6C, 0x6C, 0x3D, 0x31, 0x0a, 0x6D,
                    0x69, 0x6E, 0x69, 0x3D, 0x31, 0x0a, 0x74, 0x77, 0x6F, 0x3D, 0x30, 0x0a};
            System.out.println(new String(typelength));
            sendBytes(typelength);
        }
    }

    /**
     * An interrupt is printed and swallowed, so the pause may end early without the caller
     * knowing.
     */
    void delay(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
