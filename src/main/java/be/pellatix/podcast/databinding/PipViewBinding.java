/*
 * Base type for the picture-in-picture layout. It holds the equalizer view and declares setModel
 * for a PipViewModel, while the static inflate methods build the layout from R.layout.pip_view and
 * return its binding.
 */
package be.pellatix.podcast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.R;

/**
 * The <code>abstract</code> binding created automatically for layouts.
 */
public abstract class PipViewBinding extends ViewDataBinding {
    @NonNull
    public final be.pellatix.podcast.ui.view.Equalizer equalizer;
    protected PipViewBinding(Object bindingComponent, View root, int localFieldCount
        , be.pellatix.podcast.ui.view.Equalizer equalizer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.equalizer = equalizer;
    }
    public abstract void setModel(@Nullable be.pellatix.podcast.ui.pip.PipViewModel Model);

















    /**
     * Fetches the default binding component, which may be null, and delegates to the four-argument
     * overload.
     */
    public static PipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PipViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal creates the binding registered for R.layout.pip_view, and the cast
        // narrows it to this type.
        return (PipViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.pip_view, root, attachToRoot, bindingComponent);
    }

}
