// Stand-in for the Tencent WebView plugin engine (not served by any registry): remembers the host's authorisation config class.
package com.tencent.mobileqq.webviewplugin;

/**
 * Base of the host's JS-bridge authorisation config. The host registers its subclass with
 * {@link #setClass(Class)}; this engine does not restrict which pages may call plugins.
 */
public class AuthorizeConfig {
    private static Class<?> sConfigClass = AuthorizeConfig.class;

    /** Registers the class the host uses as its authorisation config. */
    public static void setClass(Class<?> clazz) {
        if (clazz != null) {
            sConfigClass = clazz;
        }
    }
}
