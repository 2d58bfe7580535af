/*
 * Builds a button dialog fragment whose texts, visibilities, listeners and flags live in a
 * DialogViewModel. Setters such as setPrimaryButton only write into that model, and the layout
 * reads it through data binding. The host activity must be assigned to activity before show(),
 * getHostActivity() or onCancel() run. show() removes any fragment tagged FennoVelCommonMsgDialog
 * and shows the fragment returned by a_2.v for the host and the model, using a fresh model when
 * none is set. onCreateView() then sizes, aligns, linkifies and sets cancelability from the model,
 * and onViewCreated() wires the button listeners.
 */
package com.dorvinia.app.fennovel.common.utility

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.databinding.DialogButtonsBinding
import app.main.EventObserver
import androidx.fragment.app.DialogFragment as DialogBase

class FennoVelCommonMsgDialog : DialogBase() {
    /**
     * Assigned in onCreateView(); reading it before then throws.
     */
    lateinit var binding: DialogButtonsBinding

    lateinit var activity: BaseActivity

    /**
     * Null is tolerated throughout: every setter then does nothing, and show() passes a new
     * DialogViewModel instead.
     */
    var viewModel: DialogViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(inflater, 2131558451, container, false)
        // Pushes the model into the layout and applies the bindings at once, before the view is
        // sized and returned.
        this.binding.setVariable(5, this.viewModel)
        this.binding.executePendingBindings()
        // Observed with this fragment as owner; dismiss() on an instance that was never added
        // drives this event by setting null.
        this.viewModel?.event?.observe(this, EventObserver(this, 3))
        val view: View = this.binding.root
        // Touches outside never cancel; back-key cancelling is governed by the cancelable flag
        // further down.
        this.dialog?.setCanceledOnTouchOutside(false)
        this.dialog?.window?.setBackgroundDrawableResource(17170445)

        this.binding.titleText.setMovementMethod(ScrollingMovementMethod())
        val minHeight: Int = this.binding.root.resources.getDimensionPixelSize(2131165283)
        val marginVertical: Int = this.binding.root.resources.getDimensionPixelSize(2131165790)
        // The minimum height shrinks by the vertical margin unless the footer is visible. For
        // example, 200px less 24px gives 176px.
        if (this.viewModel?.footerVisibility?.get() == View.VISIBLE) {
            this.binding.container.setMinHeight(minHeight)
        } else {
            this.binding.container.setMinHeight(minHeight - marginVertical)
        }

        // 16 keeps the text vertically centered when no gravity is set
        this.binding.titleText.setGravity(this.viewModel?.gravity ?: 16)
        // With no model the dialog stays cancelable. The flag goes on both the fragment and its
        // dialog.
        val cancelable = this.viewModel?.cancelable ?: true
        this.isCancelable = cancelable
        this.dialog?.setCancelable(cancelable)

        val extras = this.viewModel?.extras
        // Each extras entry must pair a Pattern key with a String scheme value, or the casts throw
        // ClassCastException. One filter instance is reused for every entry.
        if (!extras.isNullOrEmpty()) {
            val filter: EmptyUrlTransformFilter = EmptyUrlTransformFilter()
            for ((key, value) in extras) {
                Linkify.addLinks(this.binding.titleText, key as java.util.regex.Pattern, value as String, null, filter)
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null listener leaves that button's existing handler in place. closeAction is set after
        // dismissAction on the same third button, so when both exist only closeAction runs.
        this.viewModel?.positiveClickListener?.let { this.binding.firstButton.setOnClickListener(it) }
        this.viewModel?.negativeClickListener?.let { this.binding.secondButton.setOnClickListener(it) }
        this.viewModel?.dismissAction?.let { this.binding.thirdButton.setOnClickListener(it) }
        this.viewModel?.closeAction?.let { this.binding.thirdButton.setOnClickListener(it) }
    }

    /**
     * Stores the alignment ORed with 16; for example, Center(1) gives 17. It only takes effect in
     * a later onCreateView().
     */
    fun setTextAlign(align: TextAlign) {
        val model: DialogViewModel? = this.viewModel
        if (model != null) {
            model.gravity = align.getValue() or 16
        }

    }

    fun getHostActivity(): BaseActivity {
        return this.activity
    }

    /**
     * textRes must be non-null whenever a model exists, or the !! throws. enable is written to the
     * model's loading field.
     */
    fun setPrimaryButton(
        @StringRes textRes: Int?,
        listener: View.OnClickListener?,
        enable: Boolean
    ) {
        this.viewModel?.let { model ->
            model.positiveText.set(model.context.resources.getString(textRes!!))
        }

        this.viewModel?.let { model ->
            model.positiveClickListener = listener
            model.primaryButtonVisibility.set(View.VISIBLE)
        }

        this.viewModel?.primaryButtonVisibility?.set(View.VISIBLE)

        this.viewModel?.let { model ->
            model.loading.set(enable)
        }

    }

    /**
     * Follows the same !! rule for textRes. The listener goes to negativeClickListener,
     * contentsVisibility is set to 0, and enable is written to positiveEnabled.
     */
    fun setSecondaryButton(
        @StringRes textRes: Int?,
        listener: View.OnClickListener?,
        enable: Boolean
    ) {
        this.viewModel?.let { model ->
            model.negativeText.set(model.context.resources.getString(textRes!!))
        }

        this.viewModel?.let { model ->
            model.negativeClickListener = listener
            model.contentsVisibility.set(0)
        }

        this.viewModel?.contentsVisibility?.set(0)

        this.viewModel?.let { model ->
            model.positiveEnabled.set(enable)
        }

    }

    /**
     * show(transaction, tag) commits with state checks, which throw once state is saved. The other
     * branch therefore adds and commits while allowing state loss.
     */
    fun show() {
        val transaction = this.getHostActivity().supportFragmentManager.beginTransaction()
        // Drops a dialog already registered under the same tag before adding the new one
        val prevFragment = this.getHostActivity().supportFragmentManager.findFragmentByTag("FennoVelCommonMsgDialog")
        if (prevFragment != null) {
            transaction.remove(prevFragment)
        }

        // Popping this back-stack entry reverses the transaction, removing the new dialog and
        // restoring any removed one.
        transaction.addToBackStack(null)
        val model: DialogViewModel? = this.viewModel
        val newFragment: DialogBase = if (model != null) android.support.v4.media.session.a_2.v(this.getHostActivity(), model) else android.support.v4.media.session.a_2.v(this.getHostActivity(), DialogViewModel(this.getHostActivity().application))
        if (!this.getHostActivity().supportFragmentManager.isDestroyed && !this.getHostActivity().supportFragmentManager.isStateSaved()) {
            newFragment.show(transaction, "FennoVelCommonMsgDialog")
        } else {
            transaction.add(newFragment, "FennoVelCommonMsgDialog")
            transaction.commitAllowingStateLoss()
        }

    }

    /**
     * Forwards the cancel only when a model exists, it is cancelable, and the host implements
     * OnCancelListener; otherwise nothing further happens here.
     */
    override fun onCancel(dialog: DialogInterface) {
        val model: DialogViewModel? = this.viewModel
        if (model != null && model.cancelable && this.getHostActivity() is DialogInterface.OnCancelListener) {
            (this.getHostActivity() as DialogInterface.OnCancelListener).onCancel(dialog)
        }

    }

    /**
     * Holds the gravity value that setTextAlign() ORs with 16.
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

    /**
     * show() adds a new dialog on this one's view model, not this instance; dismissing this (never
     * added) instance closes that dialog through the model's event.
     */
    override fun dismiss() {
        if (isAdded) super.dismiss() else viewModel?.event?.setValue(null)
    }
}
