/*
 * A FrameLayout that, during construction, inflates the data-binding layout given by layout(),
 * replaces its children with that root, keeps the binding in B and then calls onBindingReady.
 * Subclasses must override layout(), because the default throws.
 */
package nl.garnolin.mcdpg.amalia.ui.container

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkRegistry

public open class BindingContainer<BindingType : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val B: BindingType

    open fun onBindingReady() {

    }

    @LayoutRes
    open fun layout(): Int {
        throw NotImplementedError("Needs to override layout()")
    }

    /**
     * This init runs before subclass property initializers, so the overrides of layout() and
     * onBindingReady cannot rely on subclass fields.
     */
    init {
        val inflater = LayoutInflater.from(context)
        // With attachToParent false, the root is added by hand below.
        val binding = DataBindingUtil.inflate<BindingType>(inflater, layout(), this, false)
        removeAllViews()
        addView(binding.root)
        B = binding
        onBindingReady()
    }

    /**
     * The registry flag is read once, on first access.
     */
    val containsRn by lazy {
        AmaliaSdkRegistry.instance.moduleRegistry.hasInstalledContainingRn
    }

}
