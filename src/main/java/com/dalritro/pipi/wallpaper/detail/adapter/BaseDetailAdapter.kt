/*
 * Base for detail play-list adapters over MaterialBean items, keeping the host activity and
 * passing the layout resource up.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import androidx.appcompat.app.AppCompatActivity
import com.brimelor.wallpaper.base.play_list.BasePlayListAdapter
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

abstract class BaseDetailAdapter(val activity: AppCompatActivity, layoutResId: Int) :
    BasePlayListAdapter<MaterialBean>(layoutResId)
