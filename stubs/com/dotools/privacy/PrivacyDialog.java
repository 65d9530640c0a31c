// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: a
// plain consent dialog (android.app.AlertDialog) with the policy link and 不同意 / 同意 buttons.
package com.dotools.privacy;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

/** The first-launch consent dialog. */
public class PrivacyDialog {
    /** What the user answered. */
    public interface PrivacyCallback {
        void onDisagree();

        void onAgree();
    }

    private final Activity activity;
    private final String url;
    private PrivacyCallback callback;
    private AlertDialog dialog;

    /** @param url the privacy policy's web address, shown as a link */
    public PrivacyDialog(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void setCallback(PrivacyCallback callback) {
        this.callback = callback;
    }

    /** Shows the dialog; it cannot be cancelled, only answered. */
    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }
        String link = "《隐私政策》";
        String text = "欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请仔细阅读"
                + link + "，了解我们如何收集、使用和保护您的信息。"
                + "点击“同意”即表示您已阅读并同意上述条款。";
        SpannableString message = new SpannableString(text);
        if (url != null && !url.isEmpty()) {
            int start = text.indexOf(link);
            message.setSpan(new URLSpan(url), start, start + link.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("不同意", (d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onDisagree();
                    }
                })
                .setPositiveButton("同意", (d, which) -> {
                    d.dismiss();
                    if (callback != null) {
                        callback.onAgree();
                    }
                })
                .create();
        dialog.show();
        TextView messageView = dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
