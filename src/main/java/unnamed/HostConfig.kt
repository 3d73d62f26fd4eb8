package unnamed

import com.quaronia.finevideo.http.RetrofitHelper

/**
 * 本壳接口的服务器地址：与主产品同一设置（清单的 API_BASE_URL meta-data）；未设置时为空，请求即失败
 */
class HostConfig {
    /** ConfigLoader's host config (the fetched answer): the hosts to pick from, extra hosts, enabled items. */
    @JvmField var hosts: List<String>? = null
    @JvmField var extraHosts: List<String>? = null
    @JvmField var items: List<String>? = null

    companion object {
        @JvmStatic
        fun getHost(): String = RetrofitHelper.baseUrl()
    }
}
