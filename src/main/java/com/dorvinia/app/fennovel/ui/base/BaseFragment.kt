/*
 * Base for data-bound fragments. Each onCreateView inflates a fresh binding from layoutId, runs
 * initViewModel and ties the binding to the view lifecycle, and onDestroyView then calls
 * onViewDestroyed. The view model is created lazily and scoped to the fragment, so it outlives
 * individual views while each binding does not.
 */
package com.dorvinia.app.fennovel.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

abstract class BaseFragment <VM : BaseViewModel, DB : ViewDataBinding>(private val mViewModelClass: Class<VM>) : Fragment() {

    abstract val layoutId: Int

    lateinit var binding: DB

    private val viewModelLazy = lazy {
        ViewModelProviders.of(this).get(mViewModelClass)
    }

    val viewModel : VM
        get() = viewModelLazy.value

    abstract  fun initViewModel(viewModel: VM)

    abstract fun onViewDestroyed()

    var bindLifecycleOwner = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        initViewModel(viewModel)
        if (bindLifecycleOwner) {
            // Using the view lifecycle rather than the fragment's own stops bound LiveData updates
            // once the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }
}
