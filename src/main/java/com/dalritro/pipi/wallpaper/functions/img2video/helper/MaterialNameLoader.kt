/*
 * Sends a POST lookup for a material id, stores the returned name through I2VHelper, then resumes
 * the waiting continuation with that name. load is an extension on CoroutineScope, so it must be
 * called inside one.
 */
package com.dalritro.pipi.wallpaper.functions.img2video.helper

import com.drake.net.Post
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.RequestParams
import unnamed.StringDecoder

class MaterialNameLoader(
    private val id: String,
    private val cont: Continuation<String>,
) {
    // Requests the material by id, caches its name and hands the name to the waiting caller.
    suspend fun CoroutineScope.load() {
        val item = Post<I2VListItem>(
            StringDecoder.decode("XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG0VQQV1OVVcbRUBdR0t1VEZRRlxZWXBBeFY=")
        ) {
            // A non-numeric id such as "12a" is sent as 0.
            json(RequestParams(StringDecoder.decode("XVE=") to (id.toIntOrNull() ?: 0)))
        }.await()
        I2VHelper.storeMaterialName(id, item.materialName)
        cont.resumeWith(Result.success(item.materialName))
    }
}
