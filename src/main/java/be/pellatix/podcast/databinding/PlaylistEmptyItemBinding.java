/*
 * Base type for the empty-playlist row layout; it exposes no child views or variables and only
 * passes the root and local field count upward.
 */
package be.pellatix.podcast.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The <code>abstract</code> binding created automatically for layouts.
 */
public abstract class PlaylistEmptyItemBinding extends ViewDataBinding {
    protected PlaylistEmptyItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
