package com.talratra.guang.adcore.ad.loader.config;

/**
 * Stand-in for the ad mediation SDK's bean of one product-id-to-position mapping (not served):
 * AdPositionConfigManager reads a list of them from the server's JSON and hands it on unread.
 */
public class AdProdID2PosAdIDBean {
}
