// Stand-in for Tencent GDT's com.qq.e.ads.cfg.MultiProcessFlag: keeps whether the app runs ads in
// more than one process.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {

    private static volatile boolean multiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean value) {
        multiProcess = value;
    }
}
