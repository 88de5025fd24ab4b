// Stand-in for the Tencent WebView plugin engine (not served by any registry): the host's authorisation config, which this engine does not apply.
package com.tencent.mobileqq.webviewplugin;

/**
 * Base of the host's JS-bridge authorisation config. The host registers its subclass with
 * {@link #setClass(Class)}; this engine does not restrict which pages may call plugins.
 */
public class AuthorizeConfig {

    /** Registers the class the host uses as its authorisation config; nothing reads it here. */
    public static void setClass(Class<?> clazz) {
    }
}
