// Stand-in for Volcengine AppLog's view-exposure tracker
// (com.bytedance.applog.exposure.ViewExposureManager, not served); the app only names it.
package com.bytedance.applog.exposure;

public class ViewExposureManager {
}
