/*
 * Drives the views of the hair-change screen through one shared binding, and behaves differently
 * depending on whether FeatureSwitch reports the test group. In the test group, setupTestGroupView
 * must run first. It wires a horizontal material list whose selection lives in
 * HairChangeExecTestGroupHolder. After that, showPanel and hidePanel swap the list and confirm
 * button in and out in place of the bottom bar and arrow. Outside the test group, the list and
 * button are removed from the layout. applyLevel restyles the level header and the three avatar
 * views for levels 1 to 3. startPulseAnimation loops a scale pulse on the container that follows
 * the activity lifecycle.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.exec

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityHairChangeExecBinding
import com.dalritro.pipi.wallpaper.databinding.ItemActivityHairChangeExecHaircutListBinding
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.DimenUtil
import unnamed.FeatureSwitch
import unnamed.ImageLoader2
import unnamed.SelectedForeground
import unnamed.StringDecoder

/**
 * 换发执行Activity的视图辅助类
 */
class ChangeHairViewHelper(
    val activity: FragmentActivity,
    val binding: ActivityHairChangeExecBinding,
    val testGroupHolder: HairChangeExecTestGroupHolder
) {
    /**
     * True between showPanel and hidePanel. While it is true, showPanel returns at once, so
     * repeated calls do not redo the selection or rebind the list.
     */
    var panelVisible = false

    /**
     * 隐藏面板后的回调
     */
    var onHideCallback: (() -> Unit)? = null
    /**
     * Starts at 1 and is overwritten by applyLevel with whatever number it receives, even a number
     * that matches no styling branch.
     */
    var level = 1 // 级别标识

        fun isPanelShowing(): Boolean = panelVisible

        /**
         * FeatureSwitch is asked again on every call; the answer is not stored here.
         */
        private fun isTestGroup(): Boolean = FeatureSwitch.isTestGroup()

        /**
         * 显示理发面板
         */
        fun showPanel() {
            // Outside the test group, setupTestGroupView has already removed the list and confirm
            // button, so the panel is never shown.
            if (!isTestGroup()) return

            if (panelVisible) return

            panelVisible = true
            binding.bottomBar.visibility = View.GONE
            binding.arrowView.visibility = View.GONE
            binding.haircutList.visibility = View.VISIBLE
            binding.levelBadge.visibility = View.VISIBLE
            binding.levelTip.visibility = View.VISIBLE
            val hintView = binding.hintText
            hintView.setText(StringDecoder.decode("3bWx07mR17GH3JO50IKl2Z2h06+80L2p1Ky/"))
            val confirmView = binding.confirmButton
            confirmView.visibility = View.VISIBLE

            // The list's models are read from the holder's currently selected type, so the panel
            // shows only materials of that type.
            val materials = testGroupHolder.getMaterialsByType(testGroupHolder.selectedType)
            val selected = testGroupHolder.getSelectedMaterial()
            // Makes sure something is selected before binding. With no selection and a non-empty
            // list, the first material is chosen. Otherwise the current selection is selected
            // again, both times without a UI update. An empty list with no selection leaves
            // nothing selected.
            if (selected == null && materials.isNotEmpty()) {
                testGroupHolder.selectMaterial(materials.first(), updateUI = false)
            } else {
                testGroupHolder.getSelectedMaterial()?.let { testGroupHolder.selectMaterial(it, updateUI = false) }
            }
            // Assigning models rebinds the list, so onBind reads the selection that was just
            // settled above.
            binding.haircutList.models = materials
        }

        /**
         * 隐藏理发面板
         */
        fun hidePanel() {
            if (!isTestGroup()) return

            // There is no guard on panelVisible here, so every call restores the views and fires
            // onHideCallback, even if the panel is already hidden.
            panelVisible = false
            binding.haircutList.visibility = View.GONE
            binding.arrowView.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.VISIBLE
            val hintView = binding.hintText
            hintView.setText(StringDecoder.decode("3bWx07mR1L2l0auz0Iqw1YqO0IiY06611LiV"))
            binding.levelBadge.visibility = View.GONE
            binding.levelTip.visibility = View.GONE
            binding.confirmButton.visibility = View.GONE
            // The callback runs only after all views are back in their non-panel state.
            onHideCallback?.invoke()
        }

        /**
         * 根据测试组初始化视图
         */
        fun setupTestGroupView() {
            if (!isTestGroup()) {
                // 非测试组移除发型列表和确认按钮
                binding.rootLayout.removeView(binding.haircutList)
                binding.rootLayout.removeView(binding.confirmButton)
                return
            }

            // 测试组隐藏档位选择标记
            binding.selB.visibility = View.GONE
            binding.selC.visibility = View.GONE
            binding.selA.visibility = View.GONE

            // 设置确认按钮点击事件
            binding.confirmButton.setOnClickListener {
                // Confirming only closes the panel; each click in the list has already stored its
                // choice in the holder.
                hidePanel()
            }

            // 设置发型选择器
            binding.haircutList.linear(RecyclerView.HORIZONTAL).divider {
                // The 8 dp gap is converted to pixels with levelBg's context.
                setDivider(DimenUtil.dpToPx(8, binding.levelBg.context))
            }.setup {
                addType<MaterialBean>(R.layout.item_activity_hair_change_exec_haircut_list)

                onBind {
                    val itemBinding = ItemActivityHairChangeExecHaircutListBinding.bind(itemView)
                    val model = getModel<MaterialBean>()
                    // Selection is matched by materialId, not by instance, so an equal id from
                    // another object still shows as selected.
                    val selected = testGroupHolder.getSelectedMaterial()?.materialId == model.materialId

                    // 加载缩略图
                    ImageLoader2.load(
                        itemBinding.thumb,
                        model.thumbUrl ?: "",
                        DimenUtil.dpToPx(12, context)
                    )

                    // The check mark and the bordered foreground are switched together, so a
                    // recycled row never keeps one without the other.
                    itemBinding.selectedMark.visibility = if (selected) View.VISIBLE else View.GONE
                    // 选中时设置边框前景
                    itemBinding.thumb.foreground = if (selected) {
                        SelectedForeground(context, testGroupHolder.selectedType)
                    } else {
                        null
                    }
                }

                onClick(R.id.iv_haircut) {
                    val model = getModel<MaterialBean>()
                    // The old index is taken before selectMaterial changes the selection. It is -1
                    // when nothing was selected or the selected material is not among the models.
                    val oldIndex = models?.indexOf(testGroupHolder.getSelectedMaterial()) ?: -1
                    
                    // 处理选择逻辑
                    testGroupHolder.selectMaterial(model, updateUI = true)
                    
                    // 只刷新被选中和取消选中的item
                    if (oldIndex != -1) {
                        // Only the previously selected row and the clicked row are rebound.
                        // Clicking the already selected row notifies the same position twice.
                        notifyItemChanged(oldIndex)
                    }
                    notifyItemChanged(modelPosition)
                }
            }
        }

        /**
         * 应用档位样式到布局
         */
        fun applyLevel(levelNumber: Int) {
            // The hint and note are hidden for every level, including numbers with no branch
            // below.
            binding.levelHint.visibility = View.GONE
            binding.levelNote.visibility = View.GONE
            // Only 1, 2 and 3 restyle the header. Any other number only hides the two views above
            // and is stored in level.
            when (levelNumber.toInt()) {
                1 -> {
                    binding.levelTitle.setText(StringDecoder.decode("0qKO0IKi17+W0bqp0Y+r2Ji4"))
                    binding.levelBg.setBackgroundResource(R.mipmap.bg_change_hair_level_1)
                    binding.levelIcon.setImageResource(R.mipmap.bt_change_hair_level_1)
                    binding.levelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_1)
                    // The sel markers are styled only outside the test group, because
                    // setupTestGroupView hides them in the test group.
                    if (!isTestGroup()) {
                        binding.selB.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                        binding.selC.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                        binding.selA.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    }
                    binding.tony1.setImageResource(R.mipmap.tony1_sel)
                    binding.tony2.setImageResource(R.mipmap.tony2_un_sel)
                    binding.tony3.setImageResource(R.mipmap.tony3_un_sel)
                    // The first argument is the avatar that gets enlarged; the other two are reset
                    // to normal size.
                    bounceViews(binding.tony1, binding.tony2, binding.tony3)
                }
                2 -> {
                    // The title prefix is the first six digits of the current epoch milliseconds,
                    // e.g. 1700000000000 gives "170000". The encoded text is used if substring
                    // throws.
                    val ts = try {
                        System.currentTimeMillis().toString().substring(0, 6)
                    } catch (e: Exception) {
                        StringDecoder.decode("BRsMQg==")
                    }
                    binding.levelTitle.setText(ts + StringDecoder.decode("0I+C0IWK2ZWX3aG5"))
                    binding.levelBg.setBackgroundResource(R.mipmap.bg_change_hair_level_2)
                    binding.levelIcon.setImageResource(R.mipmap.bt_change_hair_level_2)
                    binding.levelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_2)
                    if (!isTestGroup()) {
                        binding.selC.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                        binding.selB.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                        binding.selA.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    }
                    binding.tony1.setImageResource(R.mipmap.tony1_un_sel)
                    binding.tony2.setImageResource(R.mipmap.tony2_sel)
                    binding.tony3.setImageResource(R.mipmap.tony3_un_sel)
                    bounceViews(binding.tony2, binding.tony1, binding.tony3)
                }
                3 -> {
                    binding.levelTitle.setText(StringDecoder.decode("DQwWDRfdlI/cm7E="))
                    binding.levelBg.setBackgroundResource(R.mipmap.bg_change_hair_level_3)
                    binding.levelIcon.setImageResource(R.mipmap.bt_change_hair_level_3)
                    binding.levelBorder.setBackgroundResource(R.mipmap.img_change_hair_border_level_3)
                    if (!isTestGroup()) {
                        binding.selA.setBackgroundResource(R.mipmap.icon_change_hair_sel)
                        binding.selB.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                        binding.selC.setBackgroundResource(R.mipmap.icon_change_hair_un_sel)
                    }
                    binding.tony1.setImageResource(R.mipmap.tony1_un_sel)
                    binding.tony2.setImageResource(R.mipmap.tony2_un_sel)
                    binding.tony3.setImageResource(R.mipmap.tony3_sel)
                    bounceViews(binding.tony3, binding.tony1, binding.tony2)
                }
            }
            // The level is stored only after the views have been restyled.
            level = levelNumber
        }

    private fun bounceViews(highlight: View, other1: View, other2: View) {
        // The highlighted view is scaled up over 150 ms, while the other two are set back to 1.0
        // at once, so only one avatar stays enlarged.
        val animator = highlight.animate()
            .scaleXBy(1.0f)
            .scaleYBy(1.0f)
            .scaleX(1.2f)
            .scaleY(1.2f)
        animator.duration = 150
        animator.start()
            // 其它素材确保恢复
        other1.scaleX = 1.0f
        other1.scaleY = 1.0f
        other2.scaleX = 1.0f
        other2.scaleY = 1.0f
    }

    fun startPulseAnimation() {
        // Container scale is the animated value divided by 100, so 100 → 105 → 100 gives 1.0 →
        // 1.05 → 1.0 over 1500 ms. It repeats while the activity is resumed, pauses with it and
        // is cancelled when the activity is destroyed.
        ValueAnimator.ofFloat(100f, 105f, 100f)?.apply {
            addUpdateListener { animator ->
                val scale = animator.animatedValue as Float

                binding.container.scaleX = scale / 100
                binding.container.scaleY = scale / 100
            }
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            start()
            // The animator is kept in a local because, inside the observer object, `this` refers
            // to the observer.
            val anim = this
            activity.lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // Pausing keeps the current progress, so ON_RESUME continues the pulse
                        // from where it stopped.
                        Lifecycle.Event.ON_PAUSE -> anim.pause()
                        Lifecycle.Event.ON_RESUME -> anim.resume()
                        Lifecycle.Event.ON_DESTROY -> {
                            anim.cancel()
                            // After the animator is cancelled on destroy, the observer unregisters
                            // itself so the lifecycle no longer holds it.
                            source.lifecycle.removeObserver(this)
                        }
                        else -> {}
                    }
                }
            })
        }
    }
}
