package unnamed

import com.dalritro.pipi.wallpaper.functions.hair_change.bean.HairResultBean

/**
 * 换发型测试组一个级别（type）的状态：按素材 id 存的结果，及当前所选素材的 id
 */
class HairTypeState(val type: Int) {
    val results = hashMapOf<String, HairResultBean>()
    var selectedId = ""
}
