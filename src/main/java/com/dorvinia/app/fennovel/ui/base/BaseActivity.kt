/*
 * Base for data-bound activities: a subclass supplies a layout id, a view model class and
 * initViewModel. In return it gets a lazily created binding and view model, slide transitions, and
 * a network callback for the activity's lifetime. onCreate runs initViewModel first, then the
 * platform onCreate, then sets the lifecycle owner and registers the network monitor. onDestroy
 * unregisters that monitor.
 */
package com.dorvinia.app.fennovel.ui.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.network.NetworkConnectionStateMonitor
import com.dorvinia.app.fennovel.ui.toolbar.BeatToolbar
import com.dorvinia.app.fennovel.ui.toolbar.BeatToolbarItem

abstract class BaseActivity <VM : BaseViewModel, DB : ViewDataBinding>(private val mViewModelClass: Class<VM>) : AppCompatActivity(), NetworkConnectionStateMonitor.Listener {
    abstract val layoutId: Int

    /**
     * The first access calls setContentView, so the layout is inflated and attached when binding
     * is first read, not at construction.
     */
    val binding: DB by lazy {
        DataBindingUtil.setContentView<DB>(this, layoutId)
    }

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance is returned across
     * configuration changes.
     */
    val viewModel: VM by lazy {
        ViewModelProviders.of(this).get(mViewModelClass)
    }

    abstract fun initViewModel(viewModel: VM)

    /**
     * Read once in onCreate, after initViewModel. A subclass must set it no later than inside
     * initViewModel for the change to count.
     */
    var bindLifecycleOwner = true
    /**
     * Read on every forward and back transition. Setting it to false skips the slide animations.
     */
    var animateTransition = true

    open fun startActivityWithTransition(intent: Intent) {
        startActivity(intent)
        if (animateTransition) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    fun hideActionBar() {
        supportActionBar?.hide()
    }

    /**
     * Builds a toolbar holding a back button, a title and a Next label, then installs it as the
     * action bar's custom view. Each holder is cleared first, so it holds exactly one item. The
     * Next item is created with a null listener, and the returned toolbar lets a subclass adjust
     * it.
     */
    open fun createToolbar(title: String): BeatToolbar {

        val toolbar = BeatToolbar(this)
        val btnBack =
            BeatToolbarItem(this, null, ContextCompat.getDrawable(this, R.drawable.ic_back_w), View.OnClickListener {
                onBackPressed()
            })

        val txtTitle = BeatToolbarItem(this, title, null, null)
        txtTitle.viewModel.isTitle = true

        val txtNext = BeatToolbarItem(this, getString(R.string.next), null, null)

        if ((toolbar.findCachedViewById(R.id.left_item_holder) as LinearLayout).childCount > 0) {
            (toolbar.findCachedViewById(R.id.left_item_holder) as LinearLayout).removeAllViews()
        }
        (toolbar.findCachedViewById(R.id.left_item_holder) as LinearLayout).addView(btnBack)

        if ((toolbar.findCachedViewById(R.id.title_item_holder) as LinearLayout).childCount > 0) {
            (toolbar.findCachedViewById(R.id.title_item_holder) as LinearLayout).removeAllViews()
        }
        (toolbar.findCachedViewById(R.id.title_item_holder) as LinearLayout).addView(txtTitle)

        if ((toolbar.findCachedViewById(R.id.right_item_holder) as LinearLayout).childCount > 0) {
            (toolbar.findCachedViewById(R.id.right_item_holder) as LinearLayout).removeAllViews()
        }
        (toolbar.findCachedViewById(R.id.right_item_holder) as LinearLayout).addView(txtNext)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
            customView = toolbar
        }

        return toolbar
    }

    override fun onBackPressed() {
        // The event is logged only while the editor reports an export in progress. Back handling
        // continues in either case.
        if (EditorWrapper.getInstance(this).isExporting()) {
            FennoVelEvent.SAVE_BACK_WHILE_SAVING.logEvent()
        }
        onBackPressedDispatcher.onBackPressed()
        if (animateTransition) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reading viewModel here creates it before super.onCreate runs.
        initViewModel(viewModel)

        super.onCreate(savedInstanceState)

        // Reading binding here triggers setContentView. With this flag off, the layout is not set
        // until something else reads binding.
        if (bindLifecycleOwner) {
            binding.lifecycleOwner = this
        }
        // 네트워크 모니터링
        networkConnectionStateMonitor = NetworkConnectionStateMonitor(this, this)
        val connectivityManager = networkConnectionStateMonitor.context!!
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkConnectionStateMonitor.connectivityManager = connectivityManager
        connectivityManager.registerNetworkCallback(
            networkConnectionStateMonitor.networkRequest!!,
            networkConnectionStateMonitor
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Depends on onCreate having assigned the monitor and its connectivityManager.
        networkConnectionStateMonitor.connectivityManager!!.unregisterNetworkCallback(networkConnectionStateMonitor)
    }

    /**
     * These empty hooks let subclasses react to callbacks from the monitor registered in onCreate.
     */
    override fun onNetworkAvailable(network: Network) {

    }

    override fun onNetworkLost(network: Network) {

    }

    private lateinit var networkConnectionStateMonitor: NetworkConnectionStateMonitor

}
