/*
 * Speaks text aloud through a speech synthesizer kept in one shared instance. The first voice call
 * creates the synthesizer and sets cloud synthesis with speed, pitch and volume of 50; each call
 * then starts speaking the given text. The init and synthesis listeners only write log lines, so
 * callers get no result or error back.
 */
package com.calrevo.hyj.manager;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.io.UnsupportedEncodingException;

import per.sue.gear2.utils.GearLog;

/**
 * 语音播报管理类
 */
public class VoiceManager {
    private static final String TAG = "VoiceManager";//TAG
    private static final VoiceManager ourInstance = new VoiceManager();
    /**
     * Null until voice first creates it; if creation returns null, the next call tries again.
     */
    SpeechSynthesizer mTts;

    public static synchronized VoiceManager getInstance() {
        return ourInstance;
    }

    private VoiceManager() {
    }

    /**
     * Synchronized so that two threads cannot both see mTts as null and each create a synthesizer.
     */
    public synchronized void voice(Context context, String str) {
        // A null context returns without speaking anything.
        if (context == null) return;
        if (mTts == null) {
            // 初始化合成对象
            mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
            if (mTts == null) {
                return;
            }
            // 根据合成引擎设置相应参数
            mTts.setParameter("engine_type", "cloud");
            mTts.setParameter("engine_type", "cloud");
            // 设置在线合成发音人
            mTts.setParameter("voice_name", "");
            //设置合成语速
            mTts.setParameter("speed", "50");
            //设置合成音调
            mTts.setParameter("pitch", "50");
            //设置合成音量
            mTts.setParameter("volume", "50");
        }
        try {
            //获取语音文本并进行转码，默认以GBK字符串进行处理，所以在合成前，先将字符串转码
            byte sourceBytes[] = str.getBytes("GBK");
            //开始合成
            mTts.startSpeaking(new String(sourceBytes, "GBK"), mTtsListener);
        } catch (UnsupportedEncodingException e) {
            // Reached only if the runtime lacks GBK; nothing is spoken then.
            e.printStackTrace();
        }
    }

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Only logs the init code; voice does not wait for this result before calling
            // startSpeaking.
            GearLog.d(TAG, "InitListener init() code = " + code);
        }
    };

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            GearLog.e(TAG, "开始播放");
        }

        @Override
        public void onSpeakPaused() {
            GearLog.e(TAG, "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            GearLog.e(TAG, "继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            // Completion is logged only when error is null, so a failed synthesis leaves no log
            // line.
            if (error == null) {
                GearLog.e(TAG, "播放完成");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

}
