// Stand-in for Tencent GDT's com.qq.e.comm.managers.status.SDKStatus: the SDK's plugin version.
package com.qq.e.comm.managers.status;

public final class SDKStatus {

    public static final int PLUGIN_VERSION = 1;

    private SDKStatus() {
    }

    public static int getPluginVersion() {
        return PLUGIN_VERSION;
    }
}
