package com.dalritro.pipi.wallpaper.detail.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.adapter.EffectsDetailAdapter
import com.dalritro.pipi.wallpaper.detail.adapter.ImgChangeFaceDetailAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import unnamed.MaterialLoader

/**
 * 特效详情页：列表页点开的素材一页一个（打开在点的那个），视频换脸与对口型播放视频
 * （[EffectsDetailAdapter]），图片换脸显示封面（[ImgChangeFaceDetailAdapter]）；一项的按钮去选脸制作。
 * Written from its callers (the first commit has no file for it).
 */
class EffectsDetailAct : BaseActivity() {

    companion object {
        /** Intent 中特效素材信息的键 */
        val extraKey: String = EffectsDetailAct::class.java.name + ".extra"

        fun start(context: Context) {
            context.startActivity(Intent(context, EffectsDetailAct::class.java))
        }

        /** 列表页点开的素材列表，详情页从这里取 */
        private var materialList: MaterialListBean? = null

        fun getMaterialList(): MaterialListBean? = materialList

        /** 从列表页打开：记下素材列表，场景放进 Intent */
        fun start(context: Context, list: MaterialListBean, params: Params) {
            materialList = list
            context.startActivity(Intent(context, EffectsDetailAct::class.java).apply {
                putExtra(extraKey, params.scene)
            })
        }

        /** 以给定的 Intent（已指向本页）重新打开详情页 */
        fun restart(activity: Activity, intent: Intent) {
            activity.startActivity(intent)
        }
    }

    /** 打开详情页的参数：从哪个功能场景打开 */
    class Params(val scene: FunctionScene)

    /** Intent 中素材字段的键 */
    object materialKeys {
        val materialId: String = EffectsDetailAct::class.java.name + ".materialId"
    }

    override fun getLayoutId(): Int = R.layout.activity_effects_detail

    private var videoAdapter: EffectsDetailAdapter? = null

    override fun initViews() {
        super.initViews()
        // 从小组件打开：Intent 只带素材 id，按 id 取来这一个素材
        val materialId = intent.getStringExtra(materialKeys.materialId).orEmpty()
        if (materialId.isNotEmpty()) {
            MaterialLoader(null).loadMaterial(materialId) { showList(MaterialListBean(CategoryBean(), arrayListOf(it), 0)) }
        } else {
            showList(materialList ?: return)
        }
    }

    private fun showList(list: MaterialListBean) {
        val scene = intent.getSerializableExtra(extraKey) as? FunctionScene ?: FunctionScene.VIDEO_FACE_CHANGE
        val recyclerView = findViewById<RecyclerView>(R.id.rvDetail)
        recyclerView.layoutManager = LinearLayoutManager(this)
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        if (scene == FunctionScene.IMG_FACE_CHANGE) {
            recyclerView.adapter = ImgChangeFaceDetailAdapter(this).also { it.setList(list.dataList) }
        } else {
            recyclerView.adapter = EffectsDetailAdapter(this, scene).also {
                it.setList(list.dataList)
                videoAdapter = it
            }
        }
        recyclerView.scrollToPosition(list.pos)
        recyclerView.post { videoAdapter?.playCurrent() }
    }

    override fun onResume() {
        super.onResume()
        videoAdapter?.resume()
    }

    override fun onPause() {
        super.onPause()
        videoAdapter?.pause()
    }

    override fun onDestroy() {
        videoAdapter?.release()
        super.onDestroy()
    }
}
