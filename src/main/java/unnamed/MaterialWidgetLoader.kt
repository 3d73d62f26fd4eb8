package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean
import org.json.JSONObject

/**
 * 快捷入口挂件的素材：一个分类及其素材。[refresh] 为 false 时先用上次拉到的，
 * 为 true（“换一换”）或没有时向服务端要下一组，拉到后记下。
 */
object MaterialWidgetLoader {

    @JvmField
    val KEY_MATERIAL = MaterialWidgetLoader::class.java.name + ".material"

    fun loadMaterialData(refresh: Boolean, callback: (MaterialWidgetBean) -> Unit) {
        if (!refresh) {
            val saved = SPUtils.getInstance().getString(KEY_MATERIAL)
            if (saved.isNotEmpty()) {
                callback(GsonUtils.fromJson(saved, MaterialWidgetBean::class.java))
                return
            }
        }
        RequestSender2().fetchWidgetMaterial(object : ConfigFetcher.ResponseListener {
            override fun onSuccess(json: JSONObject?) {
                val data = json?.optString(StringDecoder.decode("")) ?: return
                val bean = GsonUtils.fromJson(data, MaterialWidgetBean::class.java) ?: return
                SPUtils.getInstance().put(KEY_MATERIAL, GsonUtils.toJson(bean))
                callback(bean)
            }

            override fun onError(json: JSONObject?) {
            }
        })
    }
}
