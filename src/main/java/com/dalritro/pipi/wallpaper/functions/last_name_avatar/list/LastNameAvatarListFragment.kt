/*
 * Shows a two-column grid of last-name avatar materials, loaded page by page through the view
 * model, and opens the edit screen for a tapped item. newInstance stores a keyword and a last name
 * in the fragment arguments. initView copies them into the view model, which must happen before
 * the first refresh calls fetchList. initList then wires the grid, the paging refresh layout and
 * two scroll listeners. Analytics events go through trackEvent for page view, item tap, scroll
 * stop and item exposure.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.utils.grid
import com.drake.net.utils.scope
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.FragmentLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.databinding.ItemFragmentLastNameAvatarListBinding
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.bean.LastNameAvatarMaterial
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.edit.LastNameAvatarEditActivity
import com.dalritro.pipi.wallpaper.home.ItemExposureOnScrollListener
import unnamed.DimenUtil
import unnamed.EventTracker4
import unnamed.ImageLoader2
import unnamed.StringDecoder

class LastNameAvatarListFragment: BaseNatureFragment<FragmentLastNameAvatarListBinding, LastNameAvatarListFragVM>() {

    companion object {
        /**
         * Both values are read back in initView under the same keys, so the keys here and there
         * must stay in step.
         */
        fun newInstance(keyword: String, lastName: String): LastNameAvatarListFragment {
            val fragment = LastNameAvatarListFragment()
            val bundle = Bundle().apply {
                putString(KEY_ARG1, keyword)
                putString(KEY_ARG2, lastName)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Decoded once when the companion is initialised and shared by the writer and reader of
         * the arguments.
         */
        private val KEY_ARG1 = StringDecoder.b64d("V1RMUFVXQ0t3W1Fd")
        private val KEY_ARG2 = StringDecoder.b64d("V1RMUFVXQ0t6VVhd")
    }


    override fun initView() {
        trackEvent(action = StringDecoder.b64d("0q6l0Lex"))

        // Without arguments the view model fields keep their own values; a missing string becomes
        // empty rather than null.
        arguments?.let {
            viewModel.keyword = it.getString(KEY_ARG1)?:""
            viewModel.lastName = it.getString(KEY_ARG2)?:""
        }
        initList()
    }

    override fun initData() {
        // Starting the refresh fires the onRefresh block set up in initList, which loads the first
        // page.
        binding.refreshLayout.refresh()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLastNameAvatarListBinding {
        return FragmentLastNameAvatarListBinding.inflate(inflater, container, false)
    }


    private fun initList() {
        // two columns
        binding.rcv.grid(2).divider {
            setDivider(DimenUtil.dp2px(8, requireContext()))
            orientation = DividerOrientation.VERTICAL
        }.divider {
            setDivider(DimenUtil.dp2px(8, requireContext()))
            orientation = DividerOrientation.HORIZONTAL
        }.setup {
            addType<LastNameAvatarMaterial>(R.layout.item_fragment_last_name_avatar_list)
            onFastClick(R.id.csl_item) {
                trackEvent(
                    category = StringDecoder.b64d("0YW53K+a"),
                    action = StringDecoder.b64d("07eB0LWD"),
                    label = getModel<LastNameAvatarMaterial>().name
                )
                // The tapped model itself is handed to the edit screen.
                LastNameAvatarEditActivity.start(context, getModel())
            }
            onBind {
                val itemBinding = ItemFragmentLastNameAvatarListBinding.bind(itemView)
                val args = getModel<LastNameAvatarMaterial>()
                ImageLoader2.load(itemBinding.ivIcon, args.thumbUrl, DimenUtil.dp2px(12, requireContext()))
                // The badge shows only when vipStatus is exactly 1. Recycled views carry the old
                // state, so visibility is set on every bind.
                itemBinding.tvVip.isVisible = args.vipStatus == 1
            }
        }

        binding.refreshLayout.onRefresh {
            scope {
                // index is the refresh layout's current page. first is the page's items, and the
                // trailing lambda returns second to tell the layout whether more pages can load.
                val result = viewModel.fetchList(index)
                addData(result.first) { result.second }
            }
        }

        binding.rcv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Fires once each time scrolling comes to rest, not on every scroll step.
                        trackEvent(action = StringDecoder.b64d("0o6p0LiQ"))
                    }
                }
            }
        })
        binding.rcv.addOnScrollListener(itemExposureOnScrollListener)
    }

    /**
     * Created with the fragment, but it reads binding only inside callbacks, which run once the
     * list is attached.
     */
    private val itemExposureOnScrollListener = object : ItemExposureOnScrollListener<String>() {
        override fun getItemCount(): Int {
            // Reports 0 until the adapter has models, so nothing counts as exposed before the
            // first load.
            return binding.rcv.bindingAdapter.models?.size?:0
        }

        override fun onItemExposed(position: Int, item: String) {
            try {
                trackEvent(
                    category = StringDecoder.b64d("0YW53K+a"),
                    action = StringDecoder.b64d("0q6l0Lex"),
                    label = item
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Returns false with an empty name when the model at this position cannot be read, for
        // example an index out of range or a model of another type. Otherwise it returns true and
        // the material's name.
        override fun getExposureState(position: Int): Pair<Boolean, String> {
            return try {
                val item =
                    binding.rcv.bindingAdapter.getModel<LastNameAvatarMaterial>(position)
                Pair(true, item.name)
            } catch (e: Exception) {
                Pair(false, "")
            }
        }
    }


    // Reports an analytics event for this page
    private fun trackEvent(
        category: String = "", action: String, label: String = ""
    ) {
        // Sends one event with fixed identifiers plus the given category and action, with label
        // passed as extra. Omitted category or label go as empty strings.
        EventTracker4.report(
            StringDecoder.b64d("VUNZQVNKbkJcW0FX"),
            EventTracker4.createEvent(
                StringDecoder.b64d("0ZKr04K31JaA0ba3"),
                StringDecoder.b64d("0b2v3ZOQ2JOB"),
                category,
                action,
                extra = label
            )
        )
    }
}
