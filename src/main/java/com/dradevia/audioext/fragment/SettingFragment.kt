/*
 * Shows the settings screen: a StringViewModel holding a version label is bound to
 * fragment_setting along with a click handler whose methods open the collect, feedback, privacy
 * policy and agreement screens. initViews creates the view model, and both getDataBindingConfig
 * and onViewCreated read it, so initViews must run before either or the lateinit access throws.
 */
package com.dradevia.audioext.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dotools.privacy.AgreementActivity
import com.dotools.privacy.PrivacyPolicyActivity
import com.dotools.privacy.WebFeedBackActivity
import com.dotools.umlibrary.UMPostUtils
import com.dradevia.audioext.BR
import com.dradevia.audioext.R
import com.dradevia.audioext.activity.CollectActivity
import com.dradevia.audioext.base.BaseFragment
import com.dradevia.audioext.base.DataBindingConfig
import com.dradevia.audioext.viewmodel.StringViewModel
import lib.common.utils.AppUtils

class SettingFragment : BaseFragment() {
  companion object {
    fun newInstance(): SettingFragment {
      return SettingFragment()
    }
  }

  lateinit var settingViewModel: StringViewModel

  override fun initViews() {
    settingViewModel = StringViewModel()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    settingViewModel.text.apply {
      val versionName =
          AppUtils.getVersionName(
              requireContext().applicationContext,
              requireContext().packageName
          )
      // The label is a fixed prefix followed by the version name looked up for this app's own
      // package name.
      this.set("版本号:$versionName")
    }
  }

  override fun getDataBindingConfig(): DataBindingConfig {
    // The view model fills the layout's viewModel variable and the handler fills its clickListener
    // variable, so the layout calls these methods directly.
    return DataBindingConfig(R.layout.fragment_setting, BR.viewModel, settingViewModel)
      .addBindingParam(BR.clickListener, SettingClickHandler())
  }

  inner class SettingClickHandler {
    fun openCollect() {
      // Of the four handlers, only this one records an analytics event before starting its
      // activity.
      UMPostUtils.onEvent(requireContext(), "setting_star_show")
      val intent =
        Intent(requireContext(), CollectActivity::class.java)
      startActivity(intent)
    }

    fun openFeedback() {
      val intent = Intent(requireContext(), WebFeedBackActivity::class.java)
      startActivity(intent)
    }

    fun openPrivacyPolicy() {
      val intent = Intent(requireContext(), PrivacyPolicyActivity::class.java)
      startActivity(intent)
    }

    fun openAgreement() {
      val intent = Intent(requireContext(), AgreementActivity::class.java)
      startActivity(intent)
    }
  }
}
