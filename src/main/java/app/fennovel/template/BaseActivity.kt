/*
 * Base activity that builds a data-binding layout and a view model for each screen from hooks the
 * subclass supplies, and keeps a network callback alive between onCreate and onDestroy. onCreate
 * runs the subclass's view-model binding before super.onCreate, pads the root view by the system
 * bar insets and, unless lifecycleBound is false, ties the binding to this activity. onCreate then
 * creates and registers the network monitor, and onDestroy unregisters it through the same
 * ConnectivityManager. Back presses log an event while the editor is exporting. Back presses and
 * forward navigation both play slide transitions unless transitionAnimated is false. setupToolbar
 * builds a three-slot custom toolbar and installs it in the action bar.
 */
package app.fennovel.template

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.m_2
import androidx.annotation.LayoutRes
import androidx.core.view.F_2
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.g_2
import androidx.databinding.o_2
import androidx.lifecycle.ViewModelProvider
import app.media.codec.NetworkChangeCallback
import app.toolbar.ToolbarItemView
import app.toolbar.ToolbarLayout
import com.dorvinia.app.fennovel.R
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.editor.EditorWrapper

abstract class BaseActivity(private val modelClass: Class<*>) : i.h_2() {
    /**
     * Built lazily from the id that getLayoutResId returns, so that id must be valid when
     * bindViewModel or the insets step in onCreate first reads binding.
     */
    open val binding by lazy {
        g_2.c<o_2>(this, getLayoutResId())
    }
    /**
     * The cast is unchecked, so modelClass is expected to name a BaseViewModel subclass; the
     * instance is created or reused through ViewModelProvider on first access.
     */
    open val viewModel: BaseViewModel by lazy {
        ViewModelProvider(this).get(modelClass as Class<BaseViewModel>)
    }
    /**
     * Assigned in onCreate and read in onDestroy, so onDestroy relies on onCreate having reached
     * registerNetworkMonitor.
     */
    private lateinit var networkConnectionStateMonitor: NetworkChangeCallback
    /**
     * Subclasses return false to skip tying the binding to the activity lifecycle.
     */
    protected open val lifecycleBound: Boolean
        get() = true
    /**
     * Subclasses return false to skip the slide animations on back and on
     * startActivityWithTransition.
     */
    protected open val transitionAnimated: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        m_2.a(this)
        // The lazy viewModel is created here, before super.onCreate runs.
        bindViewModel(viewModel)
        super.onCreate(savedInstanceState)

        // The lambda pads the root view by the system bar insets and returns the same insets
        // object it received.
        F_2.l(binding.p) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        if (lifecycleBound) {
            binding.q(this)
        }

        registerNetworkMonitor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the callback stays registered for the whole of the
        // superclass teardown.
        unregisterNetworkMonitor()
    }

    override fun onBackPressed() {
        // This only logs the event; the back press still goes ahead while exporting.
        if (EditorWrapper.cache.getInstance(this).isExporting()) {
            FennoVelEvent.SAVE_BACK_WHILE_SAVING.logEvent()
        }
        super.onBackPressed()
        // Reverse slide animations, paired with the forward ones in startActivityWithTransition.
        if (transitionAnimated) {
            overridePendingTransition(R.anim.lide_in_from_backward, R.anim.lide_out_backward)
        }
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int
    protected abstract fun bindViewModel(viewModel: BaseViewModel?)

    /**
     * Inflates the toolbar layout into a new ToolbarLayout, looks up its slots and fills them:
     * left with a back icon that calls onBackPressed, title with the given text scrolling as a
     * marquee, right with the "done" string.
     */
    protected fun setupToolbar(title: String): ToolbarLayout {
        val toolbarLayout = ToolbarLayout(this, null).apply {
            containerView = LayoutInflater.from(context).inflate(
                R.layout.toolbar_layout,
                this,
                true
            )?.also { root ->
                leftToolbar = root.findViewById(R.id.toolbar_left)
                titleToolbar = root.findViewById(R.id.toolbar_title)
                contentContainer = root.findViewById(R.id.toolbar_content_container)
                rightToolbar = root.findViewById(R.id.toolbar_right)
                rightOptionToolbar = root.findViewById(R.id.toolbar_right_option)
            }
        }

        val leftButton = ToolbarItemView(
            this,
            null,
            I.c_2.getDrawable(this, R.drawable.ic_opt_back),
            View.OnClickListener { onBackPressed() }
        )
        val centerText = ToolbarItemView(this, title, null, null).apply {
            options.enableMarquee = true
        }
        val rightButton = ToolbarItemView(this, getString(R.string.done), null, null)

        toolbarLayout.leftToolbar?.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            it.addView(leftButton)
        }
        toolbarLayout.titleToolbar?.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            it.addView(centerText)
        }
        toolbarLayout.rightToolbar?.let {
            if (it.childCount > 0) {
                it.removeAllViews()
            }
            it.addView(rightButton)
        }
        // The layout is installed only when the activity has an action bar; otherwise it is just
        // returned unattached.
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayShowCustomEnabled(true)
            it.customView = toolbarLayout
        }
        return toolbarLayout
    }

    private fun registerNetworkMonitor() {
        networkConnectionStateMonitor = NetworkChangeCallback().apply {
            context = this@BaseActivity
            activity = this@BaseActivity
            // A network with either cellular or Wi-Fi transport matches this request.
            networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()
        }
        networkConnectionStateMonitor.run {
            (context!!.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).also {
                // The manager is kept on the callback so unregisterNetworkMonitor can unregister
                // it later.
                connectivityManager = it
            }.registerNetworkCallback(networkRequest!!, this)
        }
    }

    private fun unregisterNetworkMonitor() {
        networkConnectionStateMonitor.run {
            connectivityManager!!.unregisterNetworkCallback(this)
        }
    }

    /**
     * Forward counterpart of the back transition in onBackPressed.
     */
    open fun startActivityWithTransition(intent: Intent){
        startActivity(intent)
        if (transitionAnimated) {
            overridePendingTransition(R.anim.lide_in, R.anim.lide_out)
        }
    }

    protected fun dismissOverlay() {
        supportActionBar?.hide()
    }
}
