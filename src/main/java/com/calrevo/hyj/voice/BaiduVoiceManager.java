/*
 * Speaks text through one of two engines held by a single shared instance: the imported SDK's
 * SpeechSynthesizer, set up for online synthesis, and the platform TextToSpeech. initialTts builds
 * each engine once, and the platform engine's init callback sets isVoice, which speak reads on
 * every call to pick an engine. speak and native_speak do nothing unless a context is given and
 * the device runs API 23 or later. stop halts both engines, while release frees and clears only
 * the SDK synthesizer, so a later initialTts or speak builds a new one.
 */
package com.calrevo.hyj.voice;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.Locale;

public class BaiduVoiceManager {

    /**
     * Created when the class loads, and getInstance returns this same object, so every caller
     * shares both engines and the isVoice flag.
     */
    public static BaiduVoiceManager instance = new BaiduVoiceManager();

    private BaiduVoiceManager(){

    };

    public static BaiduVoiceManager getInstance(){
        return instance;
    }


    String AppId="YOUR_APP_ID";
    String AppKey="YOUR_API_KEY";
    String AppSecret="YOUR_SECRET_KEY";
    SpeechSynthesizer mSpeechSynthesizer = null;

    TextToSpeech speech;
    /**
     * Stays false until the platform engine's onInit runs with SUCCESS and English is available.
     */
    boolean isVoice=false;

    /**
     * Registered with the synthesizer in initialTts; every callback body is empty, so no synthesis
     * or playback event is acted on.
     */
    SpeechSynthesizerListener listener =new SpeechSynthesizerListener() {
        @Override
        public void onSynthesizeStart(String utteranceId) {

        }

        @Override
        public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {

        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {

        }

        @Override
        public void onSpeechStart(String utteranceId) {

        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {

        }

        @Override
        public void onSpeechFinish(String utteranceId) {

        }

        @Override
        public void onError(String utteranceId, SpeechError error) {

        }
    };



    /**
     * Each engine is created only while its field is null, so repeated calls keep the existing
     * engines. The synthesizer steps run in order: context, listener, credentials, online auth,
     * speaker parameter, then initTts; an exception from any of them is caught and ignored.
     */
    public void initialTts(Context context) {
        // 获取语音合成对象实例
        if (mSpeechSynthesizer == null) {
            try {
                mSpeechSynthesizer = SpeechSynthesizer.getInstance();
                mSpeechSynthesizer.setContext(context);
                mSpeechSynthesizer.setSpeechSynthesizerListener(listener);
                // 设置在线合成授权相关信息
                mSpeechSynthesizer.setAppId(AppId);
                mSpeechSynthesizer.setApiKey(AppKey, AppSecret);
                mSpeechSynthesizer.auth(TtsMode.ONLINE);
              mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
                mSpeechSynthesizer.initTts(TtsMode.ONLINE);
            } catch (Exception e) {

            }
        }

        if(speech==null){
            speech=new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // A failed init maps to LANG_NOT_SUPPORTED, which leaves isVoice false.
                    int result = status == TextToSpeech.SUCCESS ? speech.setLanguage(Locale.ENGLISH) : TextToSpeech.LANG_NOT_SUPPORTED;
                    // The system voice is used once English is available; until then, and otherwise, the Baidu synthesizer
                    isVoice = result == TextToSpeech.LANG_COUNTRY_AVAILABLE || result == TextToSpeech.LANG_AVAILABLE;
                }
            });
            // Set right after construction, before onInit has run; a rate of 1.5 is one and a half
            // times normal speed and a pitch of 1.0 is normal.
            speech.setPitch(1.0f);
            speech.setSpeechRate(1.5f);
        }
    }

    /**
     * With isVoice true, text is queued behind any pending utterance (QUEUE_ADD) and skipped if
     * speech is null. Otherwise the synthesizer is created on demand and speaks the text.
     */
    public void speak(Context context,String text){
        if (context!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

            if(isVoice){
                if(speech!=null){
                    speech.speak(text,TextToSpeech.QUEUE_ADD, null);
                }
            }else{
                if (mSpeechSynthesizer == null) {
                    initialTts(context);
                }
                mSpeechSynthesizer.speak(text);
            }

        }
    }

    /**
     * Uses only the platform engine, whatever isVoice holds, and never creates it, so initialTts
     * must run first or the text is dropped.
     */
    public void native_speak(Context context,String text){
        if(context!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(speech!=null){
                speech.speak(text,TextToSpeech.QUEUE_ADD, null);
            }
        }
    }

    public void stop (){
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
        }
        if (speech != null) {
            speech.stop();
        }
    }

    /**
     * Leaves the platform engine alone.
     */
    public void release (){
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.release();
            mSpeechSynthesizer = null;
        }
    }

}
