package unnamed

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.HomeBannerBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import org.json.JSONObject

class MaterialLoader(var listener: LoadListener?) {

    private val cache = HashMap<String, MaterialBean>(8)

    fun loadMaterial(materialId: String, mu: ClickCallback<MaterialBean, Unit>) {
        if (TextUtils.isEmpty(materialId)) return
        if (cache.containsKey(materialId)) {
            val material = cache[materialId]
            if (material != null) {
                mu.invoke(material)
                return
            }
        }
        LoadingDialogHelper.show()
        val body = JSONObject()
        body.put(StringDecoder.decode(""), materialId)
        RequestSender2().sendAccount(body, object : RequestTypes.Callback2 {
            override fun onSuccess(response: JSONObject?) {
                LoadingDialogHelper.dismiss()
                val data = response?.optString(StringDecoder.decode("")) ?: return
                val material = GsonUtils.fromJson(data, MaterialBean::class.java) ?: return
                mu.invoke(material)
                cache[materialId] = material
            }

            override fun onError(response: JSONObject?) {
                LoadingDialogHelper.dismiss()
            }
        })
    }

    fun loadCategoryMaterials(
        bean: CategoryBean,
        skip: Int,
        limit: Int = 10,
        isSupport: Boolean = false
    ) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), bean.modelCode ?: "")
        body.put(StringDecoder.decode(""), bean.categoryCode ?: "")
        body.put(StringDecoder.decode(""), skip)
        body.put(StringDecoder.decode(""), limit)
        body.put(StringDecoder.decode(""), if (isSupport) 1 else 0)
        MaterialApi.instance.fetchCategoryMaterials(body, object : RequestTypes.Callback2 {
            override fun onSuccess(response: JSONObject?) {
                var array = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                    response?.optString(StringDecoder.decode("")), GsonUtils.getListType(MaterialBean::class.java)
                )
                if (array == null) array = arrayListOf()
                (listener as? MaterialCallback)?.let { callBack ->
                    val results = arrayListOf<MaterialBean>()
                    results.addAll(array)
                    callBack.onDataLoaded(results)
                } ?: return
            }

            override fun onError(response: JSONObject?) {
                listener?.onLoadError()
            }
        })
    }

    fun loadBanners(materialId: String) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), materialId)
        MaterialApi.instance.fetchBanners(body, object : RequestTypes.Callback2 {
            override fun onSuccess(response: JSONObject?) {
                val array = GsonUtils.fromJson<ArrayList<HomeBannerBean>>(
                    response?.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(HomeBannerBean::class.java)
                )
                (listener as? MaterialCallback)?.let { callBack ->
                    callBack.onBannersLoaded(array)
                } ?: return
            }

            override fun onError(response: JSONObject?) {

            }
        })
    }

    fun loadCategories(materialId: String) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), materialId)
        MaterialApi.instance.fetchCategories(body, object : RequestTypes.Callback2 {
            override fun onSuccess(response: JSONObject?) {
                val array = GsonUtils.fromJson<ArrayList<CategoryBean>>(
                    response?.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(CategoryBean::class.java)
                )
                (listener as? CategoryCallback)?.let { callBack ->
                    callBack.onCategoriesLoaded(array ?: arrayListOf())
                } ?: return
            }

            override fun onError(response: JSONObject?) {
                listener?.onLoadError()
            }
        })
    }

    fun loadMaterials(materialId: String, skip: Int, limit: Int = 10) {
        val body = JSONObject()
        body.put(StringDecoder.decode(""), skip)
        body.put(StringDecoder.decode(""), limit)
        body.put(StringDecoder.decode(""), materialId)
        MaterialApi.instance.fetchMaterials(body, object : RequestTypes.Callback2 {
            override fun onSuccess(response: JSONObject?) {
                val array = GsonUtils.fromJson<ArrayList<MaterialBean>>(
                    response?.optString(StringDecoder.decode("")),
                    GsonUtils.getListType(MaterialBean::class.java)
                )
                (listener as? MaterialCallback)?.let { callBack ->
                    val results = arrayListOf<MaterialBean>()
                    results.addAll(array ?: arrayListOf())
                    callBack.onDataLoaded(results)
                } ?: return
            }

            override fun onError(response: JSONObject?) {
                listener?.onLoadError()
            }
        })
    }

}
