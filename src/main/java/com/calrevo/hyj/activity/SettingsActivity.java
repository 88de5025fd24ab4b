/*
 * Settings screen that starts other screens, tests printing and speech, clears the cache, picks
 * the voice engine and print command set, sets up the wagon socket address, and logs the user out.
 * onInitialize builds the logout popup, shows the logout button only when logged in, starts a
 * TextToSpeech engine and shows the cache size. Every click arrives in onViewClicked, which
 * switches on the view id. Choices made in the dialogs are written to the account repository's
 * gearDataStorageCache under the keys "voice", "printType", "wagon_ip" and "wagon_port", and the
 * same screens later read them back through FileUtil or the cache.
 */
package com.calrevo.hyj.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bleconnet.ConnectPrint;
import com.calrevo.hyj.bleconnet.PosPrint;
import com.calrevo.hyj.bleconnet.activity.ConnectBluetoothActivity;
import com.calrevo.hyj.btprint.NewSearchBluetoothActivity;
import com.calrevo.hyj.event.LoginEvent;
import com.calrevo.hyj.fragment.NewNativeInformationFragment;
import com.calrevo.hyj.manager.DataCleanManager;
import com.calrevo.hyj.manager.VoiceManager;
import com.calrevo.hyj.module.accont.AccountDataRepository;
import com.calrevo.hyj.module.accont.activity.NewAccountLoginActivity;
import com.calrevo.hyj.socket.WagonSocket;
import com.calrevo.hyj.utils.FileUtil;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.view.popup.CustomPopupWindow;
import com.calrevo.hyj.voice.BaiduVoiceManager;

import quarono.activity.CameraListActivity;
import quarono.activity.SearchCameraTestActivity;

import org.greenrobot.eventbus.EventBus;

import per.sue.gear2.net.ApiConnectionFactory;

/**
 * The bound fields must keep the names and types the ViewBinder writes; renaming one breaks
 * binding.
 */
public class SettingsActivity extends HYJActivity {

    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    @Bind(R.id.ll_about)
    LinearLayout mLLAbout;
    @Bind(R.id.ll_feedback)
    LinearLayout mLLFeedback;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    @Bind(R.id.bt_logout)
    Button mBtLogout;
    @Bind(R.id.ll_show)
    LinearLayout mLLShow;
    @Bind(R.id.rl_booth_setting)
    RelativeLayout mRlBoothSetting;
    @Bind(R.id.rl_booth_print)
    RelativeLayout mRlBoothPrint;
    @Bind(R.id.tv_connect_status)
    TextView mTvConnectStatus;
    @Bind(R.id.rl_booth_speak)
    RelativeLayout mRlBoothSpeak;
    @Bind(R.id.rl_voice_speak)
    RelativeLayout mRlVoiceSpeak;
    @Bind(R.id.rl_booth_xunfei_speak)
    RelativeLayout mRlxunfei;
    /**
     * Created in onInitialize and released in onDestroy; the speech test checks it only for null.
     */
    TextToSpeech textToSpeech;
    @Bind(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @Bind(R.id.ll_update_version)
    LinearLayout mLLUpdateVersion;

    @Bind(R.id.rl_booth_wagon_balance)
    RelativeLayout mRlBoothWagonBalance;

    @Bind(R.id.rl_camera_connect)
    RelativeLayout mRlCameraConnect;

    @Bind(R.id.rl_print_type)
    RelativeLayout mRlPrintType;


    /**
     * Returns a bare intent with no extras, so the screen needs no input to open.
     */
    public static Intent startIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        return intent;
    }

    /**
     * The logout confirmation popup; it is built once and reused on each logout click.
     */
    private CustomPopupWindow mPop;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {


        // Built with the application context, not the activity.
        mPop = new CustomPopupWindow(getApplicationContext());

        mPop.setOnItemClickListener(new CustomPopupWindow.OnItemClickListener() {
            @Override
            public void setOnItemClick(View v) {
                switch (v.getId()) {
                    // Confirming logout clears stored account data, blanks the Authorization
                    // header sent on later requests, tells EventBus subscribers and broadcast
                    // receivers, then replaces this screen with the login screen.
                    case R.id.btn_confirm:
                        AccountDataRepository.instance().clearAllData();
                        ApiConnectionFactory.getInstance().addHead("Authorization", "");
                        EventBus.getDefault().post(new LoginEvent(1));
                        sendBroadcast(new Intent("com.calrevo.haoyijian.ACTION_LOGIN_OUT"));
                        NewNativeInformationFragment.isWebUser = true;
                        // finish only marks the activity to close, so startActivity on the next
                        // line still runs from it.
                        finish();
                        startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                        break;
                    case R.id.btn_call_off:
                        mPop.dismiss();
                        break;
                }
            }
        });

        // The logout button shows only for a logged-in user; feedback, by contrast, stays visible
        // and redirects to login.
        if (!AccountDataRepository.instance().isLogin()) {
            mBtLogout.setVisibility(View.GONE);
        } else {
            mBtLogout.setVisibility(View.VISIBLE);
        }

        //初始化语音
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
            }
        });
        // If reading the size throws, the stack trace is printed and the TextView keeps its layout
        // text.
        try {
            mTvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    /**
     * The id list must match the ids the ViewBinder wires; each needs a case in the switch below.
     */
    @OnClick({R.id.rl_back, R.id.ll_about, R.id.ll_feedback, R.id.bt_logout, R.id.ll_update_version, R.id.rl_voice_speak,
            R.id.rl_clear_cache, R.id.rl_booth_setting, R.id.rl_booth_print, R.id.rl_booth_speak, R.id.rl_booth_xunfei_speak,
            R.id.rl_booth_wagon_balance, R.id.rl_camera_connect,R.id.rl_wagon_setting,R.id.rl_camera_connect_two,R.id.rl_print_type,
            R.id.rl_network,R.id.rl_camera_setting
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_about:
                startActivity(AboutAcivity.startIntent(getActivity()));
                break;
            case R.id.ll_update_version:
                startActivity(UpdateVersionActivity.startIntent(getApplicationContext()));
                break;
            case R.id.ll_feedback:
                if (!AccountDataRepository.instance().isLogin()) {
                    startActivity(NewAccountLoginActivity.startIntent(getActivity()));
                } else {
                    startActivity(FeedbackActivity.startIntent(getActivity()));
                }
                break;
            case R.id.bt_logout://退出登录
                mPop.showAtLocation(mBtLogout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_clear_cache:
                try {
                    // Clears first, then posts the plain string "clear_cache" so EventBus
                    // subscribers of String events can react, then re-reads the size, which now
                    // reflects what remains after clearing.
                    DataCleanManager.clearAllCache(this);
                    EventBus.getDefault().post("clear_cache");
                    mTvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_booth_setting:
                startActivity(new Intent(getActivity(), NewSearchBluetoothActivity.class));
                break;
            case R.id.rl_camera_connect:
                startActivity(new Intent(getActivity(), CameraListActivity.class));
                break;
            case R.id.rl_wagon_setting:
                // Opens the wagon address dialog rather than a new screen.
                shouPassWordHint();
                break;
            case R.id.rl_camera_setting:
                startActivity(new Intent(getActivity(), NetworkSettingActivity.class));
                break;
            case R.id.rl_camera_connect_two:
                startActivity(SearchCameraTestActivity.startIntent(this, 0));
                break;
            case R.id.rl_booth_wagon_balance:
                startActivity(ConnectBluetoothActivity.startIntent(this, 1));
                break;
            case R.id.rl_booth_print:
                // The context is set before printing. posTest() is then queued once per click.
                PosPrint.getInstance().setContext(getActivity());

                PosPrint.getInstance().posTest();

                break;
            case R.id.rl_booth_speak:
                if (textToSpeech != null) {
                    textToSpeech.setPitch(0.0f);
                    textToSpeech.speak( "语音测试测试测试", TextToSpeech.QUEUE_FLUSH, null);
                }
                break;
            case R.id.rl_booth_xunfei_speak:
                // An empty voice setting or one equal to the first dialogChoice item uses
                // BaiduVoiceManager; any other stored value uses VoiceManager.
                if (!StringUtil.isEmpty(FileUtil.getVoice())) {
                    if (FileUtil.getVoice().equals("百度语音")) {
                        BaiduVoiceManager.getInstance().speak(this, "百度够劲儿欧尼绝对是放假电视剧否都就是foe欧尼过圣诞节给偶记你几点睡");
                    } else {
                        VoiceManager.getInstance().voice(getApplication(), "讯飞测试测试的大幅度1111xxxx");
                    }
                } else {
                    BaiduVoiceManager.getInstance().speak(this, "百度够劲儿欧尼绝对是放假电视剧否都就是foe欧尼过圣诞节给偶记你几点睡");
                }
                break;
            case R.id.rl_network:
                    startActivity(DetectionNetWorkActivity.startIntent(this));
                break;
            case R.id.rl_voice_speak:
                dialogChoice();
                break;
            case R.id.rl_print_type:
                dialogPrint();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        // Unregisters from EventBus after the speech engine is released.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Offers the two voice engines as a single-choice list; the chosen item's text, not its index,
     * is stored under "voice", so the preselection and the speak test compare by string.
     */
    private void dialogChoice() {
        final String[] items = {"百度语音", "讯飞语音"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (AccountDataRepository.instance() != null
                        && AccountDataRepository.instance().gearDataStorageCache != null) {
                    // Nothing is stored if the repository or its cache is null, but the dialog
                    // still closes.
                    AccountDataRepository.instance().gearDataStorageCache.storeString("voice", items[which]);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2);
        builder.setTitle("选择广播语音");
        builder.setIcon(R.mipmap.ic_launcher);
        // Preselects index 0 when the stored voice is empty or equals items[0]; any other
        // non-empty value preselects index 1.
        if (!StringUtil.isEmpty(FileUtil.getVoice())) {
            if (FileUtil.getVoice().equals("百度语音")) {
                builder.setSingleChoiceItems(items, 0, listener);
            } else {
                builder.setSingleChoiceItems(items, 1, listener);
            }
        } else {
            builder.setSingleChoiceItems(items, 0, listener);
        }
        builder.create().show();
    }


    /**
     * Lets the user pick the printer command set. The change takes effect at once through
     * ConnectPrint and is also stored for later starts.
     */
    private void dialogPrint() {
        final String[] items = {"CPCL指令", "POS指令"};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The context is set before changePrintType so ConnectPrint has one when it
                // switches.
                ConnectPrint.getInstance().setContext(getApplicationContext());
                ConnectPrint.getInstance().changePrintType(which);
                if (AccountDataRepository.instance() != null
                        && AccountDataRepository.instance().gearDataStorageCache != null) {
                    // Stored as index plus one, so 0 is left for "never chosen": the first item
                    // stores 1, the second stores 2.
                    AccountDataRepository.instance().gearDataStorageCache.storeInt("printType", (which + 1));
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 2);
        builder.setTitle("选择打印指令");
        builder.setIcon(R.mipmap.ic_launcher);
        // 1 preselects index 0; 0 (never chosen) and any other value preselect index 1. Example:
        // picking the second item stores 2, which on reopening falls to the else branch and
        // preselects index 1.
        if (FileUtil.getPrintType() != 0) {
            if (FileUtil.getPrintType() == 1) {
                builder.setSingleChoiceItems(items, 0, listener);
            } else {
                builder.setSingleChoiceItems(items, 1, listener);
            }
        } else {
            builder.setSingleChoiceItems(items, 1, listener);
        }
        builder.create().show();
    }


    /**
     * Shared between shouPassWordHint and its button listeners, which read it at click time, after
     * it is assigned below.
     */
    Dialog dialog;

    /**
     * Shows a dialog prefilled with the stored wagon address; confirming reconnects WagonSocket to
     * the typed ip and port and stores them.
     */
    public void shouPassWordHint() {

        String ip = "";
        String port = "";
        // With no repository or cache, both fields start empty.
        if (AccountDataRepository.instance() != null
                && AccountDataRepository.instance().gearDataStorageCache != null) {
            ip = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_ip", "");
            port = AccountDataRepository.instance().gearDataStorageCache.getString("wagon_port", "");
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_wagon_connect, null);
        final EditText etIp = (EditText) view.findViewById(R.id.et_ip);
        final EditText etPort = (EditText) view.findViewById(R.id.et_port);

        etIp.setText(ip);
        etPort.setText(port);

        TextView okView = (TextView) view.findViewById(R.id.tv_ok);
        TextView clearView = (TextView) view.findViewById(R.id.tv_clear);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first does not clear the EditTexts, so their text is still read
                // below.
                dialog.dismiss();

                String ipString = etIp.getText().toString();
                String portString = etPort.getText().toString();

                // Both fields must be non-empty, or nothing happens. The port must parse as an
                // int: non-digits or values past int range are ignored and nothing is stored.
                if (!StringUtil.isEmpty(ipString) && !StringUtil.isEmpty(portString)){
                    try {
                        Integer.parseInt(portString);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // When already connected, the old link is dropped before connecting again. In
                    // both branches the address is stored right after connect is called, whatever
                    // that call does.
                    if (WagonSocket.getInstance().isConnected()) {
                        WagonSocket.getInstance().disconnect();
                        WagonSocket.getInstance().connect(ipString, Integer.parseInt(portString));
                        if (AccountDataRepository.instance() != null
                                && AccountDataRepository.instance().gearDataStorageCache != null) {
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_ip", ipString);
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_port", portString);
                        }
                    } else {
                        WagonSocket.getInstance().connect(ipString, Integer.parseInt(portString));
                        if (AccountDataRepository.instance() != null
                                && AccountDataRepository.instance().gearDataStorageCache != null) {
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_ip", ipString);
                            AccountDataRepository.instance().gearDataStorageCache.storeString("wagon_port", portString);
                        }
                    }
                }

            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The window content is replaced after show, because show is when the dialog builds its
        // default content; setting it earlier would be overwritten.
        dialog = builder.create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // AlertDialog sets this flag when its own content has no text field; clearing it lets the
        // soft keyboard open for the ip and port fields of the custom view.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }







}
