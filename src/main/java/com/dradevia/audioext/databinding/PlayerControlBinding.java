/*
 * Finds and checks the player control views. inflate builds the player_control layout and hands it
 * to bind. bind looks up each required view by id in a fixed order and builds the binding only
 * when every one is present; otherwise it throws, naming the first one missing.
 */
package com.dradevia.audioext.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dradevia.audioext.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class PlayerControlBinding {

    private PlayerControlBinding(final ConstraintLayout rootView, final TextView currentTimeTv
            , final ImageView moreImg
            , final TextView name
            , final TextView playTv
            , final SeekBar seekBar, final ImageView selectIcon
            , final TextView totalTimeTv
    ) {
    }

    @NonNull
    public static PlayerControlBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Inflated with attachToRoot false and added by hand, so root must be non-null whenever
        // attachToRoot is true.
        final View rootView = inflater.inflate(R.layout.player_control, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static PlayerControlBinding bind(@NonNull final View rootView) {
        // Set before each lookup so the exception names the first view not found; if seekBar is
        // absent, the message ends in seekBar.
        String missingId;
        missingId = "currentTimeTv";
        final TextView currentTimeTv = rootView.findViewById(R.id.currentTimeTv);
        if (currentTimeTv != null) {
            missingId = "moreImg";
            final ImageView moreImg = rootView.findViewById(R.id.moreImg);
            if (moreImg != null) {
                missingId = "name";
                final TextView name = rootView.findViewById(R.id.name);
                if (name != null) {
                    missingId = "playTv";
                    final TextView playTv = rootView.findViewById(R.id.playTv);
                    if (playTv != null) {
                        missingId = "seekBar";
                        final SeekBar seekBar = rootView.findViewById(R.id.seekBar);
                        if (seekBar != null) {
                            missingId = "selectIcon";
                            final ImageView selectIcon = rootView.findViewById(R.id.selectIcon);
                            if (selectIcon != null) {
                                missingId = "totalTimeTv";
                                final TextView totalTimeTv = rootView.findViewById(R.id.totalTimeTv);
                                if (totalTimeTv != null) {
                                    // The cast throws ClassCastException if the root view is not a
                                    // ConstraintLayout.
                                    return new PlayerControlBinding((ConstraintLayout) rootView, currentTimeTv, moreImg, name, playTv, seekBar, selectIcon, totalTimeTv);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
