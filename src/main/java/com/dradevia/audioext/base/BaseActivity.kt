/*
 * Base activity that builds its screen through data binding. onCreate first calls initViews, while
 * binding is still null, then reads the subclass's DataBindingConfig and sets the layout as
 * content. It binds the view model and each extra parameter, then makes the status bar
 * transparent. onDestroy unbinds and drops the binding.
 */
package com.dradevia.audioext.base

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * BaseActivity基类，需要对Activity场景进行通用化处理的地方
 */
abstract class BaseActivity: AppCompatActivity(){

    /**
     * Set only in onCreate and reset to null in onDestroy, so it is null before and after that
     * span.
     */
    var binding: ViewDataBinding? = null
        private set

    /**
     * 对状态栏进行不同的处理
     * @param activity
     */
    open fun makeStatusBarTransparent(activity: Activity) {
        // Below KitKat the status bar is left as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }

        val window = activity.window
        // From Lollipop on, the bar is drawn transparent and content is laid out under it; KitKat
        // only gets the translucent flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The flags are or-ed into the current value so that any visibility flags already set
            // are kept.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }


    /**
     * 初始化操作
     */
    abstract fun initViews()
    /**
    *  DataBinding的相关信息
    */
    protected abstract fun getDataBindingConfig(): DataBindingConfig

    /**
     * 执行oncreate的操作
     *
     * @param savedInstanceState 存储的数据
     */
     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        val dataBindingConfig = getDataBindingConfig()
        binding = DataBindingUtil.setContentView(this, dataBindingConfig.layoutId)
        binding?.apply {
            // The lifecycle owner lets LiveData used in the layout update the views.
            lifecycleOwner = this@BaseActivity
            setVariable(dataBindingConfig.variableId,dataBindingConfig.stateViewModel)
            // Extra parameters are bound after the view model, so a parameter whose id equals
            // variableId replaces it.
            dataBindingConfig.bindingParams.entries.iterator().forEach {
                setVariable(it.key, it.value);
            }
        }

        makeStatusBarTransparent(this)
    }

    /**
     * 退出时清除其相关对象
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

}
