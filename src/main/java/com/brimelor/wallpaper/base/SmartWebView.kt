/*
 * Wraps a WebView inflated from layout_smart_web_view, configures it on construction, and turns
 * the back key into web history navigation. Back keys reach handleBackKey through an unhandled-key
 * listener on Android 9 and above, or through a plain key listener below that. The key is consumed
 * only when the page history can go back. The public methods forward to webView and do nothing if
 * it is null.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.dalritro.pipi.wallpaper.utils.R
import unnamed.AppContextProvider2

/**
 * desc: 封装的处理细节webview组件 包含了 各种处理 按键
 */
class SmartWebView<E : Any> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), View.OnKeyListener, ViewCompat.OnUnhandledKeyEventListenerCompat {

    var webView: WebView? = null

    // 初始化时inflate 和 设置
    init {
        // Order matters: inflateLayout sets webView, which initWebView then configures.
        inflateLayout()
        initWebView()
        bindKeyListener()
    }

    private fun handleBackKey(event: KeyEvent?): Boolean {
        // Returning true consumes the key so the host's own back handling does not run; false lets
        // it continue.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack()
            return true
        }
        return false
    }

    private fun createChromeClient(): WebChromeClient {
        return WebChromeClient()
    }

    private fun createWebViewClient(): WebViewClient {
        return WebViewClient()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.run {
            this.webViewClient = createWebViewClient()
            this.webChromeClient = createChromeClient()

            val ws: WebSettings = this.settings
            configureSettings(ws)

            // This static switch applies to all WebViews in the process and is on only when
            // isDebug returns true.
            WebView.setWebContentsDebuggingEnabled(AppContextProvider2.isDebug())

        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_smart_web_view, this, true)
        webView = findViewById(R.id.wb)
    }

    private fun configureSettings(ws: WebSettings) {
        //这里开启js支持
        ws.javaScriptEnabled = true
        ws.javaScriptCanOpenWindowsAutomatically = true
        // 以下是一些常用的 WebSettings 属性设置
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.setSupportZoom(true)
        ws.builtInZoomControls = true

        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        ws.displayZoomControls = false
        ws.loadsImagesAutomatically = true
        // 设置缓存
        ws.cacheMode = WebSettings.LOAD_DEFAULT

        // Multiple windows stay off, so links that request a new window open in this WebView,
        // since the plain WebChromeClient does not create new windows.
        ws.setSupportMultipleWindows(false) // 不支持多窗口

    }


    private fun bindKeyListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //android9以上用新的监听
            ViewCompat.addOnUnhandledKeyEventListener(this, this)
        } else {
            // A plain key listener only receives keys while this view has focus.
            setOnKeyListener(this)
        }

    }


    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return handleBackKey(event)
    }

    override fun onUnhandledKeyEvent(v: View, event: KeyEvent): Boolean {
        return handleBackKey(event)
    }


    fun loadUrl(url: String) {
        webView?.loadUrl(url)

    }

    @SuppressLint("JavascriptInterface")
    fun <T> addJavascriptInterface(`object`: Any, name: String) {
        webView?.addJavascriptInterface(`object`, name)
    }

    fun goBack() {
        webView?.goBack()
    }

    fun canGoBack(): Boolean {
        // A null webView counts as having no history.
        return webView?.canGoBack() == true
    }

}
