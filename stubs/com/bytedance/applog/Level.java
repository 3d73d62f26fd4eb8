// Stand-in for Volcengine AppLog's log level type (com.bytedance.applog.Level, not served); the
// app only names it.
package com.bytedance.applog;

public enum Level {
}
