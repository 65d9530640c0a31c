// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: the
// user agreement as a plain text screen.
package com.dotools.privacy;

/** Shows the user agreement. */
public class AgreementActivity extends TextScreenActivity {
    @Override
    String screenTitle() {
        return "用户协议";
    }

    @Override
    CharSequence body() {
        return "欢迎使用本应用。使用本应用即表示您同意以下条款：\n\n"
                + "一、本应用为您提供本机微信语音的播放、导出、合并与分享功能。\n\n"
                + "二、请仅处理您有权处理的语音内容，并遵守相关法律法规。\n\n"
                + "三、导出和分享的文件由您自行保管，因分享产生的后果由您自行负责。\n\n"
                + "四、我们可能更新本协议，更新后继续使用即视为同意新的条款。";
    }
}
