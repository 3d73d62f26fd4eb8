/*
 * Loads category tabs over the network and exposes them as read-only LiveData; callers run
 * fetchTabList and observe tabList, which gets the parsed list or, on failure, an empty one.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drake.net.utils.scopeNetLife
import com.drake.net.Post
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import unnamed.RequestParamsBody
import com.brimelor.wallpaper.networkv2.SerializationConverter
import unnamed.StringDecoder

class LastNameAvatarListActVM : ViewModel() {

    /**
     * Only this class writes the list; outside code reads it through tabList.
     */
    private val _tabList = MutableLiveData<List<CategoryBean>>()
    val tabList: LiveData<List<CategoryBean>>
        get() = _tabList

    fun fetchTabList() {
        scopeNetLife {
            // The response is parsed into the list by SerializationConverter and awaited before
            // posting.
            val combineList = Post<List<CategoryBean>>(StringDecoder.decode("XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG1xWUVdAHlFVQFBfWkBBfVtHQA==")) {
                converter = SerializationConverter()
                body = RequestParamsBody(StringDecoder.decode("WVpcUF57XlZR") to StringDecoder.decode("BQUA"))
            }.await()
            _tabList.postValue(combineList)
        }.catch {
            // On any caught error, observers get an empty list instead of no update.
            _tabList.postValue(emptyList())
        }
    }
    companion object {
        private val s = StringDecoder.decode("BQUA")
    }
}
