// Stand-in for the Tencent WebView plugin engine (not served by any registry): holds the plugins and routes jsbridge: URLs to them.
package com.tencent.mobileqq.webviewplugin;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import com.tencent.mobileqq.webviewplugin.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the plugins of one WebView and dispatches the page's requests to them.
 * <p>
 * Request URL: {@code jsbridge://<pluginKey>/<method>?p=<arg>[&p=<arg>...]}. Each {@code p} value
 * is URL-encoded (encodeURIComponent); a literal '+' stays '+'. The plugin registered under
 * {@code pluginKey} gets {@code handleJsRequest(url, pluginKey, method, args)}, where args are the
 * decoded {@code p} values in order. The app's pages send one arg, a JSON text such as
 * {@code {"callback":"fnName","params":"{...}"}}, and get the answer through
 * {@link WebViewPlugin#callJs(String, Object)}. A fragment ({@code #...}) is ignored.
 * <p>
 * Event types of {@link #handleEvent}: 0 page started, 1 page finished, 2 load error, 11 a
 * jsbridge: URL loaded as a resource (from shouldInterceptRequest).
 */
public class WebViewPluginEngine {
    private static final String TAG = "WebViewPluginEngine";
    private static final String SCHEME = "jsbridge://";
    private static final int EVENT_LOAD_RESOURCE = 11;

    private final DefaultPluginRuntime mRuntime;
    private final Map<String, WebViewPlugin> mPlugins = new LinkedHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** The chooser that {@link WebViewPlugin#defaultPluginOnActivityResult} answers; set by it. */
    CustomWebChromeClient chromeClient;

    public WebViewPluginEngine(PluginInfo[] list, DefaultPluginRuntime runtime) {
        this.mRuntime = runtime;
        if (runtime != null && runtime.getWebView() instanceof CustomWebView) {
            ((CustomWebView) runtime.getWebView()).pluginEngine = this;
        }
        insertPlugin(list);
    }

    /** Creates and registers the plugins; a plugin replaces one registered under the same key. */
    public void insertPlugin(PluginInfo[] infos) {
        if (infos == null) {
            return;
        }
        for (PluginInfo info : infos) {
            if (info == null || info.pluginClass == null || info.namespace == null) {
                continue;
            }
            WebViewPlugin plugin;
            try {
                plugin = info.pluginClass.newInstance();
            } catch (Exception e) {
                LogUtil.e(TAG, "cannot create plugin " + info.pluginClass.getName() + ": " + e);
                continue;
            }
            plugin.mRuntime = mRuntime;
            WebViewPlugin old;
            synchronized (mPlugins) {
                old = mPlugins.put(info.namespace.trim(), plugin);
            }
            if (old != null) {
                old.onDestroy();
            }
            plugin.onCreate();
        }
    }

    public WebViewPlugin getPluginByKey(String key) {
        if (key == null) {
            return null;
        }
        synchronized (mPlugins) {
            return mPlugins.get(key.trim());
        }
    }

    /**
     * Delivers a jsbridge: URL to the plugin registered under its key. Returns true when the URL
     * reached such a plugin (whatever it answered), false when the URL is malformed or no plugin
     * has that key.
     */
    public boolean canHandleJsRequest(String url) {
        Request request = parse(url);
        if (request == null) {
            return false;
        }
        WebViewPlugin plugin = getPluginByKey(request.key);
        if (plugin == null) {
            return false;
        }
        dispatch(plugin, request);
        return true;
    }

    /**
     * Consumes a jsbridge: URL so that the WebView never tries to load it: it goes to the plugin
     * registered under its key, or is dropped (and logged) when there is none. Returns false only
     * when the URL is not a jsbridge request.
     */
    public boolean handleRequest(String url) {
        Request request = parse(url);
        if (request == null) {
            LogUtil.d(TAG, "not a jsbridge request: " + url);
            return false;
        }
        WebViewPlugin plugin = getPluginByKey(request.key);
        if (plugin != null) {
            dispatch(plugin, request);
        } else {
            LogUtil.e(TAG, "no plugin registered as \"" + request.key + "\", dropped " + request.method);
        }
        return true;
    }

    /**
     * For {@code type} 11 (a jsbridge: URL requested as a resource, off the main thread) the request
     * is handled on the main thread and an empty response is returned at once; for other types
     * this is {@link #handleEvent(String, int, Map)} and returns a Boolean.
     */
    public Object handleEvent(final String url, int type) {
        if (type == EVENT_LOAD_RESOURCE) {
            if (parse(url) == null) {
                return null;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleRequest(url);
                }
            });
            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
        }
        return handleEvent(url, type, null);
    }

    /** Forwards a page event to every plugin; true when at least one consumed it. */
    public boolean handleEvent(String url, int type, Map<String, Object> info) {
        boolean handled = false;
        for (WebViewPlugin plugin : plugins()) {
            try {
                handled |= plugin.handleEvent(url, type, info);
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "handleEvent failed in " + plugin.getClass().getName() + ": " + e);
            }
        }
        return handled;
    }

    /** Forwards a load error to the plugins as an event whose info holds "errorCode". */
    public boolean handleError(String url, int type, int errorCode) {
        Map<String, Object> info = new HashMap<>();
        info.put("errorCode", errorCode);
        return handleEvent(url, type, info);
    }

    /** Calls onDestroy on every plugin and forgets them; called when the WebView is destroyed. */
    void destroy() {
        List<WebViewPlugin> all = plugins();
        synchronized (mPlugins) {
            mPlugins.clear();
        }
        for (WebViewPlugin plugin : all) {
            plugin.onDestroy();
        }
        chromeClient = null;
    }

    List<WebViewPlugin> plugins() {
        synchronized (mPlugins) {
            return new ArrayList<>(mPlugins.values());
        }
    }

    private boolean dispatch(WebViewPlugin plugin, Request request) {
        try {
            return plugin.handleJsRequest(request.url, request.key, request.method, request.args);
        } catch (RuntimeException e) {
            LogUtil.e(TAG, request.key + "/" + request.method + " failed: " + e);
            return false;
        }
    }

    /** Parses {@code jsbridge://key/method?p=..&p=..}; null when the URL is not of that form. */
    private static Request parse(String url) {
        if (url == null) {
            return null;
        }
        String text = url.trim();
        if (!text.regionMatches(true, 0, SCHEME, 0, SCHEME.length())) {
            return null;
        }
        String rest = text.substring(SCHEME.length());
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        String query = null;
        int question = rest.indexOf('?');
        if (question >= 0) {
            query = rest.substring(question + 1);
            rest = rest.substring(0, question);
        }
        int slash = rest.indexOf('/');
        if (slash <= 0) {
            return null;
        }
        String key = Uri.decode(rest.substring(0, slash));
        String method = rest.substring(slash + 1);
        int end = method.indexOf('/');
        if (end >= 0) {
            method = method.substring(0, end);
        }
        method = Uri.decode(method);
        if (method.length() == 0) {
            return null;
        }
        List<String> args = new ArrayList<>();
        if (query != null && query.length() > 0) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq >= 0 ? pair.substring(0, eq) : pair;
                if ("p".equals(Uri.decode(name))) {
                    args.add(eq >= 0 ? Uri.decode(pair.substring(eq + 1)) : "");
                }
            }
        }
        return new Request(url, key, method, args.toArray(new String[0]));
    }

    private static final class Request {
        final String url;
        final String key;
        final String method;
        final String[] args;

        Request(String url, String key, String method, String[] args) {
            this.url = url;
            this.key = key;
            this.method = method;
            this.args = args;
        }
    }
}
