// Stand-in for XPopup (com.lxj.xpopup), which no registry serves: only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import com.lxj.xpopup.core.BasePopupView;

/**
 * A popup that hangs from the bottom edge of the builder's atView, full width, with the part of
 * the screen below the anchor dimmed. Without an anchor it hangs from the top.
 */
public class PartShadowPopupView extends BasePopupView {
    private final Paint shadowPaint = new Paint();
    private int shadowTop;

    public PartShadowPopupView(Context context) {
        super(context);
        setWillNotDraw(false);
        shadowPaint.setColor(0x7F000000);
        contentHolder.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect anchor = getAnchorRect();
        shadowTop = anchor == null ? 0 : Math.max(0, anchor.bottom);
        ((LayoutParams) contentHolder.getLayoutParams()).topMargin = shadowTop;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, shadowTop, getWidth(), getHeight(), shadowPaint);
    }
}
