/*
 * Runs one TCP connection to a camera. start() launches run() on a new thread, which opens the
 * streams, sends the setup packet, starts a MyThread and reports the link to onReceive with type
 * 4. The loop then reads one packet per pass on a single-worker executor, waiting at most 30
 * seconds for each, and passes text (type 1) or a compressed image file path (type 2) to the
 * subclass. A read failure, a timeout, a failed byte send or stop() clears runFlag; the loop then
 * closes streams and socket, shuts the executor down and calls onDisconnect once.
 */
package com.calrevo.hyj.project.wt.camearin;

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

public abstract class SocketTransceiver implements Runnable {
    /**
     * Set by start(). Cleared by stop(), by a failed sendBytes(byte[]), by a failed or timed-out
     * packet read or by a stream setup error. The read loop and isConnected() poll it.
     */
    public boolean runFlag;
    public String name;

    // 线程池维护线程的最少数量
    // 线程池维护线程的最大数量
    // 线程池维护线程所允许的空闲时间
    // 线程池所使用的缓冲队列
    // 线程池对拒绝任务的处理策略
    ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1000, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), new ThreadPoolExecutor.DiscardPolicy());

    protected Socket socket;
    protected DataInputStream in;
    protected DataOutputStream out;
    protected InetAddress addr;
    public SocketTransceiver(Socket socket) {
        super();
        this.socket = socket;
        // The address is captured here so getInetAddress() and onDisconnect() still have it after
        // run() nulls the socket.
        this.addr = socket.getInetAddress();
    }

    public SocketTransceiver(Socket socket, String name) {
        super();
        this.socket = socket;
        this.addr = socket.getInetAddress();
        this.name = name;
    }

    public InetAddress getInetAddress() {
        return addr;
    }

    public void start() {
        runFlag = true;
        new Thread(this).start();
    }

    public void stop() {
        runFlag = false;
        try {
            if (socket != null) {
                // Shutting the input makes a blocked readFully end with EOF, so the loop exits and
                // the cleanup and onDisconnect run on the reader thread.
                socket.shutdownInput();
            }
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean send(String str) {
        if (out != null) {
            try {
                // writeUTF prefixes the text with a two-byte length in modified UTF-8. It returns
                // false until run() has opened the streams, or if the write throws.
                out.writeUTF(str);
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean sendBytes(String str) {
        if (out != null) {
            try {
                // writeBytes keeps only the low byte of each char, so only characters up to 0xFF
                // arrive intact.
                out.writeBytes(str);
                out.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean sendBytes(byte[] b) {
        if (out != null) {
            try {
                out.write(b);
                out.flush();
                return true;
            } catch (Exception e) {
                try {
                    in.close();
                    out.close();
                    socket.close();
                    in = null;
                    out = null;
                    socket = null;
                }catch (Exception e1){
                    e1.printStackTrace();
                    Log.d("","");
                }
                // The reader loop ends on the closed stream and reports the disconnect once.
                runFlag = false;
                Log.d("",e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean isConnected() {
        return runFlag;
    }

    @Override
    public void run() {
        try {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            sendType();
            if (myThread == null){
                myThread = new MyThread(this);
                myThread.start();
            }
            onReceive(addr,"", 4,name);

        } catch (IOException e) {
            e.printStackTrace();
            runFlag = false;
        }
        while (runFlag) {
            try {
                Callable<Integer> call = new Callable<Integer>() {
                    /**
                     * 读取一个数据包:8字节包头,其后为包体
                     */
                    public Integer call() throws Exception {
                        int sum = 0;
                        byte type = 0;
                        byte[] bytes = new byte[8];
                        in.readFully(bytes, 0, 8);
                        int bodyLen = 0;
                        // A header that does not start with 'E' and 'P' leaves type 0 and length
                        // 0, so no body is consumed. The same holds for type 0 and for types
                        // without a case, and any body bytes they carry are read as the next
                        // header.
                        if ('E' == bytes[0] && 'P' == bytes[1]) {
                            // The length is little-endian at offsets 4 to 7, and byte 2 selects
                            // the handling below.
                            bodyLen = bytesToInt(bytes, 4);
                            type = bytes[2];
                        }

                        switch (type) {
                            case 0: {
                                break;
                            }
                            case 1: {
                                Log.d("xxxx", "" + bodyLen);
                                byte[] msgBytes = readBody(bodyLen);
                                {
                                    String text = new String(msgBytes, "");
                                    System.out.println("" + text);
                                    onReceive(addr, text, 1, name);
                                }
                                break;
                            }
                            case 2: {
                                byte[] msgBytes = readBody(bodyLen);
                                // The decoded Bitmap is compressed to a file by Tiny. The callback
                                // passes the output path on as type 2 without checking isSuccess.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(msgBytes, 0, msgBytes.length);

                                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                                options.outfile = "";
                                Tiny.getInstance().source(bitmap).asFile().withOptions(options).compress(new FileCallback() {
                                    @Override
                                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                                        //return the compressed file path
                                        Log.d("xxxx", "" + outfile);
                                        onReceive(addr, outfile, 2,name);
                                    }
                                });

                                break;
                            }
                            case 3: {
                                // The body is read and dropped only to keep the stream positioned
                                // at the next header.
                                byte[] msgBytes = readBody(bodyLen);
                                break;
                            }
                        }
                    return sum;
                    }
                };
                Future<Integer> future = executor.submit(call);
                // If no complete packet arrives within 30000 ms, get throws TimeoutException. An
                // exception inside call arrives as ExecutionException. Either way the catch ends
                // the loop.
                Integer sum = future.get(30000, TimeUnit.MILLISECONDS);

            } catch (Exception e) {
                e.printStackTrace();
                runFlag = false;
            }
        }
        // The finally shuts the executor down even when a close call throws.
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

    // 连接入场摄像头并传输"[setfmt]\nfmt=json\n"
    public void sendType() {
        if (runFlag){
            byte[] b = {69, 80, (byte) 0x06, 0x00, 0x13, 0x00, 0x00, 0x00, 0x5b, 0x73, 0x65, 0x74, 0x66, 0x6d, 0x74, 0x5d, 0x0a, 0x66, 0x6d, 0x74, 0x3d, 0x6a, 0x73, 0x6f, 0x6e, 0x0a, 0x00};
            sendBytes(b);
            delay(500);
            byte[] b2 = {};
            System.out.println(new String(b2));
            sendBytes(b2);

        }
    }

    /**
     * 读取指定长度的包体,按实际到达的数据逐块分配内存
     */
    private byte[] readBody(int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid body length: " + len);
        }
        // Memory grows only with the bytes that actually arrive, so a large header length is not
        // allocated up front. A length of zero returns an empty array.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] chunk = new byte[8192];
        int remaining = len;
        while (remaining > 0) {
            // read may return fewer bytes than asked. With full reads, a len of 20000 takes 8192,
            // then 8192, then 3616, and the stream ending early throws EOFException.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        return buf.toByteArray();
    }

    /**
     * Each byte is masked to 0..255 before shifting, so sign extension cannot leak in. Bytes 0x10,
     * 0x27, 0x00, 0x00 give 0x2710, which is 10000.
     */
    public static int bytesToInt(byte[] bytes, int off) {
        int b0 = bytes[off] & 0xFF;
        int b1 = bytes[off + 1] & 0xFF;
        int b2 = bytes[off + 2] & 0xFF;
        int b3 = bytes[off + 3] & 0xFF;
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }

    MyThread myThread;

    /**
     * type is 4 for connected with empty text, 1 for decoded text and 2 for the compressed image
     * path. name is null with the one-argument constructor.
     */
    public abstract void onReceive(InetAddress addr, String text, int type,String name);

    public abstract void onDisconnect(InetAddress addr);

    void delay(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
