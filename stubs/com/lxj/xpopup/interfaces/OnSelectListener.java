// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.interfaces;

/** Receives the row tapped in a list popup. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
