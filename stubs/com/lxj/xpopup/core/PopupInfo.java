// Stands in for com.lxj.xpopup.core.PopupInfo (XPopup), which no registry serves: the settings a
// popup builder gives a popup before it is shown.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation = null;
}
