/*
 * Builds a message dialog fragment around a FennoVelMsgDialogViewModel. Setters write texts,
 * listeners, visibilities and enabled flags into the model, and the layout bound in onCreateView()
 * reads them. activity must be assigned before show() or getHostActivity() are called. show()
 * replaces any fragment tagged FennoVelDialog and shows the fragment produced by b_2.f for the
 * host and the model, falling back to a new model. onCreateView() observes the model's
 * dismissEvent, and every dismissal resets the model's clickEvent to null.
 */
package com.dorvinia.app.fennovel.common.utility

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.databinding.MsgDialogBinding
import app.main.EventObserver
import androidx.fragment.app.DialogFragment as DialogBase
import logging.Logger3 as Logger

class FennoVelMsgDialog : DialogBase() {
    /**
     * Assigned in onCreateView(); reading it before then throws.
     */
    lateinit var binding: MsgDialogBinding

    lateinit var activity: BaseActivity

    /**
     * When null, every setter is a no-op and show() builds a new FennoVelMsgDialogViewModel.
     */
    var viewModel: FennoVelMsgDialogViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(inflater, 2131558510, container, false)
        // Binds the model and applies bindings immediately, before sizing and alignment.
        this.binding.setVariable(8, this.viewModel)
        this.binding.executePendingBindings()
        this.viewModel?.dismissEvent?.observe(this, EventObserver(this, 4))
        val view: View = this.binding.root
        this.dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.window?.setBackgroundDrawableResource(17170445)

        this.binding.titleText.setMovementMethod(ScrollingMovementMethod())
        val iconEnableHeight: Int = this.binding.root.resources.getDimensionPixelSize(2131165789)
        val marginVertical: Int = this.binding.root.resources.getDimensionPixelSize(2131165790)
        // Keeps the full minimum height when iconVisibility is 0; otherwise the height shrinks by
        // the vertical margin. For example, 180px less 20px gives 160px.
        if (this.viewModel?.iconVisibility?.get() == 0) {
            this.binding.root.setMinHeight(iconEnableHeight)
        } else {
            this.binding.root.setMinHeight(iconEnableHeight - marginVertical)
        }

        // 16 keeps the text vertically centered when no gravity is set
        this.binding.titleText.setGravity(this.viewModel?.gravity ?: 16)
        Logger.log("onCreateView()")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null listeners leave the button's existing handler untouched.
        this.viewModel?.positiveClickListener?.let { this.binding.positiveButton.setOnClickListener(it) }
        this.viewModel?.negativeClickListener?.let { this.binding.negativeButton.setOnClickListener(it) }
        Logger.log("onViewCreated")
    }

    fun getHostActivity(): BaseActivity {
        return this.activity
    }

    /**
     * Sets iconVisibility to 8; the minimum height chosen in onCreateView() is not recomputed.
     */
    fun hideLoading() {
        this.viewModel?.let { model ->
            model.iconVisibility.set(8)
        }

    }

    /**
     * An Int obj goes through setPositiveText(), and a String is set directly. Any other type,
     * including null, leaves the text unchanged while the listener, visibility and enabled flag
     * are still set.
     */
    fun setPrimaryButton(obj: Any?, listener: View.OnClickListener?, enable: Boolean) {
        if (obj is Int) {
            this.viewModel?.setPositiveText(obj)
        } else if (obj is String) {
            this.viewModel?.let { model ->
                model.positiveButtonText.set(obj)
            }
        }

        this.viewModel?.setPositiveClickListener(listener)
        this.viewModel?.positiveButtonVisibility?.set(0)

        this.viewModel?.let { model ->
            model.positiveButtonEnabled.set(enable)
        }

    }

    /**
     * The text always comes from resource 2132017447 via the application's resources, and the
     * button always ends up enabled.
     */
    fun setSecondaryButton(listener: View.OnClickListener?) {
        val textRes: Int = 2132017447
        this.viewModel?.let { model ->
            model.negativeButtonText.set(model.application.resources.getString(textRes))
        }

        this.viewModel?.let { model ->
            model.negativeClickListener = listener
            model.negativeButtonVisibility.set(0)
        }

        this.viewModel?.negativeButtonVisibility?.set(0)

        this.viewModel?.let { model ->
            model.negativeButtonEnabled.set(true)
        }

    }

    /**
     * As in the other dialog, the state-loss branch covers managers that are destroyed or have
     * saved state, where show() would throw.
     */
    fun show() {
        val transaction = this.getHostActivity().supportFragmentManager.beginTransaction()
        // Drops a dialog already registered under the same tag before adding the new one
        val prevFragment = this.getHostActivity().supportFragmentManager.findFragmentByTag("FennoVelDialog")
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }

        // Popping this entry removes the new dialog and restores any fragment removed above.
        transaction.addToBackStack(null)
        val model: FennoVelMsgDialogViewModel? = this.viewModel
        val newFragment: DialogBase = if (model != null) com.google.gson.internal.b_2.f(this.getHostActivity(), model) else com.google.gson.internal.b_2.f(this.getHostActivity(), FennoVelMsgDialogViewModel(this.getHostActivity().application))
        if (!this.getHostActivity().supportFragmentManager.isDestroyed && !this.getHostActivity().supportFragmentManager.isStateSaved()) {
            newFragment.show(transaction, "FennoVelDialog")
        } else {
            transaction.add(newFragment, "FennoVelDialog")
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * Calls super first, then clears clickEvent on every dismissal, including cancels.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.viewModel?.let { model ->
            model.clickEvent.setValue(null)
        }

    }

    /**
     * Left and Right use GravityCompat's relative START and END, while Center uses 1.
     */
    enum class TextAlign(value: Int) {
        Left(GravityCompat.START),
        Center(1),
        Right(GravityCompat.END);

        private val value: Int

        init {
            this.value = value
        }

        fun getValue(): Int {
            return this.value
        }
    }
}
