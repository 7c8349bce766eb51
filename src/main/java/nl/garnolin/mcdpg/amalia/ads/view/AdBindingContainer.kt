/*
 * Inflates a subclass-chosen data-binding layout during construction, makes its root the only
 * child, and exposes the binding as B (getBinding from Java); onBindingReady runs once B is set.
 */
package nl.garnolin.mcdpg.amalia.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry

open class AdBindingContainer<BindingType : ViewDataBinding>
constructor(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    /**
     * Read from the registry on first access, then cached.
     */
    val containsRn: Boolean by lazy {
        AmaliaSdkRegistry.getInstance().moduleRegistry.hasInstalledContainingRn
    }

    val B: BindingType

    /** The skins read the binding under this name. */
    @get:JvmName("getBinding")
    val b: BindingType
        get() = B
    init {
        // Runs inside the superclass constructor, so a layout() override must not read subclass
        // properties, which are not yet initialized.
        val dataBinding = DataBindingUtil.inflate<BindingType>(LayoutInflater.from(context), layout(), this, false)
        removeAllViews()
        addView(dataBinding.root)
        B = dataBinding
        onBindingReady()
    }

    @LayoutRes
    open fun layout(): Int {
        throw(NotImplementedError("Needs to override layout()"))
    }

    open fun onBindingReady() {
    }
}
