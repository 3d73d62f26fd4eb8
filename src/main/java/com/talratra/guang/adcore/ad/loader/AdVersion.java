package com.talratra.guang.adcore.ad.loader;

/**
 * The newest adapter version of each ad source, which a debug build checks the registered
 * adapter's version against. The versions are those the four linked sources' initializers
 * register; the other sources are not in this app and have no version (0).
 */
public enum AdVersion {
    CSJ(30200, "CSJ"),
    GDT(30210, "GDT"),
    KuaiShou(30200, "KuaiShou"),
    MOBVISTA(0, "MOBVISTA"),
    BAIDU(30100, "BAIDU"),
    Sigmob(0, "Sigmob"),
    Vloveplay(0, "Vloveplay"),
    MUSTANG(0, "MUSTANG"),
    CSJMediation(0, "CSJMediation"),
    TopOn(0, "TopOn"),
    Bingomobi(0, "Bingomobi"),
    OPPO(0, "OPPO"),
    VIVO(0, "VIVO"),
    TANX(0, "TANX"),
    ZJ(0, "ZJ"),
    METEOR(0, "METEOR");

    private final int targetCode;
    private final String targetName;

    AdVersion(int targetCode, String targetName) {
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
