// Stand-in for Tencent GDT's com.qq.e.ads.cfg.MultiProcessFlag: whether the app runs ads in more
// than one process (one process here, so it is not kept).
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean value) {
    }
}
