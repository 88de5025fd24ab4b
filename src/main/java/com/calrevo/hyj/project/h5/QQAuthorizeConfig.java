package com.calrevo.hyj.project.h5;

import com.tencent.mobileqq.webviewplugin.AuthorizeConfig;

/**
 * JS-bridge authorisation config of the app's web pages, registered with
 * AuthorizeConfig.setClass. It keeps the engine's rules: every page may call the plugins.
 */
public class QQAuthorizeConfig extends AuthorizeConfig {
}
