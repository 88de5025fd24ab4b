/*
 * Owns one camera socket. start() runs run() on a new thread that reads frames until the stream
 * fails, or until stop() clears running and closes the socket, which makes the pending read throw.
 * sendBytes may be called from any thread and is serialised on the object's lock. However the loop
 * ends, the finally block closes the socket and calls onDisconnect once for that run.
 */
package com.calrevo.hyj.socket;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Sends and receives the frames of the plate camera over one connected socket. A frame is an
 * 8-byte header ('E', 'P', type, 0, payload length as 4 bytes little-endian) followed by the
 * payload. Received frames are read on a thread of their own and handed to {@link #onReceive}:
 * image frames ({@link #TYPE_IMAGE}) as the path of a JPEG file the payload was saved to, all
 * others as the payload text.
 */
public abstract class PlateTransceiver implements Runnable {

    /** Frame type of the recognition image (JPEG bytes); the result itself comes as type 1 JSON. */
    public static final int TYPE_IMAGE = 2;

    private static final int HEADER_LENGTH = 8;
    /** Larger payloads are taken as a broken stream. */
    private static final int MAX_PAYLOAD = 16 * 1024 * 1024;

    private final Socket socket;
    private final InetAddress address;
    private final OutputStream out;
    /**
     * volatile so that the reader thread sees the false written by stop() on another thread.
     */
    private volatile boolean running;

    public PlateTransceiver(Socket socket) throws IOException {
        this.socket = socket;
        // Cached here so the callbacks still get the peer address after the socket is closed.
        this.address = socket.getInetAddress();
        this.out = socket.getOutputStream();
    }

    /**
     * Starts reading frames on a new thread.
     */
    public void start() {
        running = true;
        new Thread(this, "PlateTransceiver").start();
    }

    /**
     * Closes the connection; the reading thread then ends and calls {@link #onDisconnect}.
     */
    public void stop() {
        // Cleared before close, so when the reader's read fails it finds running false and does
        // not print the expected error.
        running = false;
        close();
    }

    /**
     * Writes data to the camera; false when the connection failed.
     */
    public synchronized boolean sendBytes(byte[] data) {
        try {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void run() {
        try {
            InputStream input = socket.getInputStream();
            DataInputStream in = new DataInputStream(input);
            byte[] header = new byte[HEADER_LENGTH];
            while (running) {
                // readFully blocks until all 8 bytes arrive and throws EOFException if the peer
                // closes first, which ends the loop.
                in.readFully(header);
                // A wrong magic means the stream is out of step; no resync is tried and the link
                // is dropped.
                if (header[0] != 'E' || header[1] != 'P') {
                    throw new IOException("bad frame start");
                }
                int type = header[2] & 0xff;
                // Little-endian: bytes 10 27 00 00 in positions 4 to 7 give 0x2710, that is 10000.
                int length = (header[4] & 0xff) | (header[5] & 0xff) << 8
                        | (header[6] & 0xff) << 16 | (header[7] & 0xff) << 24;
                // A set top bit makes the int negative. The cap 16777216 is 0x01000000, so byte 7
                // must be 0, or 1 with bytes 4 to 6 all 0.
                if (length < 0 || length > MAX_PAYLOAD) {
                    throw new IOException("bad frame length " + length);
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                String content = type == TYPE_IMAGE
                        ? saveImage(payload)
                        : new String(payload, StandardCharsets.UTF_8);
                // Runs on the reader thread, so the next frame is not read until this call
                // returns.
                onReceive(address, content, type);
            }
        } catch (IOException e) {
            if (running) {
                e.printStackTrace();
            }
        } finally {
            running = false;
            close();
            onDisconnect(address);
        }
    }

    /** Saves an image payload to a new file in the temporary directory and returns its path. */
    private static String saveImage(byte[] payload) throws IOException {
        File dir = new File(System.getProperty("java.io.tmpdir"));
        File file = File.createTempFile("plate_", ".jpg", dir);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(payload);
        } finally {
            // Closed in finally so a failed write does not leave the stream open; the partial file
            // stays on disk.
            fos.close();
        }
        // The caller owns the file from here on; nothing in this class deletes it.
        return file.getAbsolutePath();
    }

    private void close() {
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A frame arrived from address: for {@link #TYPE_IMAGE} content is the saved file's path,
     * otherwise the payload text. Runs on the reading thread.
     */
    public abstract void onReceive(InetAddress address, String content, int type);

    /**
     * The connection to address has ended, by {@link #stop()} or from the other side.
     */
    public abstract void onDisconnect(InetAddress address);
}
