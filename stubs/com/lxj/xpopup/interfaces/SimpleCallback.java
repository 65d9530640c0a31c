// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Popup life-cycle callback; override the hooks you need. */
public class SimpleCallback {

    /** Called after the popup has been taken off the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
