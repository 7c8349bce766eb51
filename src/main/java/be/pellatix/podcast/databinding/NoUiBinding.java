/*
 * Base type for a binding over a layout with no exposed child views and no variables; it only
 * forwards the root and field count to ViewDataBinding.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The <code>abstract</code> binding created automatically for layouts.
 */
public abstract class NoUiBinding extends ViewDataBinding {
    protected NoUiBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
