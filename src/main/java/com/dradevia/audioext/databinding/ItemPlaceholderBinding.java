/*
 * Holds the three views of item_placeholder, an option button label, an image and a text, using
 * plain findViewById without data binding. inflate adds the layout to a required parent and then
 * binds by searching that parent. bind looks up each id in turn and throws as soon as one is
 * missing, naming the first absent field.
 */
package com.dradevia.audioext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevia.audioext.R;

/**
 * View binding for the placeholder item layout.
 */
public final class ItemPlaceholderBinding {
    /** Option button label. */
    public final TextView optionBtn;
    /** Placeholder image. */
    public final ImageView placeholderImg;
    /** Placeholder text. */
    public final TextView placeholderTv;

    private ItemPlaceholderBinding(View view, TextView optionBtn, ImageView placeholderImg, TextView placeholderTv) {
        this.optionBtn = optionBtn;
        this.placeholderImg = placeholderImg;
        this.placeholderTv = placeholderTv;
    }

    /** Inflates a placeholder into the parent container. */
    public static ItemPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected because the layout must attach to it and the id lookup then runs
    // on it.
    if (parent == null) {
        throw new NullPointerException("parent");
    } else {
        // The two-argument inflate attaches the new views to parent, which is why bind receives
        // parent and not the inflated root.
        inflater.inflate(R.layout.item_placeholder, parent);
        return bind(parent);
    }
}

    /** Binds an existing placeholder view. */
    public static ItemPlaceholderBinding bind(View rootView) {
    TextView optionBtn = rootView.findViewById(R.id.option_btn);
    String missingId;
        // Checks run in field order and stop at the first null; if only placeholder_img is absent,
        // the message ends with placeholderImg.
        if (optionBtn == null) {
            missingId = "optionBtn";
    } else {
        ImageView placeholderImg = rootView.findViewById(R.id.placeholder_img);
        if (placeholderImg == null) {
            missingId = "placeholderImg";
    } else {
        TextView placeholderTv = rootView.findViewById(R.id.placeholder_tv);
        if (placeholderTv == null) {
            missingId = "placeholderTv";
    } else {
        return new ItemPlaceholderBinding(rootView, optionBtn, placeholderImg, placeholderTv);
    }
    }
    }

        // Reached only after a failed lookup, and each failing branch assigns missingId first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
