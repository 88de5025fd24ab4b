/*
 * Runs a two-stage network diagnosis with LDNetDiagnoService, with results arriving through the
 * listener callbacks this activity implements. The button starts a run against DORMIAN_HYJ. When
 * that run finishes, OnNetDiagnoFinished starts a second run against DORMIAN_BAIDU, and only the
 * second finish shows the final log and restores the idle screen. Progress text from both runs
 * accumulates in showInfo, and isRunning decides whether a button press starts or stops.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.module.accont.AccountDataRepository;

import netease.LDNetDiagnoService.LDNetDiagnoListener;
import netease.LDNetDiagnoService.LDNetDiagnoService;

import per.sue.gear2.utils.APPUtils;

public class DetectionNetWorkActivity extends HYJActivity implements View.OnClickListener,
    LDNetDiagnoListener {
  
  public static final String DORMIAN_HYJ = "www.company.example";
  public static final String DORMIAN_BAIDU = "www.baidu.com";
  
  private EditText edit;
  private ProgressBar progress;
  private RelativeLayout rl_back;
  private TextView text;
  private Button btn;
  private LDNetDiagnoService _netDiagnoService;
  /**
   * Cleared only when the button starts a diagnosis, so updates from the second domain are
   * appended after those of the first.
   */
  private String showInfo = "";
  private boolean isRunning = false;
  /**
   * Domain of the current run; OnNetDiagnoFinished compares it with DORMIAN_BAIDU to decide
   * whether to chain the second run or finish.
   */
  String dormian;
  
  public static Intent startIntent(Context context) {
    Intent intent = new Intent(context, DetectionNetWorkActivity.class);
    return intent;
  }
  
  @Override public void onInitialize(Bundle instance) {
    btn = (Button) findViewById(R.id.btn);
    btn.setOnClickListener(this);
    progress = (ProgressBar) findViewById(R.id.progress);
    progress.setVisibility(View.INVISIBLE);
    text = (TextView) findViewById(R.id.text);
    edit = (EditText) findViewById(R.id.domainName);
    edit.clearFocus();
    rl_back = (RelativeLayout) findViewById(R.id.rl_back);
    rl_back.setOnClickListener(this);
  }
  
  @Override public int getLayoutResId() {
    return R.layout.activity_net_detecion;
  }
  
  @Override public boolean isCustomLayout() {
    return true;
  }
  
  @Override public void onClick(View v) {
    if (v == btn) {
      if (!isRunning) {
        showInfo = "";
        detectionNetWork(DORMIAN_HYJ);
      } else {
        progress.setVisibility(View.GONE);
        btn.setText("开始诊断");
        // Cancels the running diagnosis, then drops the reference so onDestroy finds nothing left
        // to stop.
        _netDiagnoService.cancel(true);
        _netDiagnoService = null;
        btn.setEnabled(true);
        edit.setInputType(InputType.TYPE_CLASS_TEXT);//输入框可用
      }
      // Flipped after either branch: a start leaves it true, a stop leaves it false.
      isRunning = !isRunning;
    } else if (v == rl_back) {
      finish();
    }
  }
  
  @Override protected void onDestroy() {
    super.onDestroy();
    if (null != _netDiagnoService) {
      _netDiagnoService.stopNetDialogsis();
    }
  }
  
  @Override public void onBackPressed() {
    super.onBackPressed();
  }
  
  /*
   * 诊断完成回调函数
   */
  @Override public void OnNetDiagnoFinished(String log) {
    
    // 展示诊断log
    if (DORMIAN_BAIDU.equals(dormian)) {
      // Second run finished: the screen shows only this run's log, replacing the accumulated
      // updates, and the button and input return to idle.
      text.setText(log);
      System.out.println("");
      progress.setVisibility(View.GONE);
      btn.setText("开始诊断");
      btn.setEnabled(true);
      edit.setInputType(InputType.TYPE_CLASS_TEXT);//输入框可用
      isRunning = false;
    } else {
      // First run finished: start the Baidu run, which replaces _netDiagnoService and leaves
      // isRunning true.
      detectionNetWork(DORMIAN_BAIDU);
    }
  
  }
  
  /*
   * 诊断途中回调函数
   */
  @Override public void OnNetDiagnoUpdated(String log) {
    // Appended rather than replaced, so the view shows every update since the last start.
    showInfo += log;
    text.setText(showInfo);
  }
  
  public void detectionNetWork(String domain) {
    dormian = domain;
    String netType = edit.getText().toString().trim();
    
    String version = "当前版本: " + APPUtils.getAppVersionName(getActivity());
    int uid = 0;
    if (AccountDataRepository.instance().isLogin()) {
      uid = AccountDataRepository.instance().getUserBean().userId;
    }
    _netDiagnoService =
        new LDNetDiagnoService(getApplicationContext(), "hyj", "好易建",
            version, uid + "", "deviceID(option)", domain, "carriname",
            "ISOCountyCode", "MobilCountryCode", "MobileNetCode",
            DetectionNetWorkActivity.this);
    _netDiagnoService.setIfUseJNICTrace(true);
    _netDiagnoService.execute();
    progress.setVisibility(View.VISIBLE);
    // Placeholder until the next update overwrites it with the accumulated showInfo.
    text.setText("Traceroute with max 30 hops...");
    btn.setText("停止诊断");
    edit.setInputType(InputType.TYPE_NULL);//输入框不可用
  }
}
