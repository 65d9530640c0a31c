// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Receives the confirm button of a confirm popup. */
public interface OnConfirmListener {
    void onConfirm();
}
