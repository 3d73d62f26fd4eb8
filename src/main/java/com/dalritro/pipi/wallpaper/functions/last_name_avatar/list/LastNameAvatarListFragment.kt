package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.StringDecoder

/**
 * 姓氏头像列表的一个分类页（部分）：只有已编入的代码调用的 [newInstance]，分类的关键词与姓氏放进
 * arguments，页面是空的。整个页面（两列的头像网格、分页加载、打开编辑页）在
 * unbuilt/com/dalritro/pipi/wallpaper/functions/last_name_avatar/list/LastNameAvatarListFragment.kt，
 * 等待它的视图绑定、BRV 与 Net 的缩短名、LastNameAvatarEditActivity 与 LastNameAvatarMaterial 的 LastNameAvatarInfo。
 */
class LastNameAvatarListFragment : Fragment() {

    companion object {
        fun newInstance(keyword: String, lastName: String): LastNameAvatarListFragment {
            val fragment = LastNameAvatarListFragment()
            val bundle = Bundle().apply {
                putString(KEY_ARG1, keyword)
                putString(KEY_ARG2, lastName)
            }
            fragment.arguments = bundle
            return fragment
        }

        private val KEY_ARG1 = StringDecoder.b64d("V1RMUFVXQ0t3W1Fd")
        private val KEY_ARG2 = StringDecoder.b64d("V1RMUFVXQ0t6VVhd")
    }
}
