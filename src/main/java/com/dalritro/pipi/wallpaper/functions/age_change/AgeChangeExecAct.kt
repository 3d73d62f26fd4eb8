package com.dalritro.pipi.wallpaper.functions.age_change

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.event_helper.SaveSuccessEventHelper
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.core.AgeChangeTaskBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.drake.net.Post
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppState
import unnamed.ImageLoader4
import unnamed.LoadingDialogHelper
import com.brimelor.wallpaper.utils.MediaSaveError
import unnamed.RemoteImageSaver
import unnamed.SaveCallback
import unnamed.StringDecoder
import unnamed.VipDialogHelper

/**
 * 变老/变年轻的制作页。第一次提交中没有它的文件：按调用方（详情页 [AgeChangeDetailAct] 以选好的图片和
 * 类型 [Type] 打开它）和旁边的部件写成：原图与几个年龄排成列表（[AgeListAdapter]），选中未做过的年龄时
 * 非会员先开会员（[AgeChangeExecCloseable] → [AgeChangeUnlockAction]），再把照片（Base64）和年龄发给
 * 服务器（Net，接口和字段名是隐藏字符串）制作（[AgeChangeExecTaskCallback]），结果显示在大图上；保存把
 * 显示的结果下载进相册，然后是 [SaveSuccessDialog]。
 */
class AgeChangeExecAct : BaseActivity() {

    /** 以 code 放进 Intent */
    enum class Type(val code: Int) {
        CHANGE_TO_YOUNG(0),
        CHANGE_TO_OLD(1);

        companion object {
            /** 不认识的 code 当作 CHANGE_TO_YOUNG，与详情页缺少 extra 时一样 */
            fun fromCode(code: Int): Type = values().firstOrNull { it.code == code } ?: CHANGE_TO_YOUNG
        }
    }

    companion object {
        val EXTRA_MEDIA = AgeChangeExecAct::class.java.name + ".media"

        /** 每种类型可选的年龄（原图之后） */
        private val YOUNG_AGES = intArrayOf(5, 10, 18)
        private val OLD_AGES = intArrayOf(50, 60, 70)

        fun start(context: Context, media: LocalMedia, type: Type) {
            context.startActivity(Intent(context, AgeChangeExecAct::class.java).apply {
                putExtra(EXTRA_MEDIA, media)
                putExtra(StringDecoder.decode("VVJdYUtIVA=="), type.code)
            })
        }

        /** 制作完成：选中并显示这一项的结果 */
        fun showResult(act: AgeChangeExecAct, bean: AgeChangeBean) {
            val position = act.adapter.data.indexOf(bean)
            if (position >= 0) act.select(position)
        }

        /** 一项已解锁：制作它 */
        fun onItemUnlocked(act: AgeChangeExecAct, position: Int) {
            act.adapter.getItemOrNull(position)?.let { act.make(it) }
        }
    }

    val adapter: AgeListAdapter by lazy(AgeChangeExecAdapterProvider)
    private var media: LocalMedia? = null
    private var type = Type.CHANGE_TO_YOUNG

    override fun getLayoutId(): Int = R.layout.activity_age_change_exec

    override fun initData() {
        media = intent.getParcelableExtra(EXTRA_MEDIA)
        type = Type.fromCode(intent.getIntExtra(StringDecoder.decode("VVJdYUtIVA=="), Type.CHANGE_TO_YOUNG.code))
        val items = mutableListOf(AgeChangeBean(0, 0, getString(R.string.q6_age_original), itemType = 0, isUnlock = true))
        (if (type == Type.CHANGE_TO_OLD) OLD_AGES else YOUNG_AGES).forEach {
            items.add(AgeChangeBean(R.drawable.q6_age_item, it, getString(R.string.q6_age_des, it)))
        }
        adapter.setList(items)
        showSelected()
    }

    override fun initWidgets() {
        findViewById<RecyclerView>(R.id.rvAge).apply {
            layoutManager = LinearLayoutManager(this@AgeChangeExecAct, RecyclerView.HORIZONTAL, false)
            adapter = this@AgeChangeExecAct.adapter
        }
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSave).setOnClickListener { save() }
    }

    private fun onItemClick(position: Int) {
        val bean = adapter.getItemOrNull(position) ?: return
        when {
            bean.itemType == 0 || bean.ageChangeTaskBean != null -> select(position)
            bean.isUnlock || AppState.isVip() -> make(bean)
            else -> VipDialogHelper.showVipDialog(
                this,
                VipViewCommon.Params(VipViewCommon.GrantScene.FUNCTION_UNLOCK, scene(), bean),
                AgeChangeExecCloseable(AgeChangeUnlockAction(bean, this, position))
            )
        }
    }

    private fun scene() = if (type == Type.CHANGE_TO_OLD) FunctionScene.AGE_CHANGE_OLD else FunctionScene.AGE_CHANGE_YOUNG

    private fun select(position: Int) {
        val old = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(position)
        showSelected()
    }

    /** 大图：选中项的结果，原图项（或还没有结果）时是照片 */
    private fun showSelected() {
        val result = adapter.getItemOrNull(adapter.selectedPosition)?.ageChangeTaskBean?.resultUrl
        ImageLoader4.with(this).load(result ?: media?.path).into(findViewById(R.id.imgPhoto))
    }

    private fun make(bean: AgeChangeBean) {
        val callback = AgeChangeExecTaskCallback(bean, this)
        LoadingDialogHelper.show()
        lifecycleScope.launch {
            try {
                val photo = withContext(Dispatchers.IO) {
                    val m = media ?: throw IllegalStateException("no photo")
                    val file = m.cacheFileName ?: m.realPath
                    val bytes = if (file != null) File(file).readBytes()
                    else contentResolver.openInputStream(Uri.parse(m.path))!!.use { it.readBytes() }
                    Base64.encodeToString(bytes, Base64.NO_WRAP)
                }
                val result = Post<AgeChangeTaskBean>(StringDecoder.decode("")) {
                    converter = com.brimelor.base.tc.JsonConverter()
                    param(StringDecoder.decode(""), photo)
                    param(StringDecoder.decode(""), bean.age)
                    param(StringDecoder.decode(""), type.code)
                }.await()
                if (result.resultUrl.isEmpty()) callback.onFailure(TaskError.TASK_EXECUTE_FAILED) else callback.onSuccess(result)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onFailure(TaskError.TASK_EXECUTE_FAILED)
            }
        }
    }

    /** 保存选中的结果；原图项不保存 */
    private fun save() {
        val bean = adapter.getItemOrNull(adapter.selectedPosition) ?: return
        val url = bean.ageChangeTaskBean?.resultUrl ?: run {
            ToastUtils.showShort(R.string.q6_age_choose)
            return
        }
        val saveButton = findViewById<TextView>(R.id.tvSave)
        saveButton.isEnabled = false
        RemoteImageSaver.saveImage(this, url, object : SaveCallback {
            override fun onSuccess() {
                saveButton.isEnabled = true
                SaveSuccessDialog.show(this@AgeChangeExecAct, SaveSuccessEventHelper().apply {
                    ageId = bean.age.toString()
                    unlockScene = scene().name
                })
            }

            override fun onError(error: MediaSaveError) {
                saveButton.isEnabled = true
                ToastUtils.showShort(R.string.q6_age_save_failed)
            }
        })
    }
}
