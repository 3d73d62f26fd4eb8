package com.quaronia.finevideo.module.aieffect.common.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.allagegeneration.AIEffectAllAgeGenerationEditActivity
import com.quaronia.finevideo.module.aieffect.cartoon.AIEffectCartoonEditActivity
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.convertphoto.AIEffectConvertPhotoEditActivity
import com.quaronia.finevideo.module.aieffect.facepretty.AIEffectFacePrettyEditActivity
import com.quaronia.finevideo.module.aieffect.gender.AIEffectSwapGenderEditActivity
import com.quaronia.finevideo.module.aieffect.hairstyle.page.AIEffectHairStyleEditActivity
import com.quaronia.finevideo.module.aieffect.styletrans.AIEffectStyleTransEditActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import java.io.File
import java.lang.reflect.ParameterizedType
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * The edit page the AI photo effects share (not in the first commit; written from its subclasses and
 * their view model): it asks for a photo at once (the picker, request 1028), lists the effect's
 * styles (the first, "original", shows the photo itself) and asks the view model for the style
 * tapped. A locked style is unlocked first for a non-member (by reward video or VIP, request 1041);
 * the result is shown, and the confirm button saves it to the gallery. A failed or refused request
 * shows its message and keeps the page.
 */
abstract class AIEffectCommonEditActivity<VB : ViewBinding, VM : AIEffectCommonViewModel> : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy {
        (typeArguments()[0] as Class<VB>).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy { ViewModelProvider(this).get(typeArguments()[1] as Class<VM>) }

    @JvmName("bindingOf")
    fun getBinding(): VB = binding

    val viewBind: VB get() = binding

    abstract fun getProgressContainer(): ViewGroup
    abstract fun getProgressBar(): ProgressBar
    abstract fun getProgressText(): TextView
    abstract fun getConfirmButton(): TextView
    abstract fun getToolbarBinding(): LayoutToolbarBinding
    abstract fun getClassifyRecyclerView(): RecyclerView
    abstract fun getCoverImageView(): ImageView

    private val adapter = ClassifyAdapter()

    private fun typeArguments(): Array<java.lang.reflect.Type> {
        var type: Class<*> = javaClass
        while (true) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == AIEffectCommonEditActivity::class.java) {
                return superType.actualTypeArguments
            }
            type = type.superclass
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getToolbarBinding().ivBack.setOnClickListener { finish() }
        getToolbarBinding().tvTitle.text = AIEffectCommonViewModel.actionName(viewModel.createEmptyItem().actionType)
        getClassifyRecyclerView().layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getClassifyRecyclerView().adapter = adapter
        getProgressBar().isIndeterminate = true
        getConfirmButton().setOnClickListener {
            if (!hasPhoto()) pickPhoto() else if (!viewModel.isConverting()) viewModel.saveCurrentImage()
        }
        viewModel.getClassifyItems().observe(this) { adapter.items = it; adapter.notifyDataSetChanged() }
        viewModel.getSelectedIndexLiveData().observe(this) { adapter.selected = it; adapter.notifyDataSetChanged() }
        viewModel.getLoadingLiveData().observe(this) {
            getProgressContainer().visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.getMessageLiveData().observe(this) { if (it.isNotEmpty()) ToastHelper.show(it, this) }
        viewModel.getResultPathLiveData().observe(this) { showResult(it) }
        viewModel.getLockTypeLiveData().observe(this) { unlock(it) }
        viewModel.getSaveStateLiveData().observe(this) {
            ToastHelper.show(if (it == VolcEngineSaveState.FAILED) R.string.q3_ai_effect_save_failed else R.string.q3_ai_effect_saved, this)
        }
        viewModel.updateTrackInfo(intent.getSerializableExtra(EXTRA_TRACK_INFO) as? AIEffectTrackInfo)
        viewModel.restoreFromIntent(intent)
        if (savedInstanceState == null) pickPhoto()
    }

    private fun hasPhoto() = viewModel.getResultPath(AIEffectCommonViewModel.TEMP_IMAGE_KEY).isNotEmpty()

    private fun pickPhoto() = SelectMaterialActivity.start(this, 1)

    /** The photo or a result, both Base64. */
    private fun showResult(base64: String) {
        val bytes = try { Base64.decode(base64, Base64.NO_WRAP) } catch (e: IllegalArgumentException) { return }
        getCoverImageView().setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    private fun onItemClick(item: AIEffectClassifyInfoItem) {
        if (!hasPhoto()) {
            pickPhoto()
            return
        }
        if (viewModel.isConverting()) return
        viewModel.trackTemplateSelect(AIEffectCommonViewModel.actionName(item.actionType), item.name, item.lockType)
        viewModel.selectItem(item)
    }

    /** The unlock the style's lock type asks for: a reward video (or VIP) for 1, VIP otherwise. */
    private fun unlock(lockType: Int) {
        if (lockType == 1) {
            VipOrAdUnLockPageActivity.start(this, viewModel.tag, viewModel.getSelectedIndexLiveData().value ?: 0,
                VideoEffectTrackInfo.fromAiEffectTrackInfo(viewModel.trackInfo))
        } else {
            VipActivity.LAUNCHER.start(this, "", viewModel.tag, 1041, 0)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1041) {
            viewModel.refreshSelection()
        } else if (requestCode == 1028) {
            val file = data?.getSerializableExtra(StringDecoder.decode("", "")) as? LocalFile ?: return
            val photo = File(file.path)
            if (!photo.isFile) return
            viewModel.saveResultPath(Base64.encodeToString(photo.readBytes(), Base64.NO_WRAP))
        }
    }

    private inner class ClassifyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<AIEffectClassifyInfoItem> = emptyList()
        var selected = 0

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_ai_effect_classify, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView as TextView
            view.text = if (position == 0) getString(R.string.q3_ai_effect_original) else item.name
            view.setBackgroundResource(if (position == selected) R.color.q3_ai_effect_item_selected else R.color.q3_ai_effect_item)
            view.setOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        const val EXTRA_TRACK_INFO = "ai_effect_track_info"

        /** The edit page of an effect's action type, or null for an action with none. */
        fun pageOf(actionType: Int): Class<out Activity>? = when (actionType) {
            1 -> AIEffectCartoonEditActivity::class.java
            2 -> AIEffectFacePrettyEditActivity::class.java
            3 -> AIEffectAllAgeGenerationEditActivity::class.java
            4 -> AIEffectConvertPhotoEditActivity::class.java
            6 -> AIEffectSwapGenderEditActivity::class.java
            7 -> AIEffectHairStyleEditActivity::class.java
            9 -> AIEffectStyleTransEditActivity::class.java
            else -> null
        }

        /** Opens the edit page of actionType with the styles to offer (the page asks the server when there are none). */
        fun start(context: Context, actionType: Int, items: ArrayList<AIEffectClassifyInfoItem>, trackInfo: AIEffectTrackInfo) {
            val page = pageOf(actionType) ?: return
            context.startActivity(Intent(context, page)
                .putParcelableArrayListExtra(StringDecoder.decode("", ""), items)
                .putExtra(EXTRA_TRACK_INFO, trackInfo))
        }
    }
}
