package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottleClickListener
import com.dalritro.pipi.wallpaper.databinding.ActivityHairChangeExecBinding
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.HairChangeMakingLoading
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.SaveSuccessDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual.HairChangeManualDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppState
import unnamed.Closeable
import unnamed.ImageLoader2
import unnamed.LoadingDialogHelper
import unnamed.PageTagHelper
import unnamed.StringDecoder
import unnamed.StringUtils
import unnamed.VipDialogHelper

class HairChangeExecVBAct : BaseNatureActivity<ActivityHairChangeExecBinding, HairChangeExecVM>() {

    companion object {
        private val DEBOUNCE_KEY = StringDecoder.decode("")

        @JvmField
        val EXTRA_GENDER = StringDecoder.decode("")

        fun start(context: Context, localMedia: LocalMedia, gender: GenderEnum, pageTag: PageTag) {
            val intent = Intent(context, HairChangeExecVBAct::class.java)
            PageTagHelper.putPageTag(intent, pageTag)
            intent.putExtra(StringDecoder.decode(""), localMedia)
            intent.putExtra(StringDecoder.decode(""), gender)
            context.startActivity(intent)
        }
    }

    private var manualDialogCount = 0

    /**
     * 分级视图助手，在 initView() 中初始化。
     */
    private lateinit var viewHelper: ChangeHairViewHelper

    // ── initView ───────────────────────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.parseIntent(intent)
        viewModel.saveEvent(
            StringDecoder.decode(""),
            actionType = StringDecoder.decode("")
        )
        viewHelper = ChangeHairViewHelper(this, binding, viewModel.getTestGroupHolder())
        viewHelper.setupTestGroupView()
        viewHelper.startPulseAnimation()

        viewHelper.onHideCallback = { hideResultViews() }

        // 加载原图到预览区
        ImageLoader2.loadLocal(binding.ivOrigin, viewModel.getSelectedMedia()?.cacheFileName ?: "", 0)

        loadHairImage(1)

        // 默认选中第 1 级
        viewHelper.applyLevel(1)

        binding.ivBack.setOnClickListener { onBackPressed() }

        binding.tabLevel1.setOnClickListener {
            if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300)) return@setOnClickListener
            if (viewModel.isTestGroupEnabled()) {
                val currentName = viewModel.getTestGroupHolder().getCurrentResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.getTestGroupHolder().getCurrentResult(1)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                viewModel.getTestGroupHolder().selectedType = 1
                hideResultViews()
            } else {
                val currentName = viewModel.normalHolder.getResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.normalHolder.getResult(1)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                loadHairImage(1)
            }
            viewHelper.applyLevel(1)
        }

        binding.tabLevel2.setOnClickListener {
            if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300)) return@setOnClickListener
            if (viewModel.isTestGroupEnabled()) {
                val currentName = viewModel.getTestGroupHolder().getCurrentResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.getTestGroupHolder().getCurrentResult(2)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                viewModel.getTestGroupHolder().selectedType = 2
                hideResultViews()
            } else {
                val currentName = viewModel.normalHolder.getResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.normalHolder.getResult(2)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                loadHairImage(2)
            }
            viewHelper.applyLevel(2)
        }

        binding.tabLevel3.setOnClickListener {
            if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 300)) return@setOnClickListener
            if (viewModel.isTestGroupEnabled()) {
                val currentName = viewModel.getTestGroupHolder().getCurrentResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.getTestGroupHolder().getCurrentResult(3)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                viewModel.getTestGroupHolder().selectedType = 3
                hideResultViews()
            } else {
                val currentName = viewModel.normalHolder.getResult(viewHelper.level)?.name ?: ""
                val targetName = viewModel.normalHolder.getResult(3)?.name ?: ""
                viewModel.saveEvent(
                    if (isEditPanelShown()) StringDecoder.decode("")
                    else StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""),
                    currentName,
                    if (StringUtils.isNotEmpty(targetName)) StringDecoder.decode("")
                    else StringDecoder.decode("")
                )
                loadHairImage(3)
            }
            viewHelper.applyLevel(3)
        }

        binding.btnCompare.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN ->
                    ImageLoader2.loadLocal(binding.ivResult, viewModel.getSelectedMedia()?.cacheFileName ?: "", 0)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (viewModel.isTestGroupEnabled()) {
                        val selected = viewModel.getTestGroupHolder().getSelectedResult()
                        if (selected != null) {
                            if (selected.resultUrl.isEmpty()) {
                                ImageLoader2.loadLocal(binding.ivResult, viewModel.getSelectedMedia()?.realPath ?: "", 0)
                            } else {
                                ImageLoader2.loadUrl(binding.ivResult, selected.resultUrl, 0)
                            }
                        }
                    } else {
                        ImageLoader2.loadUrl(binding.ivResult, viewModel.normalHolder.getSourceUrl() ?: "", 0)
                    }
                }
            }
            true
        }

        binding.ivMake.setThrottleClickListener {
            viewModel.saveEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
            if (viewModel.isTestGroupEnabled()) {
                if (viewHelper.isPanelShowing()) {
                    // 非会员先弹出解锁页，解锁后再应用所选素材
                    if (!AppState.isVip()) {
                        VipDialogHelper.showVipDialog(
                            this,
                            VipViewCommon.Params(
                                VipViewCommon.GrantScene.FUNCTION_UNLOCK,
                                FunctionScene.HAIR_CHANGE,
                                viewModel.getTestGroupHolder().getHairChangeBean()
                            ),
                            object : Closeable {
                                override fun onGrantSuccess() {
                                    viewModel.getTestGroupHolder().getSelectedMaterial()?.let {
                                        viewModel.unlockWithMaterialId(it)
                                    }
                                }
                            }
                        )
                        return@setThrottleClickListener
                    }
                    viewModel.getTestGroupHolder().getSelectedMaterial()?.let {
                        viewModel.unlockWithMaterialId(it)
                    }
                } else {
                    viewHelper.showPanel()
                }
                return@setThrottleClickListener
            }
            if (StringUtils.isNotEmpty(viewModel.normalHolder.getSourceUrl())) {
                loadHairImage(viewModel.normalHolder.selectType)
                return@setThrottleClickListener
            }
            viewModel.startHairChange(viewModel.normalHolder.selectType)
        }

        // 保存结果图
        binding.btnSave.setOnClickListener {
            LoadingDialogHelper.show(StringDecoder.decode(""))
            viewModel.saveImage(this)
        }

        viewModel.getLoadingLiveData().observe(this) { isLoading ->
            if (!isLoading) {
                HairChangeMakingLoading.dismiss()
                return@observe
            }
            val hairChangeBean = if (viewModel.isTestGroupEnabled()) {
                viewModel.getTestGroupHolder().getHairChangeBean()
            } else {
                viewModel.normalHolder.getHairChangeBean()
            }
            HairChangeMakingLoading.show(
                this,
                HairChangeMakingLoading.ParamsBean(
                    viewModel.getSelectedMedia(),
                    hairChangeBean,
                    false,
                    PageTag(""),
                    viewModel.getGender().code
                ),
                object : HairChangeMakingLoading.LoadingCallback {
                    override fun onConfirm() {
                        viewModel.saveResultLiveDataReset()
                    }
                }
            )
        }

        viewModel.getStateLiveData().observe(this) {
            showResultViews()
            if (viewModel.isTestGroupEnabled()) {
                val result = viewModel.getTestGroupHolder().getSelectedResult()
                if (result != null) {
                    viewModel.saveEvent(
                        StringDecoder.decode(""),
                        actionType = StringDecoder.decode(""),
                        contentName = result.name
                    )
                    if (result.resultUrl.isEmpty()) {
                        ImageLoader2.loadLocal(binding.ivResult, viewModel.getSelectedMedia()?.realPath ?: "", 0)
                    } else {
                        ImageLoader2.loadUrl(binding.ivResult, result.resultUrl, 0)
                    }
                }
            } else {
                ImageLoader2.loadUrl(binding.ivResult, viewModel.normalHolder.getSourceUrl() ?: "", 0)
                viewModel.saveEvent(
                    StringDecoder.decode(""),
                    actionType = StringDecoder.decode(""),
                    contentName = viewModel.normalHolder.getResult(viewModel.normalHolder.selectType)?.name ?: ""
                )
            }
            showGuideIfNeeded()
        }

        viewModel.getSaveResultLiveData().observe(this) { result ->
            LoadingDialogHelper.hide()
            when (result) {
                is HairChangeSaveResult.Success -> {
                    SaveSuccessDialog.show(
                        this,
                        SaveSuccessDialog.ParamsBean(
                            if (viewModel.isTestGroupEnabled()) viewModel.getTestGroupHolder().getHairChangeBean()
                            else viewModel.normalHolder.getHairChangeBean(),
                            false,
                            PageTag(""),
                            viewModel.getGender().code
                        )
                    )
                }
                else -> {
                    ToastUtils.showShort(StringDecoder.decode(""))
                }
            }
        }

        viewModel.getMaterialLiveData().observe(this) { pair ->
            if (pair.second) {
                viewModel.saveEvent(
                    StringDecoder.decode(
                        if (isEditPanelShown()) ""
                        else ""
                    ),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    pair.first.name ?: ""
                )
            }
            loadHairImage(viewModel.getTestGroupHolder().selectedType)
        }
    }

    /** 按当前层级显示一次性引导 */
    private fun showGuideIfNeeded() {
        if (!viewModel.isTestGroupEnabled()) {
            if (viewModel.normalHolder.selectType == 1 && !viewModel.isFirstGuideShown) {
                binding.guideLevel1Normal.isVisible = true
                viewModel.isFirstGuideShown = true
                return
            }
            if (viewModel.normalHolder.selectType == 2 && !viewModel.isSecondGuideShown) {
                binding.guideLevel2Normal.isVisible = true
                viewModel.isSecondGuideShown = true
            }
            return
        }
        if (!viewHelper.isPanelShowing()) return
        if (viewModel.getTestGroupHolder().selectedType > 2) return
        if (viewModel.getTestGroupHolder().selectedType == 1 && !viewModel.isFirstGuideShown) {
            binding.guideLevel1.isVisible = true
            viewModel.isFirstGuideShown = true
            return
        }
        if (viewModel.getTestGroupHolder().selectedType == 2 && !viewModel.isSecondGuideShown) {
            binding.guideLevel2.isVisible = true
            viewModel.isSecondGuideShown = true
        }
    }

    private fun hideResultViews() {
        binding.btnSave.isVisible = false
        binding.makeLayout.isVisible = true
        binding.resultLayout.isVisible = false
        binding.guideLevel1.isVisible = false
        binding.guideLevel2.isVisible = false
        binding.guideLevel1Normal.isVisible = false
        binding.guideLevel2Normal.isVisible = false
    }

    private fun showResultViews() {
        binding.btnSave.isVisible = true
        binding.makeLayout.isVisible = false
        binding.resultLayout.isVisible = true
        binding.guideLevel1.isVisible = false
        binding.guideLevel2.isVisible = false
        binding.guideLevel1Normal.isVisible = false
        binding.guideLevel2Normal.isVisible = false
    }

    /**
     * 加载指定层级的结果图到预览区。
     */
    private fun loadHairImage(resultIndex: Int) {
        if (!viewModel.isTestGroupEnabled()) {
            if (viewModel.normalHolder.hasLevel(resultIndex)) {
                showResultViews()
                val url = viewModel.normalHolder.getResultUrl(
                    resultIndex,
                    StringDecoder.decode("")
                )
                if (url != null) {
                    if (url.isEmpty()) {
                        ImageLoader2.loadLocal(binding.ivResult, viewModel.getSelectedMedia()?.realPath ?: "", 0)
                    } else {
                        ImageLoader2.loadUrl(binding.ivResult, url, 0)
                    }
                }
            } else {
                hideResultViews()
            }
            viewModel.normalHolder.selectType = resultIndex
            return
        }
        val result = viewModel.getTestGroupHolder().getCurrentResult(resultIndex)
        if (result == null) hideResultViews()
        else {
            if (result.resultUrl.isEmpty()) {
                ImageLoader2.loadLocal(binding.ivResult, viewModel.getSelectedMedia()?.realPath ?: "", 0)
            } else {
                ImageLoader2.loadUrl(binding.ivResult, result.resultUrl, 0)
            }
            showResultViews()
        }
    }

    // ── 图片编辑面板相关 ─────────────────────────────────────

    /** 检测图片编辑面板是否可见 */
    private fun isEditPanelShown(): Boolean {
        return binding.resultLayout.isVisible
    }

    override fun onBackPressed() {
        // 两组都可触发手动选款弹窗，最多两次
        val shown = isEditPanelShown()
        viewModel.saveEvent(
            StringDecoder.decode(
                if (shown) ""
                else ""
            ),
            StringDecoder.decode(""), StringDecoder.decode(""),
            if (viewModel.isTestGroupEnabled()) {
                viewModel.getTestGroupHolder().getSelectedMaterial()?.name ?: ""
            } else {
                viewModel.normalHolder.getResult(viewHelper.level)?.name ?: ""
            }
        )
        if (manualDialogCount < 2 && isEditPanelShown()) {
            manualDialogCount++
            val gender = viewModel.getGender()
            val faceShape = viewModel.getSelectedMedia()?.faceShape ?: -1
            HairChangeManualDialog.show(
                this, gender, faceShape,
                object : HairChangeManualDialog.Listener {
                    override fun onClose() {
                        // 关闭后走正常返回流程
                        super@HairChangeExecVBAct.onBackPressed()
                    }

                    override fun onSelected(material: MaterialBean) {
                        if (viewModel.isTestGroupEnabled()) {
                            viewHelper.hidePanel()
                        }
                        viewModel.unlockWithMaterialId(material)
                    }
                }
            )
            return
        }
        super.onBackPressed()
    }

}
