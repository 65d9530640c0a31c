// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** A popup centred on a dimmed screen. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        // Content that asks for the full width still keeps a margin on both sides.
        int margin = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.075f);
        params.leftMargin = margin;
        params.rightMargin = margin;
        contentHolder.setLayoutParams(params);
    }
}
