// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: the
// feedback screen as a plain form; nothing is sent anywhere, a submission is only acknowledged.
package com.dotools.privacy;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

/** Lets the user write feedback. */
public class WebFeedBackActivity extends TextScreenActivity {
    private EditText input;

    @Override
    String screenTitle() {
        return "意见反馈";
    }

    @Override
    CharSequence body() {
        return "请写下您遇到的问题或建议，我们会认真阅读。";
    }

    @Override
    LinearLayout buildContent() {
        LinearLayout root = super.buildContent();
        int pad = dp(16);
        input = new EditText(this);
        input.setHint("请输入反馈内容");
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setMinLines(5);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, 0, pad, pad);
        root.addView(input, lp);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        root.addView(submit, lp);
        return root;
    }

    private void submit() {
        if (TextUtils.isEmpty(input.getText().toString().trim())) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, "感谢您的反馈", Toast.LENGTH_SHORT).show();
        finish();
    }
}
