/*
 * Records mono 16-bit PCM from the microphone into an in-memory stream on a background thread.
 * startRecording builds or reuses one AudioRecord, puts in a fresh stream and starts a reader
 * thread that copies each read into it while the volatile recording flag is set. stopAudioRecord
 * clears the flag, stops the recorder and joins the thread. releaseAudioRecord frees the recorder
 * so the next start builds a new one. Start, stop and release are synchronized on the instance;
 * the getter and reset are not.
 */
package com.calrevo.hyj.project.huawei.asr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * 录音类：用 AudioRecord 从麦克风录制单声道 16 位 PCM，数据保存在内存中供识别使用。
 * One recording at a time. The RECORD_AUDIO permission must be granted before startRecording.
 */
public class AudioRecordService {

    private static final String TAG = "AudioRecordService";

    private final int sampleRate;
    private final int bufferSize;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Written by the calling thread and read by the reader thread's loop, so volatile makes a
     * change visible to the loop.
     */
    private volatile boolean recording;
    /**
     * Empty before the first recording; each start replaces it with a new stream.
     */
    private ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

    /**
     * @param sampleRate 采样率，如 16000
     */
    public AudioRecordService(int sampleRate) {
        this.sampleRate = sampleRate;
        // Worked example: at 16000 Hz the floor is 16000 / 10 * 2 = 3200 bytes, used unless the
        // device's minimum is larger.
        int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // At least 100 ms of 16-bit samples per read.
        this.bufferSize = Math.max(minSize, sampleRate / 10 * 2);
    }

    /**
     * 开始录音。The previous recording's data is dropped; a call while recording does nothing.
     */
    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        try {
            // Built only on the first start or after a release; otherwise the same recorder is
            // reused.
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            }
            // A recorder that failed to initialise is released so that the next call builds a new
            // one instead of reusing it.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "AudioRecord not initialized");
                releaseAudioRecord();
                return;
            }
            // A new stream per recording, so a stream taken from the getter earlier keeps the
            // previous recording untouched.
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            byteArrayOutputStream = out;
            audioRecord.startRecording();
            // Set before the thread starts so the loop's first check passes.
            recording = true;
            // The thread keeps the recorder and stream it started with, even if the fields are
            // replaced later.
            final AudioRecord record = audioRecord;
            recordThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[bufferSize];
                    while (recording) {
                        // Blocks until data arrives or the recorder stops; a result of 0 just
                        // loops again.
                        int n = record.read(buffer, 0, buffer.length);
                        if (n > 0) {
                            out.write(buffer, 0, n);
                        } else if (n < 0) {
                            Log.e(TAG, "read error " + n);
                            break;
                        }
                    }
                }
            }, TAG);
            recordThread.start();
        } catch (IllegalStateException | SecurityException e) {
            Log.e(TAG, "cannot record: " + e);
            recording = false;
            releaseAudioRecord();
        }
    }

    /**
     * 停止录音。Returns once the recorded data is complete in getByteArrayOutputStream().
     */
    public synchronized void stopAudioRecord() {
        if (!recording) {
            return;
        }
        // Cleared before stopping, so the loop exits as soon as the pending read returns.
        recording = false;
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop: " + e);
        }
        if (recordThread != null) {
            try {
                // The join also makes every write of the reader thread visible to the caller
                // before the stream is read.
                recordThread.join();
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the join has then ended early, so the data may still
                // be growing.
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }

    /**
     * 录音数据（PCM 16 位单声道，采样率见构造参数）
     */
    public ByteArrayOutputStream getByteArrayOutputStream() {
        return byteArrayOutputStream;
    }

    /**
     * 清空已读取的录音数据
     */
    public void closeByteArrayOutStream() {
        byteArrayOutputStream.reset();
    }

    /**
     * 释放录音资源；stops a running recording first.
     */
    public synchronized void releaseAudioRecord() {
        // Stopping first lets the reader thread finish before the recorder it reads from is
        // released.
        stopAudioRecord();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
