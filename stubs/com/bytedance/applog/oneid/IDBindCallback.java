// Stand-in for Volcengine AppLog's ID-binding callback (com.bytedance.applog.oneid.IDBindCallback,
// not served); the app only names it.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
}
