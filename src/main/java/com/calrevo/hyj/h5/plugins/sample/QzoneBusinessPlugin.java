/*
 * A web view plugin that answers every JavaScript request by showing a long "mangotest" toast over
 * the runtime's activity and then returning false.
 */
package com.calrevo.hyj.h5.plugins.sample;

import android.widget.Toast;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

public class QzoneBusinessPlugin extends WebViewPlugin {

  public QzoneBusinessPlugin() {

  }

  @Override
  protected boolean handleJsRequest(String s, String s1, String s2, String... strings) {
    Toast.makeText(mRuntime.getActivity(), "mangotest", Toast.LENGTH_LONG).show();
    return false;
  }
}
