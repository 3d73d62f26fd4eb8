// Stands in for com.lxj.xpopup.enums.PopupAnimation (XPopup), which no registry serves: the
// animations the app asks a popup for.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation,
    ScrollAlphaFromBottom
}
