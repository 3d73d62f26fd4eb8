// Stand-in for Tencent GDT's com.qq.e.comm.pi.AdData: a loaded native ad's price.
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
