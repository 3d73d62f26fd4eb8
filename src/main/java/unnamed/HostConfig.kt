package unnamed

import com.quaronia.finevideo.http.RetrofitHelper

/**
 * 本壳接口的服务器地址：与主产品同一设置（清单的 API_BASE_URL meta-data）；未设置时为空，请求即失败
 */
object HostConfig {
    fun getHost(): String = RetrofitHelper.baseUrl()
}
