/*
 * Registers one ad source with AdSdkManager at app startup through the androidx.startup
 * Initializer contract. App Startup calls create, and create calls initSdk. initSdk gets a new
 * PlatformConfig from buildProviderInfo, passes it to AdSdkManager.registerConfig, and reports
 * true. No other initializer has to run first.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdSdkManager;
import unnamed.BaiduSourceConfig;
import unnamed.BaiduSourceAdapter;
import unnamed.PlatformConfig;
import unnamed.StringDecoder;

/**
 * 百度广告SDK部分初始化器
 *
 */
public class BaiduInitializer implements Initializer {

    /**
     * 构建Provider信息
     * @return 配置信息
     */
    private PlatformConfig buildProviderInfo() {
        long startTime = System.currentTimeMillis();
        PlatformConfig config = new PlatformConfig();
        
        // The tag and the platform name are stored as encoded text and decoded through
        // StringDecoder each time the config is built.
        config.sdkTag = StringDecoder.decode("VlRRUUc=");
        // The config carries the adapter and config types as Class objects, not as instances.
        config.adapterClass = BaiduSourceAdapter.class;
        config.configClass = BaiduSourceConfig.class;
        
        config.platformId = 30100;
        config.platformName = StringDecoder.decode("BxsJGwIWAQ==");
        long elapsed = System.currentTimeMillis() - startTime;
        // This prints the elapsed milliseconds followed by "ms)" only when the measured time is
        // above the fixed limit in the condition.
        if (elapsed > 1736923534863L) {
            System.out.println(elapsed + "ms)");
        }
        return config;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        Boolean result = initSdk(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534863L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // An empty list means App Startup runs this initializer without ordering it after any
        // other one.
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534863L) {
            System.out.println(elapsed + "ms)");
        }
        return list;
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        AdSdkManager.registerConfig(buildProviderInfo());
        // The result does not depend on registerConfig: true is returned whenever that call
        // completes without throwing.
        Boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923534863L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
