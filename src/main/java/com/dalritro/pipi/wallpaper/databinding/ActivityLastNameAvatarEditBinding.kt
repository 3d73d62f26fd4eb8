package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.last_name_avatar.view.LastNameAvatarView

/**
 * View binding for activity_last_name_avatar_edit.
 *
 * [BaseNatureActivity][com.brimelor.wallpaper.base.BaseNatureActivity] finds `inflate` by a hidden
 * name (`StringDecoder.decode("XVteWVNMVA==")`), which this build does not decode: the static
 * method carries that name as the lookup reads it.
 */
class ActivityLastNameAvatarEditBinding private constructor(
    private val rootView: View,
    val backView: ImageView,
    val avatarView: LastNameAvatarView,
    val etLastName: EditText,
    val btnSave: TextView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityLastNameAvatarEditBinding(
            root, root.findViewById(R.id.back_view), root.findViewById(R.id.avatar_view),
            root.findViewById(R.id.et_last_name), root.findViewById(R.id.btn_save)
        )

        @JvmStatic
        @JvmName("XVteWVNMVA==")
        fun inflate(inflater: LayoutInflater) = bind(inflater.inflate(R.layout.activity_last_name_avatar_edit, null, false))
    }
}
