/*
 * Declares the typed view and model fields for the service menu layout and inflates that layout
 * into its binding.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentServiceMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView serviceMenuRecyclerView;
    /**
     * Assigned through setViewModel in a subclass; it is protected so the subclass can read it
     * during its binding pass.
     */
    protected nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel mViewModel;

    protected FragmentServiceMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView serviceMenuRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.serviceMenuRecyclerView = serviceMenuRecyclerView;
    }

    public abstract void setViewModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel ViewModel);

    @NonNull
    public static FragmentServiceMenuBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentServiceMenuBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means the root is not attached, so the caller must add
        // the binding's root view to its container itself.
        return (FragmentServiceMenuBinding) ViewDataBinding.inflateInternal(inflater, be.pellatix.android.news.mobilevk.R.layout.fragment_service_menu, null, false, bindingComponent);
    }
}
