package unnamed

import com.blankj.utilcode.util.AppUtils
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BaseRequest

/**
 * 每个 Net 请求发出前加上应用的公共请求头：版本号与渠道
 */
class AppRequestInterceptor : RequestInterceptor {
    override fun interceptor(request: BaseRequest) {
        request.setHeader("versionCode", AppUtils.getAppVersionCode().toString())
        request.setHeader("channel", FeatureFlags.getChannel())
    }
}
