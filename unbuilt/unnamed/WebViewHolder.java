package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewHolder {
    private static final String TAG = StringDecoder.decode("");

    public WeakReference<WebView> webViewRef;
    public WeakReference<WebAdCallback> callbackRef;
    public boolean released = false;
    public Context context;

    public WebViewHolder(Context ctx, WebView webView, WebAdCallback cb) {
        this.context = ctx;
        this.webViewRef = new WeakReference<>(webView);
        this.callbackRef = new WeakReference<>(cb);
    }

    public WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    public WebAdCallback getCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }

    public void release() {
        this.released = true;
        if (webViewRef != null) {
            webViewRef.clear();
            webViewRef = null;
        }
        if (callbackRef != null) {
            callbackRef.clear();
            callbackRef = null;
        }
        this.context = null;
    }
}
