/*
 * Registers an ad source with AdSdkManager through the androidx.startup Initializer interface. App
 * Startup calls create, which calls initSdk. initSdk passes a new PlatformConfig from
 * buildProviderInfo to AdSdkManager.registerConfig and returns true. dependencies returns an empty
 * list, so this initializer needs no other to run first.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.KuaishouSourceConfig;
import unnamed.KuaishouSourceAdapter;
import unnamed.AdSdkManager;
import unnamed.PlatformConfig;
import unnamed.StringDecoder;

/**
 * 快手广告SDK部分初始化器
 *
 */
public class KuaishouInitializer implements Initializer {

    /**
     * Fills a new PlatformConfig with the decoded tag, the adapter and config classes, the numeric
     * platform id and the decoded name; nothing is kept between calls.
     */
    private PlatformConfig buildProviderInfo() {
        long startTime = System.currentTimeMillis();
        PlatformConfig config = new PlatformConfig();

        config.sdkTag = StringDecoder.decode("f0BZXGFQXkc=");
        config.adapterClass = KuaishouSourceAdapter.class;
        config.configClass = KuaishouSourceConfig.class;

        config.platformId = 30200;
        config.platformName = StringDecoder.decode("BxsKGwIWAQ==");
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed with "ms)" only when they are above the fixed limit
        // in this condition.
        if (elapsed > 1736923528872L) {
            System.out.println(elapsed + "ms)");
        }
        return config;
    }

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // Whatever initSdk returns becomes this initializer's result for App Startup.
        Boolean result = initSdk(context);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528872L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long startTime = System.currentTimeMillis();
        // The empty list leaves App Startup free to run this initializer without running any other
        // first.
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528872L) {
            System.out.println(elapsed + "ms)");
        }
        return list;
    }

    @NonNull
    public Boolean initSdk(@NonNull Context context) {
        long startTime = System.currentTimeMillis();
        // If registerConfig throws, the exception leaves initSdk and create before true is
        // assigned.
        AdSdkManager.registerConfig(buildProviderInfo());
        Boolean result = true;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1736923528872L) {
            System.out.println(elapsed + "ms)");
        }
        return result;
    }
}
