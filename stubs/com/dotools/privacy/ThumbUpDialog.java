// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: the
// rating prompt as a plain android.app.AlertDialog (rate / feedback / later, "don't ask again").
package com.dotools.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/** Asks the user to rate the app. */
public class ThumbUpDialog {
    /** The user's answers. */
    public interface Callback {
        /** The "不再提示" (don't ask again) box was ticked (true) or cleared (false). */
        void onThumbUpStateChanged(boolean thumbUpEd);

        /** The user went to rate the app (the store page was opened when one is installed). */
        void onThumbUp();

        /** The user wants to give feedback instead. */
        void onFeedback();

        /** The user wants to be asked later. */
        void onRemindLater();
    }

    private final Activity activity;
    private final Callback callback;

    public ThumbUpDialog(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        CheckBox noMore = new CheckBox(activity);
        noMore.setText("不再提示");
        noMore.setOnCheckedChangeListener((button, checked) -> {
            if (callback != null) {
                callback.onThumbUpStateChanged(checked);
            }
        });
        LinearLayout box = new LinearLayout(activity);
        int pad = (int) (20 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(pad, 0, pad, 0);
        box.addView(noMore);

        new AlertDialog.Builder(activity)
                .setTitle("给个好评吧")
                .setMessage("如果您觉得好用，请给我们一个好评；有不满意的地方，欢迎反馈给我们。")
                .setView(box)
                .setCancelable(false)
                .setPositiveButton("去好评", (d, which) -> {
                    d.dismiss();
                    openStorePage();
                    if (callback != null) {
                        callback.onThumbUp();
                    }
                })
                .setNegativeButton("我要吐槽", (d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onFeedback();
                    }
                })
                .setNeutralButton("以后再说", (d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onRemindLater();
                    }
                })
                .show();
    }

    private void openStorePage() {
        Intent market = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()));
        market.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(market);
        } catch (ActivityNotFoundException ignored) {
            // no app store installed
        }
    }
}
