package unnamed

import androidx.fragment.app.Fragment

class TabState {
    var fragment: Fragment? = null
    var title : String = ""
    var position : Int = 0
    var requestCode: Int = 0
}
