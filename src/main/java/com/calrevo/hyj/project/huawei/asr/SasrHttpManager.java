/*
 * Records 16 kHz audio and sends it to Huawei Cloud short-audio speech recognition. A lazily
 * created singleton builds the SisClient and the AudioRecordService once, in initResources. The
 * expected order is startRecording, then stopRecording with a listener. The recording is then
 * Base64-encoded into a request on a new thread, and the recognized text, or an exception's text,
 * is passed to ServiceListener.onResult on that thread. releaseAudioRecord frees the recorder when
 * recording is no longer needed.
 */
package com.calrevo.hyj.project.huawei.asr;

import android.os.Build;
import android.util.Log;

import com.huaweicloud.sdk.core.auth.BasicCredentials;
import com.huaweicloud.sdk.core.http.HttpConfig;
import com.huaweicloud.sdk.sis.v1.SisClient;
import com.huaweicloud.sdk.sis.v1.model.PostShortAudioReq;
import com.huaweicloud.sdk.sis.v1.model.RecognizeShortAudioRequest;
import com.huaweicloud.sdk.sis.v1.model.RecognizeShortAudioResponse;
import com.huaweicloud.sdk.sis.v1.region.SisRegion;

import java.util.Base64;

public class SasrHttpManager {

    private static SasrHttpManager instance;

    private HttpConfig config;
    private AudioRecordService audioRecordService;
    private SisClient client;

    /**
     * Double-checked locking, so concurrent first callers share one instance and the constructor
     * runs initResources only once.
     */
    public static SasrHttpManager getInstance() {
        if (instance == null) {
            synchronized (SasrHttpManager.class) {
                if (instance == null) {
                    instance = new SasrHttpManager();
                }
            }
        }
        return instance;
    }

    private SasrHttpManager() {
        initResources();
    }

    /**
     * Public, so calling it again replaces both the client and the recorder; any audio held by the
     * old recorder is dropped.
     */
    public void initResources() {

        BasicCredentials auth = new BasicCredentials()
                .withAk(Config.AK)
                .withSk(Config.SK)
                .withProjectId(Config.PROJECT_ID);
        //校验服务端证书
        config = HttpConfig.getDefaultHttpConfig();
        config.withIgnoreSSLVerification(false);
        // The region string from Config is looked up through SisRegion.valueOf, and the client is
        // built with these credentials and the HTTP config.
        client = SisClient.newBuilder()
                .withHttpConfig(config)
                .withCredential(auth)
                .withRegion(SisRegion.valueOf(Config.REGION))
                .build();

        //创建录音类，采样率16k
        audioRecordService = new AudioRecordService(16000);
    }


    //开始录音
    public synchronized void startRecording() {
        if (audioRecordService != null) {
            audioRecordService.startRecording();
        }
    }

    //停止录制并识别结果
    public void stopRecording(final ServiceListener listener) {
        if (audioRecordService != null) {
            audioRecordService.stopAudioRecord();
            recognitionAfterRecording(listener);
        }
    }

    //录音完成后根据录音数据进行识别
    public void recognitionAfterRecording(final ServiceListener listener) {
        // Network recognition runs off the caller's thread, so onResult is delivered on this
        // worker thread and UI work in the listener must be posted back to the main thread.
        new Thread(() -> {
            try {
                RecognizeShortAudioRequest request = getRecognizeShortAudioRequest();
                String sasrResponse = getSasrResponse(request);
                Log.d("aaaaaa", "recognitionAfterRecording:" + sasrResponse);
                listener.onResult(sasrResponse);
            } catch (Exception e) {

            }
        }).start();
    }

    //参数设置
    private RecognizeShortAudioRequest getRecognizeShortAudioRequest() {
        //音频base64编码数据
        String voiceData = "";
        // java.util.Base64 exists only from API 26 (O); older devices use android.util.Base64 with
        // NO_WRAP, which gives the same single-line output without newlines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            voiceData = Base64.getEncoder().encodeToString(audioRecordService.getByteArrayOutputStream().toByteArray());
        } else {
            voiceData = android.util.Base64.encodeToString(audioRecordService.getByteArrayOutputStream().toByteArray(), android.util.Base64.NO_WRAP);
        }
        // The buffer is closed right after encoding, so each recording is sent once; the next
        // recording must start before another request is built.
        audioRecordService.closeByteArrayOutStream();

        com.huaweicloud.sdk.sis.v1.model.Config config = new com.huaweicloud.sdk.sis.v1.model.Config();
        config.setAudioFormat(com.huaweicloud.sdk.sis.v1.model.Config.AudioFormatEnum.fromValue(""));
        // The chinese_16k_general model matches the 16000 Hz sample rate set in initResources;
        // changing one means changing the other.
        config.setProperty(com.huaweicloud.sdk.sis.v1.model.Config.PropertyEnum.fromValue("chinese_16k_general"));
        // The result text gets no punctuation, and spoken numbers are normalized to digits.
        config.setAddPunc(com.huaweicloud.sdk.sis.v1.model.Config.AddPuncEnum.NO);
        config.setDigitNorm(com.huaweicloud.sdk.sis.v1.model.Config.DigitNormEnum.YES);

        RecognizeShortAudioRequest request = new RecognizeShortAudioRequest();
        PostShortAudioReq body = new PostShortAudioReq();
        body.withData(voiceData);
        body.withConfig(config);
        request.withBody(body);
        return request;
    }

    /**
     * On any failure the exception's string is returned in place of recognized text, so onResult
     * receives it as its result too.
     */
    private String getSasrResponse(RecognizeShortAudioRequest request) {
        String text;
        try {
            RecognizeShortAudioResponse response = client.recognizeShortAudio(request);
            text = response.getResult().getText();
            Log.i("info:", response.getResult().getText());
        } catch (Exception e) {
            text = e.toString();
            Log.i("error:", e.toString());
        }
        return text;
    }

    public void releaseAudioRecord() {
        if (audioRecordService != null) {
            audioRecordService.releaseAudioRecord();
        }
    }

    public interface ServiceListener {
        void onResult(String result); //识别结果回调
    }
}
