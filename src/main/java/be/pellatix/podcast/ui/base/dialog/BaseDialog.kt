/*
 * Base for data-bound dialog fragments: it inflates a shared frame layout, nests the subclass's
 * layout inside it, binds the subclass's view model as the model variable, and forwards start and
 * stop to that view model. Toolbar styling comes from lazily built properties, applied after the
 * view exists, and only if a subclass returns a toolbar. Toolbar navigation, the back key and
 * direct calls all go through dismiss(), which closes only when the onDismissed callback returns
 * false; forceDismiss() skips that check.
 */
package be.pellatix.podcast.ui.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import be.pellatix.podcast.BR
import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.DialogBaseBinding
import be.pellatix.podcast.extensions.getCompatColor
import be.pellatix.podcast.extensions.getCompatDrawable
import be.pellatix.podcast.extensions.setChildView
import be.pellatix.podcast.ui.activity.base.properties.PodcastActivityProperties
import be.pellatix.podcast.ui.activity.base.properties.PodcastBaseActivityProperties
import be.pellatix.podcast.ui.base.viewmodel.BaseViewModel

abstract class BaseDialog<ViewModelType : BaseViewModel, BindingType : ViewDataBinding>(@LayoutRes private val layoutRes : Int) : DialogFragment(), Toolbar.OnMenuItemClickListener {

    lateinit var B: BindingType
    lateinit var VM: ViewModelType
    lateinit var baseBinding: DialogBaseBinding
    /**
     * Returning true vetoes the dismissal; the default returns false, so dismiss() closes the
     * dialog.
     */
    private var onDismissed : () -> Boolean = { false }

    /**
     * Built on first access, in applyProperties, so a subclass override of onCreateProperties runs
     * after construction.
     */
    private val properties: PodcastActivityProperties by lazy { onCreateProperties() }

    fun setOnDismissed(callback: () -> Boolean) {
        this.onDismissed = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        baseBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_base, container, false)
        // The content is inflated against dialogContent for its layout params but not attached;
        // setChildView adds it afterwards.
        B = DataBindingUtil.inflate(layoutInflater, layoutRes, baseBinding.dialogContent, false)
        B.lifecycleOwner = this
        // VM is first assigned here, so onStart and onStop, which read it, depend on onCreateView
        // having run.
        VM = onCreateViewModel()
        B.setVariable(BR.model, VM)
        baseBinding.dialogContent.setChildView(B.root)
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyProperties()
    }

    private fun applyProperties() {
        getToolbar()?.apply {
            navigationIcon = this@BaseDialog.getCompatDrawable(properties.toolbarNavigationIconRes)
            setBackgroundColor(this@BaseDialog.getCompatColor(properties.toolbarBackgroundColorRes))
            title = properties.toolbarTitle
            subtitle = properties.toolbarSubtitle
            // A menu resource of 0 means no menu, and no click listener is set; otherwise clicks
            // reach onMenuItemClick, which returns false unless overridden.
            if (properties.toolbarMenuRes != 0) {
                inflateMenu(properties.toolbarMenuRes)
                setOnMenuItemClickListener(this@BaseDialog)
            }
            setNavigationOnClickListener {
                dismiss()
            }
        }
    }

    override fun dismiss() {
        if (!onDismissed()) {
            forceDismiss()
        }
    }

    open fun forceDismiss() {
        super.dismiss()
    }

    open fun onCreateProperties(): PodcastActivityProperties {
        return PodcastBaseActivityProperties()
    }

    open fun getToolbar(): Toolbar? = null

    override fun onStart() {
        super.onStart()

        VM.onStart()
    }

    override fun onStop() {
        super.onStop()

        VM.onStop()
    }

    fun onBackPressed() = dismiss()

    open override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The back key is consumed and routed through dismiss(), so the onDismissed veto applies
        // to it as well.
        dialog.setOnKeyListener { _, keyCode: Int, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressed()
                    true
                }
                else -> false
            }
        }

        return dialog
    }

    abstract fun onCreateViewModel() : ViewModelType

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean = false
}
