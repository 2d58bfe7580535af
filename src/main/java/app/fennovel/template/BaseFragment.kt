/*
 * Fragment counterpart of BaseActivity. onCreateView builds the binding from layoutResId and
 * container and hands the view model to the subclass. Unless lifecycleBound is false, it binds the
 * view to viewLifecycleOwner, so the binding follows the view's lifetime rather than the
 * fragment's. It returns the root view.
 */
package app.fennovel.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.g_2
import androidx.databinding.o_2
import androidx.fragment.app.b_2
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment(private val modelClass: Class<*>) : b_2() {
    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    protected open lateinit var binding: o_2
    open val viewModel: BaseViewModel by lazy {
        ViewModelProvider(this).get(modelClass as Class<BaseViewModel>)
    }
    protected open val lifecycleBound: Boolean
        get() = true

    @get:LayoutRes
    protected abstract val layoutResId: Int

    protected abstract fun bindViewModel(viewModel: BaseViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = g_2.b(inflater, layoutResId, container, false)
        bindViewModel(viewModel)
        if (lifecycleBound) {
            binding.q(viewLifecycleOwner)
        }
        return binding.p
    }
}
