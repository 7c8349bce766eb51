/*
 * Abstract binding for the search screen, holding its result list, search field, progress bar,
 * no-results text and toolbar view, along with a SearchBindingModel. The concrete subclass
 * implements setModel, and getModel returns the last stored value, possibly null. The static
 * inflate methods build it from the search layout, using the default binding component unless one
 * is passed in.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView noResults;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    /**
     * Typed as a plain View, so this field offers no toolbar-specific methods.
     */
    @NonNull
    public final android.view.View toolbar;
    @Bindable
    protected nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel mModel;

    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView noResults
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recycler
        , androidx.appcompat.widget.SearchView searchView
        , android.view.View toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noResults = noResults;
        this.progressBar = progressBar;
        this.recycler = recycler;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }
    /**
     * The annotation allows null here.
     */
    public abstract void setModel(@Nullable nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel Model);
    @Nullable
    public nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel getModel() {
        return mModel;
    }
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the search layout, adding it to root only when attachToRoot is true, and
        // returns the binding cast to this type.
        return (FragmentSearchBinding)androidx.databinding.ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, be.pellatix.android.news.mobilevk.R.layout.fragment_search, root, attachToRoot, component);
    }
}
