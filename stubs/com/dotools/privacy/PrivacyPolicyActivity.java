// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: the
// privacy policy as a plain text screen.
package com.dotools.privacy;

/** Shows the privacy policy. */
public class PrivacyPolicyActivity extends TextScreenActivity {
    @Override
    String screenTitle() {
        return "隐私政策";
    }

    @Override
    CharSequence body() {
        return "本应用只在您的设备上读取微信语音文件，用于播放、导出、合并和分享。\n\n"
                + "一、我们读取的信息：您授权访问的存储目录中的语音文件及其修改时间。\n\n"
                + "二、信息的使用：语音只在本机解码为 MP3，您主动分享时才会交给您选择的应用。\n\n"
                + "三、信息的保存：收藏、备注和合并记录保存在本机数据库中，卸载应用即删除。\n\n"
                + "四、权限：存储权限用于读取语音和保存导出的文件，您可随时在系统设置中关闭。";
    }
}
