/*
 * Fragment version of the same data binding setup. initViews runs in onCreate, before any view
 * exists. The layout is inflated in onCreateView, and the view model and extra parameters are
 * bound to it. The binding is kept until onDestroy.
 */
package com.dradevia.audioext.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * BaseFragment基类,其主要作用是结合DataBinding使用
 */
abstract class BaseFragment : Fragment() {

    var binding: ViewDataBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }
    /**
     * 初始化操作
     */
    abstract fun initViews()

    /**
     * DataBinding的相关信息
     */
    protected abstract fun getDataBindingConfig(): DataBindingConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBindingConfig = getDataBindingConfig()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, dataBindingConfig.layoutId, container, false)
        binding?.apply {
            lifecycleOwner = this@BaseFragment
            setVariable(dataBindingConfig.variableId ,dataBindingConfig.stateViewModel)
            for ((key,value) in dataBindingConfig.bindingParams.entries){
                setVariable(key,value)
            }
        }

        // The root becomes the fragment's view.
        return binding?.root
    }

    /**
     * 执行onDestroy的操作
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }
}
