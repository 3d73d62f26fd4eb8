/*
 * Applies one shared configuration to Android WebViews and keeps a process-wide list of weak
 * references to the configured views, so setBlockNetworkImage can reach each one that is still
 * alive. setupWebView sets the chrome client and settings, registers the view and, on old
 * platforms, removes JavaScript interfaces. The other static helpers run scripts, check for a page
 * method, open links outside the app, splice arguments into URL strings, post JSON bodies,
 * broadcast messages over EventBus and tear views down. Both methods that touch the list hold the
 * class lock while they do.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/**
 * WebView工具，给所有的WebView设置一些通用属性
 */
public class WebViewHelper {

    /**
     * Returns early on a null view or context, and again, after the chrome client is set, if the
     * view has no settings. The debug flag controls web content debugging on API 19 and up, and
     * mixed content is set to compatibility mode on API 21 and up.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(19)
    public static void setupWebView(Context activity, WebView webView, boolean debug) {
        if (webView == null || activity == null) return;
        Context ctx = activity.getApplicationContext();
        int version = Build.VERSION.SDK_INT;
        // 支持 web 内容调试
        if (version >= 19) {
            WebView.setWebContentsDebuggingEnabled(debug);
        }

        webView.setWebChromeClient(new WebChromeClient());

        WebSettings settings = webView.getSettings();
        if (settings == null) return;

        // 设置 js 可用
        settings.setJavaScriptEnabled(true);
        // 自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        // 设置 DOM 存储
        settings.setDomStorageEnabled(true);
        // 支持 viewport 并按概览模式加载
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 设置是否支持缩放
        settings.setSupportZoom(true);
        // 设置是否显示缩放按钮
        settings.setBuiltInZoomControls(true);
        // 设置是否显示缩放调节器
        settings.setDisplayZoomControls(false);
        // 设置 WebView 能够执行文件操作
        settings.setAllowFileAccess(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportMultipleWindows(false);
        settings.setDatabaseEnabled(true);
        // The database directory comes from the application context with mode 0, which is private
        // to the app, so the path does not depend on which activity was passed.
        String databasePath = ctx.getDir(StringDecoder.decode(""), 0).getPath();
        settings.setDatabasePath(databasePath);
        settings.setGeolocationEnabled(true);
        // 设置支持文本缩放
        settings.setTextZoom(100);
        // 不允许 file 域页面跨域访问
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Registering the view puts it among those that setBlockNetworkImage updates.
        registerWebView(webView);
        if (version >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        removeJsInterfaces(webView);
    }

    /**
     * Wraps the flag and text in a WebMessageEvent and posts it on the default EventBus. A null
     * text sends nothing.
     */
    public static void postEvent(int flag, String text) {
        if (text == null) return;
        WebMessageEvent webMessage = new WebMessageEvent(flag, text);
        EventBus.getDefault().post(webMessage);
    }

    /**
     * Created on the first registration. Weak references let registered views be
     * garbage-collected, and cleared entries are pruned on a later registration or
     * setBlockNetworkImage pass.
     */
    private static ArrayList<WeakReference<WebView>> webViews;

    public static void registerWebView(WebView webView) {
        if (webView == null) return;

        // The class lock keeps this pass from running at the same time as setBlockNetworkImage, so
        // neither one iterates while the other changes the list.
        synchronized (WebViewHelper.class) {
            if (webViews == null) {
                webViews = new ArrayList<WeakReference<WebView>>();
            }
            ArrayList<WeakReference<WebView>> beRemoved = new ArrayList<WeakReference<WebView>>();
            for (WeakReference<WebView> weakReference : webViews) {
                if (weakReference == null) {
                    beRemoved.add(weakReference);
                } else if (weakReference.get() == null) {
                    beRemoved.add(weakReference);
                } else if (weakReference.get() == webView) {
                    // 已经在集合里了
                    return;
                }
            }
            // Pruning only happens when the view is new. The early return for a duplicate leaves
            // stale entries for a later pass.
            webViews.removeAll(beRemoved);
            webViews.add(new WeakReference<WebView>(webView));
        }
    }

    public static void evaluateJs(DWebView webView, String js) {
        if (webView == null || js == null) return;
        try {
            // Scripts that are only whitespace are skipped. Any exception from the bridge call is
            // printed and swallowed.
            if (TextUtils.isEmpty(js.trim())) return;

            webView.evaluateJavascript(js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        // The view is removed from its parent before destroy, so the layout no longer holds a
        // destroyed view.
        if (Build.VERSION.SDK_INT >= 15) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        }
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Reports through the callback instead of a return value. It gives false for an empty method
     * name, and true below API 19 or when building or running the check throws. Otherwise it gives
     * whether the script's result equals the decoded expected value. The name goes through two
     * replaceAll passes and is then filled into both placeholders of the decoded template.
     */
    public static void checkJavascriptMethod(final WebView webView, String method, final ValueCallback<Boolean> callback) {
        if (TextUtils.isEmpty(method) && callback != null) {
            callback.onReceiveValue(false);
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                method = method.replaceAll(StringDecoder.decode(""), "");
                method = method.replaceAll(StringDecoder.decode(""), "");
                String url = "HFNNW1FMWF1aHBxDXFQQRUtEUVpeFUVRX1ZbQxsdRhIFDBIWQVtcUFRRX1dQFhVESRJMSEJRW1MYFUVRX1ZbQxsdRhIZDBIWUkBWVkZRXlwWHRVDR1dMREBaFAUDSBJdXUFRFE5KUEZNQ1wUBQ5FSBsQGA==";
                String javascript = String.format(StringDecoder.decode(url), method, method);

                // The result arrives asynchronously, so the caller's callback can fire after this
                // method has returned.
                webView.evaluateJavascript(javascript, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (callback != null) {
                            callback.onReceiveValue(TextUtils.equals(StringDecoder.decode(""), value));
                        }
                    }
                });
            } catch (Exception e) {
                if (callback != null) {
                    callback.onReceiveValue(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onReceiveValue(true);
            }
        }
    }

    /**
     * 打开应用外URL
     *
     * @param context Context
     * @param url     外部链接
     * @return 原本应该打开URL时, 返回true
     */
    public static boolean openExternalUrl(Context context, String url) {
        // Links with either of the two leading prefixes are left for the WebView to load, which
        // returns false. Native links are reported as handled without starting anything.
        if (url.startsWith(StringDecoder.decode(""))
                || url.startsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (isNativeUrl(url)) {
            return true;
        }

        try {
            // A failed launch, such as when no activity can handle the intent, is swallowed and
            // still counts as handled.
            context.startActivity(new Intent(StringDecoder.decode(""), Uri.parse(url)));
        } catch (Exception e) {
        }
        return true;
    }

    public static void removeJsInterfaces(WebView webView) {
        // Does anything only below API 17; on newer platforms it returns at once.
        if (webView == null || Build.VERSION.SDK_INT >= 17) return;
        webView.removeJavascriptInterface(StringDecoder.decode(""));
        webView.removeJavascriptInterface(StringDecoder.decode(""));
        webView.removeJavascriptInterface(StringDecoder.decode(""));
    }

    /**
     * Puts args directly after the first character of the first marker match. For example, with
     * the marker at index 5, characters 0 to 5 are kept, then the argument follows, then the rest
     * from index 6. Strings are wrapped in the decoded prefix and suffix, and other objects use
     * toString. A blank url, null args or a missing marker return url unchanged.
     */
    public static String insertAfterMarker(String url, Object args) {
        if (url == null || TextUtils.isEmpty(url.trim())) return url;
        if (args == null) return url;
        int index = url.indexOf(StringDecoder.decode(""));
        if (index == -1) return url;
        if (args instanceof String) {
            args = StringDecoder.decode("") + args + StringDecoder.decode("");
        }
        StringBuffer sb = new StringBuffer();
        String initUrl = url.substring(0, index + 1);
        sb.append(initUrl);
        sb.append(args.toString());
        String endUrl = url.substring(index + 1, url.length());
        sb.append(endUrl);
        return sb.toString();
    }

    /**
     * Works like insertAfterMarker but joins several arguments with the decoded separator. Null
     * arguments are skipped without advancing count, so the arguments (a, null, b) give a,
     * separator, b with no doubled separator. If every argument is null, the url comes back
     * unchanged.
     */
    public static String formatWithArgs(String url, Object... args) {
        if (url == null || TextUtils.isEmpty(url.trim())) return url;
        if (args == null) return url;
        int index = url.indexOf(StringDecoder.decode(""));
        if (index == -1) return url;
        int count = 0;
        StringBuffer sb = new StringBuffer();
        String initUrl = url.substring(0, index + 1);
        sb.append(initUrl);
        for (Object arg : args) {
            if (arg == null) continue;
            if (arg instanceof String) {
                arg = StringDecoder.decode("") + arg + StringDecoder.decode("");
            }
            if (count == 0) {
                sb.append(arg);
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append(arg);
            }
            count++;
        }

        String endUrl = url.substring(index + 1, url.length());
        sb.append(endUrl);
        return sb.toString();
    }

    public static void postJson(WebView webView, String url, JSONObject json) {
        // Puts json under a third key next to two keys set to 0. If a put throws, the stack trace
        // is printed and the partly filled object is still posted.
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), 0);
            param.put(StringDecoder.decode(""), 0);
            param.put(StringDecoder.decode(""), json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // getBytes encodes the request body in the platform's default charset.
        webView.postUrl(url, param.toString().getBytes());
    }

    /**
     * Returns true for a null url or for a match on any of the four decoded prefix checks.
     */
    private static boolean isNativeUrl(String url) {
        if (url == null) return true;
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    /**
     * Applies the flag to each live registered view and drops references whose view was
     * garbage-collected, holding the same lock as registerWebView. If nothing has been registered
     * yet, the method does nothing.
     */
    public static void setBlockNetworkImage(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViews != null) {
                ArrayList<WeakReference<WebView>> beRemoved = new ArrayList<WeakReference<WebView>>();
                for (WeakReference<WebView> weakReference : webViews) {
                    if (weakReference == null) {
                        beRemoved.add(weakReference);
                    } else {
                        WebView webView = weakReference.get();
                        if (webView == null) {
                            beRemoved.add(weakReference);
                        } else {
                            WebSettings settings = webView.getSettings();
                            if (settings != null) {
                                settings.setBlockNetworkImage(block);
                            }
                        }
                    }
                }
                webViews.removeAll(beRemoved);
            }
        }
    }
}
