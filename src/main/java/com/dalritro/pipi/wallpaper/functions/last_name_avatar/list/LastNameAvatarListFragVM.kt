package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import unnamed.ParamMap
import unnamed.StringDecoder

class LastNameAvatarListFragVM : ViewModel() {
    var lastName = ""
    var keyword = ""

    suspend fun fetchList(page: Int): Pair<List<LastNameAvatarMaterial>, Boolean> =
        suspendCoroutine { cont ->
            scopeNetLife {
                val data = Post<List<LastNameAvatarMaterial>>(
                    StringDecoder.decode("")
                ) {
                    json(
                        ParamMap(
                            StringDecoder.decode("") to keyword,
                            StringDecoder.decode("") to "",
                            StringDecoder.decode("") to 0,
                            StringDecoder.decode("") to requestTag,
                            StringDecoder.decode("") to page,
                            StringDecoder.decode("") to pageSize
                        )
                    )
                }.await()

                // A full page means more items may follow
                cont.resume(data to (data.size >= pageSize))
            }.catch {
                cont.resume(listOf<LastNameAvatarMaterial>() to false)
            }.finally {
                if (it is CancellationException) cont.resume(listOf<LastNameAvatarMaterial>() to false)
            }
        }

    companion object {
        private const val pageSize = 10
        private val requestTag = StringDecoder.decode("")
    }
}
