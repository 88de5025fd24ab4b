// Stand-in for the Tencent WebView plugin engine (not served by any registry): describes one JS-bridge plugin.
package com.tencent.mobileqq.webviewplugin;

/**
 * Registration entry of a plugin: its class and the key that pages address it by
 * ({@code jsbridge://<key>/<method>...}). The description and version are not used.
 */
public class PluginInfo {
    final Class<? extends WebViewPlugin> pluginClass;
    final String namespace;

    public PluginInfo(Class<? extends WebViewPlugin> pluginClass, String namespace, String desc, String version) {
        this.pluginClass = pluginClass;
        this.namespace = namespace;
    }
}
