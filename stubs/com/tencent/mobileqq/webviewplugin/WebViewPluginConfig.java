// Stand-in for the Tencent WebView plugin engine (not served by any registry): the plugins every engine starts with.
package com.tencent.mobileqq.webviewplugin;

/**
 * Default plugin list handed to {@link WebViewPluginEngine}. It is empty: the host inserts its own
 * plugins with {@link WebViewPluginEngine#insertPlugin(PluginInfo[])}.
 */
public class WebViewPluginConfig {
    public static PluginInfo[] list = new PluginInfo[0];
}
