// Stand-in for Tencent GDT's com.qq.e.ads.nativ.ADSize: the size (dp) an express ad is asked for.
package com.qq.e.ads.nativ;

public class ADSize {

    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
