/*
 * Abstract binding for the edition archive screen, holding its header text, its list and the
 * observable LiveBindingModel that drives the loading state. Subclasses implement setModel, and
 * getModel returns whatever was last stored, possibly null.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEditionArchiveBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView eomArchiveHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @Bindable
    protected nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel mModel;

    protected FragmentEditionArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView eomArchiveHeader
        , androidx.recyclerview.widget.RecyclerView recycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eomArchiveHeader = eomArchiveHeader;
        this.recycler = recycler;
    }
    public abstract void setModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel Model);

    @Nullable
    public nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel getModel() {
        return mModel;
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the inflated root is added
     * to root straight away.
     */
    @NonNull
    public static FragmentEditionArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEditionArchiveBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding cast to this abstract type.
        return (FragmentEditionArchiveBinding)androidx.databinding.ViewDataBinding.<FragmentEditionArchiveBinding>inflateInternal(inflater, be.pellatix.android.news.mobilevk.R.layout.fragment_edition_archive, root, attachToRoot, component);
    }
}
