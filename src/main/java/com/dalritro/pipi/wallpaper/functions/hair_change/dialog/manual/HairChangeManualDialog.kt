/*
 * Shows a full-screen popup where the user pages through a two-column grid of haircut materials
 * fetched from the server and picks one. onCreate binds the layout, builds a page controller
 * around fetchList and loads the first page, preselecting its first item. The next and previous
 * buttons ask the controller for another page in a coroutine held in job, and refreshButtons shows
 * each button only while the controller reports a page in that direction. Tapping a cover stores
 * it in selectedMaterial and redraws the grid so the highlight moves, and confirm hands the stored
 * item to the listener. The opening and each button tap are reported through trackEvent.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change.dialog.manual

import android.content.Context
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.lxj.xpopup.enums.PopupAnimation
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogHairChangeManualBinding
import com.dalritro.pipi.wallpaper.databinding.ItemDialogHairChangeManualListHaircutBinding
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AppState
import unnamed.BodyParams
import unnamed.EventTracker4
import unnamed.PopupBuilder
import com.brimelor.wallpaper.networkv2.SerializationConverter
import unnamed.SelectionDrawable
import unnamed.StringDecoder
import unnamed.dpToPx
import unnamed.load

/**
 * gender selects one of two encoded values in the request body and is also reported with every
 * event, while sourceId is used only in tracking.
 */
class HairChangeManualDialog(
    context: Context,
    private val gender: GenderEnum,
    private val sourceId: Int,
    private val listener: Listener
) : BaseFullScreenPopupView(context) {

    /**
     * Holds the latest page-change coroutine so a new click can cancel one still running; it stays
     * null until the first next or previous click.
     */
    private var job: Job? = null
    private lateinit var binding: DialogHairChangeManualBinding

    /**
     * Created in initList, which onCreate calls before any button listener is set; because it is
     * lateinit, reading it earlier throws.
     */
    private lateinit var pageController: HairChangeManualPageController<MaterialBean>
    /**
     * Survives page changes, so an item picked on an earlier page stays selected and confirmable
     * even when it is off screen; it stays null if the first page comes back empty.
     */
    private var selectedMaterial: MaterialBean? = null

    companion object {
        /**
         * Also sent as the request's page size; in the two-column grid a full page of 18 fills
         * nine rows.
         */
        private const val PAGE_SIZE = 18

        fun show(
            context: Context,
            gender: GenderEnum,
            sourceId: Int,
            listener: Listener
        ) {
            // Touches outside do not dismiss, so the dialog closes only through the close or
            // confirm button.
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                .asCustom(HairChangeManualDialog(context, gender, sourceId, listener))
                .show()
        }
    }

    private fun onClickNextPage() {
        if (!pageController.hasNext()) return
        // Cancelling a running page load before starting the next keeps a slower, earlier answer
        // from overwriting the grid after a newer click.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = lifecycleScope.launch {
            setAdapterList(
                pageController.nextPage()
            )
            // Button visibility is refreshed only after the new page is shown, so it reflects the
            // controller's state after the fetch.
            refreshButtons()
        }
    }

    private fun onClickPrevPage() {
        if (!pageController.hasPrev()) return
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = lifecycleScope.launch {
            setAdapterList(pageController.prevPage())
            refreshButtons()
        }
    }

    private fun refreshButtons() {
        val hasNext = pageController.hasNext()
        val hasPrev = pageController.hasPrev()
        binding.btnNext.isVisible = hasNext
        binding.btnPrev.isVisible = hasPrev
    }

    // Runs the request in its own coroutine; a failed request yields an empty list.
    private suspend fun fetchList(page: Int): List<MaterialBean> {

        return suspendCancellableCoroutine {
            // The request runs in a separate coroutine on the dialog's lifecycle scope, so
            // cancelling the page job does not cancel the network call itself; the cancelled page
            // job stops waiting at once and its answer is dropped.
            lifecycleScope.launch {
                try {
                    val url = StringDecoder.decode(
                        "XVtWWkRZRVcZV1RVUEBZHEFRRkNRVlcXUEJdG1xWUVdAHkNBUUdBeFNMVEBdVVl0XEFM"
                    )
                    val data =
                        Post<List<MaterialBean>>(url) {
                            converter = SerializationConverter()
                            // The body carries the page number supplied by the controller,
                            // PAGE_SIZE, a value chosen by gender, and one fixed value.
                            body = BodyParams(
                                StringDecoder.decode("RFRfUHxX") to page,
                                StringDecoder.decode("RFRfUGFRS1c=") to PAGE_SIZE,
                                StringDecoder.decode("V1RMUFVXQ0t3W1Fd") to StringDecoder.decode(
                                    if (gender == GenderEnum.GIRL) "BQUIBQA=" else "BQUIBQM="
                                ),
                                StringDecoder.decode("WVpcUF57XlZR") to StringDecoder.decode(
                                    "BQUB"
                                ),
                            )
                        }
                            .await()

                    it.resume(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    it.resume(listOf())
                }
            }
        }
    }

    private fun initList() {
        pageController = HairChangeManualPageController(
            pageSize = PAGE_SIZE,
            fetcher = this::fetchList
        )

        // Two columns with a 9 dp grid divider, converted to pixels for this context.
        binding.rvList.grid(2).divider {
            setDivider(9.dpToPx(context))
            orientation = DividerOrientation.GRID
        }
            .setup {
                addType<MaterialBean>(R.layout.item_dialog_hair_change_manual_list_haircut)

                onClick(R.id.iv_cover) {
                    val model = getModel<MaterialBean>()

                    selectedMaterial = model

                    trackEvent(
                        StringDecoder.decode("07eB0LWD"),
                        StringDecoder.decode("3bWx07mR1LeC0I6u0L2p1Ky/"),
                        model.name ?: ""
                    )

                    // Rebinding every item clears the highlight on the previously selected cover
                    // and draws it on the new one.
                    notifyDataSetChanged()
                }

                onBind {
                    val model = getModel<MaterialBean>()
                    val itemBinding = ItemDialogHairChangeManualListHaircutBinding
                        .bind(itemView)
                    itemBinding.ivCover.load(model.thumbUrl ?: "", 12.dpToPx(context))
                    // Highlights the currently selected item.
                    itemBinding.ivCover.foreground = if (model.materialId ?: "" ==
                        (selectedMaterial?.materialId)
                    )
                        SelectionDrawable(
                            context
                        )
                    else null
                }
            }

        lifecycleScope.launch {
            val list = pageController.loadFirst()
            // An empty first page leaves the grid, the selection and the button visibility as they
            // were, so confirm then only dismisses.
            if (list.isEmpty()) return@launch
            // Preselects the first item so confirm has a choice even if the user taps nothing.
            selectedMaterial = list.first()
            binding.rvList.models = list
            refreshButtons()
        }
    }

    /**
     * Every event carries the app-wide gender from AppState alongside this dialog's requested
     * gender and source id, so the two can differ; name and parentName default to empty, as in the
     * open event.
     */
    private fun trackEvent(module: String, name: String = "", parentName: String = "") {
        EventTracker4.report(
            StringDecoder.decode("fFRRR0FMSF5dWlI="),
            EventTracker4.buildParams(
                StringDecoder.decode("3bWY0Kyz2ZyK3JuZ"),
                StringDecoder.decode("0rmF0qeh1I6N05+v"),
                name,
                module,
                gender_type = AppState.gender.code,
                parent_module_name = parentName,
                req_gender_type = gender.code.toString(),
                req_source_type = sourceId.toString(),
            )
        )
    }

    private fun setAdapterList(list: List<MaterialBean>) {
        // Replaces the adapter's models without resetting the selection, so the highlight
        // reappears only when the selected item's materialId is on the new page.
        binding.rvList.bindingAdapter.models = list
    }

    /**
     * Reports the opening first, then binds the layout before initList and the click listeners,
     * which all read binding.
     */
    override fun onCreate() {
        trackEvent(StringDecoder.decode("0q6l0Lex"))

        binding = DialogHairChangeManualBinding.bind(popupImplView)
        initList()

        binding.btnClose.setOnClickListener {
            trackEvent(StringDecoder.decode("07eB0LWD"), StringDecoder.decode("0bCL3KWV"))
            // onClose is passed to dismissWith, so it runs as part of the dismissal rather than
            // directly in the click.
            dismissWith { listener.onClose() }
        }
        binding.btnPrev.setOnClickListener {
            trackEvent(StringDecoder.decode("07eB0LWD"), StringDecoder.decode("0I2y0Yq42JOB"))
            onClickPrevPage()
        }
        binding.btnNext.setOnClickListener {
            trackEvent(StringDecoder.decode("07eB0LWD"), StringDecoder.decode("0I2z0Yq42JOB"))
            onClickNextPage()
        }
        binding.btnConfirm.setOnClickListener {
            // With nothing selected the dialog still dismisses, but neither onSelected nor the
            // confirm event fires; otherwise the listener is called before the event is reported.
            dismissWith {
                selectedMaterial?.let {
                    listener.onSelected(it)
                    trackEvent(
                        StringDecoder.decode("07eB0LWD"),
                        StringDecoder.decode("0bSi0KK0156K0bqp0Kyz"),
                        it.name ?: ""
                    )
                }
            }
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_hair_change_manual

    /**
     * onSelected is called from confirm with the stored item and onClose from the close button; a
     * confirm with nothing selected calls neither.
     */
    interface Listener {
        fun onSelected(model: MaterialBean)

        fun onClose()
    }
}
