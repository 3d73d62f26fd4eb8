/*
 * Supplies an EffectsDetailAct with a MaterialListBean chosen by how the screen was started. For
 * the first-launch and widget starts it shows the loading dialog and sends a request through
 * RequestSender2. On success it parses one field of the JSON reply with GsonUtils, wraps the
 * materials with a CategoryBean and passes the result to the caller's callback. Other starts reuse
 * the list EffectsDetailAct already holds, without a request. The callback runs at most once per
 * call and does not run on error, on an unparsable reply or when no list is available, so callers
 * must not wait on it.
 */
package unnamed

import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import com.dalritro.pipi.wallpaper.widget.elments.quick_entry.MaterialWidgetBean
import org.json.JSONObject

class MaterialSceneLoader(mAct: EffectsDetailAct) {

    /**
     * 根据场景加载物料数据并回调
     */
    fun loadMaterialForScene(
        scene: EffectsDetailAct.StartScene,
        intent: Intent,
        callback: (MaterialListBean) -> Unit
    ) {
        // Each branch decides where the list comes from and whether the loading dialog appears.
        // Only the two network branches show it, so every exit path in those branches must dismiss
        // it.
        when (scene) {
            EffectsDetailAct.StartScene.FIRST_LAUNCH -> {
                LoadingDialogHelper.show()
                val requestSender2 = RequestSender2()
                requestSender2.requestPasswordReset(object : ConfigFetcher.ResponseListener {
                    override fun onSuccess(result: JSONObject?) {
                        // The dialog is dismissed before any parsing, so it closes even when the
                        // reply is null, the bean can't be built or the exception below is thrown.
                        LoadingDialogHelper.dismiss()
                        if (result != null) {
                            val optString = result.optString(
                                StringDecoder.decode("UFRMVA==")
                            )
                            val bean =
                                GsonUtils.fromJson(optString, MaterialWidgetBean::class.java)
                            // A null bean ends the call silently, and the callback is not invoked.
                            if (bean != null) {
                                var arrayList: ArrayList<MaterialBean>? = null
                                if (bean.getMaterialList() != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    arrayList =
                                        bean.getMaterialList()!!.toMutableList() as ArrayList<MaterialBean>
                                }
                                // arrayList is null only when getMaterialList() returned null. A
                                // missing list is thrown as an error from inside onSuccess instead
                                // of producing an empty MaterialListBean.
                                if (arrayList == null) {
                                    throw NullPointerException(
                                        StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFF9ZQ1MWREZdWBt5R0BZSH5dR0EEVl1VH0hSTFgWRVtIWBxDVVlURVNIVEAaXFpVUBxaVFNaGnhZQVdKWFNYdlBZWwxDEVlbQFlRWxxbXl5YUVZMXF1WQhxgTUVddF5RUEFRR35MG3NKQ1NNeFxLQQ5bXl8aTlNAWBxIWEJdGkJZWV5IUEJRRhtQWl9dH1BRVVsWeFNMVEBdVVl6UFNWDxJJ")
                                    )
                                }
                                // Here the category name and code come from the reply itself. The
                                // widget branch takes them from the Intent instead.
                                val categoryBean = CategoryBean()
                                categoryBean.setCategoryName(bean.getCategoryName())
                                categoryBean.setCategoryCode(bean.getCategoryCode())
                                callback.invoke(
                                    MaterialListBean(
                                        categoryBean,
                                        arrayList,
                                        0
                                    )
                                )
                            }
                        }
                    }

                    // Only the dialog is closed. There is no callback and no retry, so the caller
                    // receives nothing on failure.
                    override fun onError(result: JSONObject?) {
                        LoadingDialogHelper.dismiss()
                    }
                })
            }

            EffectsDetailAct.StartScene.WIDGET -> {
                LoadingDialogHelper.show()
                // The id is read with the activity's own extra key. The category extras read next
                // may be absent, in which case the CategoryBean built later gets null fields.
                val gid = intent.getStringExtra(EffectsDetailAct.getExtraKeyId())
                val categoryCode =
                    intent.getStringExtra(StringDecoder.decode(""))
                val categoryName =
                    intent.getStringExtra(StringDecoder.decode(""))
                // A null or empty id skips the request entirely. The dialog shown above is closed
                // at once, and the callback never runs.
                if (!TextUtils.isEmpty(gid)) {
                    val json = JSONObject()
                    json.put(StringDecoder.decode(""), gid)
                    val requestSender2 = RequestSender2()
                    requestSender2.sendAccount(json, object : ConfigFetcher.ResponseListener {
                        override fun onSuccess(result: JSONObject?) {
                            LoadingDialogHelper.dismiss()
                            if (result != null) {
                                val optString = result.optString(
                                    StringDecoder.decode("UFRMVA==")
                                )
                                val convert = GsonUtils.fromJson(
                                    optString,
                                    MaterialBean::class.java
                                )
                                if (convert != null) {
                                    // The reply is parsed as a single MaterialBean, so this list
                                    // always has exactly one element.
                                    val arrayList = arrayListOf(convert)
                                    val categoryBean = CategoryBean()
                                    categoryBean.setCategoryName(categoryName)
                                    categoryBean.setCategoryCode(categoryCode)
                                    callback.invoke(
                                        MaterialListBean(
                                            categoryBean,
                                            arrayList,
                                            0
                                        )
                                    )
                                }
                            }
                        }

                        override fun onError(result: JSONObject?) {
                            LoadingDialogHelper.dismiss()
                        }
                    })
                } else {
                    LoadingDialogHelper.dismiss()
                }
            }

            else -> {
                // This path makes no request and shows no dialog. The callback runs synchronously
                // with the list EffectsDetailAct already holds, or not at all when that list is
                // null.
                val mMaterialList = EffectsDetailAct.getMaterialList()
                if (mMaterialList != null) {
                    callback.invoke(mMaterialList)
                }
            }
        }
    }
}
