/*
 * Fetches one page of image-to-video task items with a POST request and turns the Net scope's
 * callbacks into a suspend function. fetchList waits until the scope resumes it, either with the
 * received list and a has-next flag, or with an empty list and false when the request fails or
 * ends in cancellation.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.vm

import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import unnamed.JsonParams
import unnamed.StringDecoder

/**
 * 图生视频任务列表 ViewModel
 *
 * 分页规则:
 *  - pageSize = 10
 *  - 收到数据 >= pageSize 视为还有下一页,< pageSize 视为最后一页
 *  - 即最后一页的容量可以小于 10
 *
 * 使用 Net 框架的 `scopeNetLife` 发起请求,生命周期绑定到 ViewModel
 */
class I2VListVM : ViewModel() {

    /**
     * Decoded once for each ViewModel instance when it is built.
     */
    val tag = StringDecoder.decode("07uR04Gt2JOB")

    /** 返回 (列表, 是否还有下一页) */
    suspend fun fetchList(page: Int): Pair<List<I2VListItem>, Boolean> =
        suspendCoroutine { cont ->
            scopeNetLife {
                // The endpoint string is decoded on every call, and await suspends inside
                // scopeNetLife until the parsed list arrives.
                val data = Post<List<I2VListItem>>(
                    StringDecoder.decode("XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG0VQQV1OVVcbWVBMUEBRUF54XUZM")
                ) {
                    // The JSON body carries the requested page number and PAGE_SIZE under two
                    // decoded key names.
                    json(
                        JsonParams(
                            StringDecoder.decode("RFRfUHxX") to page,
                            StringDecoder.decode("RFRfUGFRS1c=") to PAGE_SIZE
                        )
                    )
                }.await()
                // 收到数据 >= PAGE_SIZE 视为还有下一页
                val hasNext = data.size >= PAGE_SIZE
                // For example, 10 items give hasNext = true and 7 items give false.
                cont.resume(data to hasNext)
            }.catch {
                // 请求失败时返回空列表 + 无下一页
                cont.resume(emptyList<I2VListItem>() to false)
            }.finally {
                // On cancellation, the waiting caller still resumes with an empty page instead of
                // staying suspended.
                if (it is CancellationException) cont.resume(emptyList<I2VListItem>() to false)
            }
        }

    companion object {
        /**
         * This value sets both the requested page size and the has-next threshold.
         */
        private const val PAGE_SIZE = 10
    }
}
