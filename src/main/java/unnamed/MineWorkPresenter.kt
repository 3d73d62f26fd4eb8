package unnamed

import com.blankj.utilcode.util.GsonUtils
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBean
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import org.json.JSONObject

class MineWorkPresenter(
    private val bv: BaseView
) {
    //获取作品列表
    fun fetchMineWorks(afterId: String, pageNumber: Int, pageSize: Int) {
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode(""), afterId)
        jsonObject.put(StringDecoder.decode(""), pageNumber)
        jsonObject.put(StringDecoder.decode(""), pageSize)

        ApiClient2.collectWork(
            jsonObject,
            object : ConfigFetcher.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    //解析数据
                    val dataBean = json?.let {
                        GsonUtils.fromJson<List<MineWorkBean>>(
                            it.optString(StringDecoder.decode("")),
                            GsonUtils.getListType(MineWorkBean::class.java)
                        )
                    } ?: java.util.ArrayList()

                    if (bv is MineWorkView) {
                        val wrapperList: ArrayList<MineWorkBeanWrapper> = java.util.ArrayList()
                        for (item in dataBean) {
                            wrapperList.add(MineWorkBeanWrapper(item))
                        }
                        bv.showWorks(wrapperList)
                    }
                }

                override fun onError(response: JSONObject?) {
                    bv.onDeleteResult(100)
                }
            })
    }

    fun uploadMineWorks(list: List<MineWorkBean>) {
        ApiClient2.deleteWorks(
            list,
            object : ConfigFetcher.ResponseListener {
                override fun onSuccess(json: JSONObject?) {
                    if (bv is MineWorkView) {
                        bv.resetToFirstPage()
                    }
                }

                override fun onError(response: JSONObject?) {
                    bv.onDeleteResult(200)
                }
            })
    }
}
