// Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the popup animations callers name.
package com.lxj.xpopup.enums

enum class PopupAnimation {
    NoAnimation,
    ScrollAlphaFromBottom,
}
