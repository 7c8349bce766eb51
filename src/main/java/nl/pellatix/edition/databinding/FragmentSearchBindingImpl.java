/*
 * Binds a search-screen layout to a search binding model: the no-results text is shown only when
 * the model reports no results and is not loading, and the progress bar is shown while it is
 * loading. Setting the model registers a listener on it, and change callbacks set bits in
 * mDirtyFlags. requestRebind then leads to executeBindings, which reads the model and applies both
 * visibilities. The dirty bits are shared between callers and the binding pass, and are only
 * changed while holding the object's lock.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id and placed at array slots 3 to 5,
        // after the slots taken by tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.toolbar, 3);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.searchView, 4);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.recycler, 5);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The view array has 6 slots: 0 is the root layout, 1 and 2 are the two views with
        // visibility bindings, and 3 to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, the model, is used.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.ProgressBar) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.SearchView) bindings[4]
                , (android.view.View) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served as markers for mapBindings, so they are cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        this.noResults.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with the invalidate-all bit and schedules the
        // first pass, so both visibilities are set even before a model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies inside both masks used in executeBindings (0x7 and 0x5), so a full pass
            // recomputes both the no-results text and the progress bar.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any model change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (37 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel Model) {
        // Moves the change listener from the previous model to this one, so later property changes
        // arrive in onFieldChange as local field 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 falls inside both masks, so a new model refreshes both views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is registered, so any other id reports no change.
                return onChangeModel((nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel ModelObj, int fieldId) {
        // Field 0 sets bit 0x1 for a whole-model change. Field 40 sets only bit 0x2, which is in
        // mask 0x7 but not in 0x5, so it refreshes the no-results view and leaves the progress bar
        // alone. Any other field id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a change arriving during this
        // pass sets new bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every local keeps its default, so both views end up GONE.
        nl.pellatix.edition.viewmodel.search.SearchViewModel.SearchBindingModel model = mModel;
        boolean modelNoResults = false;
        boolean modelLoading = false;
        boolean notModelLoading = false;
        boolean modelNoResultsNotModelLoading = false;
        int modelNoResultsNotModelLoadingViewVISIBLEViewGONE = 0;
        int modelLoadingProgressBarVISIBLEProgressBarGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if (model != null) {
                // read model.noResults
                modelNoResults = model.getNoResults();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelNoResults) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            if (model != null) {
                // read model.loading
                modelLoading = model.getLoading();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read model.loading ? View.VISIBLE : View.GONE
            modelLoadingProgressBarVISIBLEProgressBarGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Loading is read here as well because the no-results condition needs it even when only
        // bit 0x2 is dirty and the block above was skipped. Example: dirty 0x2, noResults true and
        // loading true give notModelLoading false, so the text stays GONE.
        if ((dirtyFlags & 0x100L) != 0) {

            if (model != null) {
                // read model.loading
                modelLoading = model.getLoading();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (modelLoading) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read !model.loading
            notModelLoading = !modelLoading;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // read model.noResults ? !model.loading : false
            modelNoResultsNotModelLoading = ((modelNoResults) ? (notModelLoading) : (false));
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelNoResultsNotModelLoading) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read (model.noResults && !model.loading) ? View.VISIBLE : View.GONE
            modelNoResultsNotModelLoadingViewVISIBLEViewGONE = ((modelNoResultsNotModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.noResults.setVisibility(modelNoResultsNotModelLoadingViewVISIBLEViewGONE);
        }
        // Written only when bit 0x1 or 0x4 is set, since the loading value is computed only under
        // that mask.
        if ((dirtyFlags & 0x5L) != 0) {

            this.progressBar.setVisibility(modelLoadingProgressBarVISIBLEProgressBarGONE);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model._all
        flag 1 (0x2L): model property 40
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): model.loading is false
        flag 4 (0x10L): model.loading is true
        flag 5 (0x20L): model.noResults && !model.loading is false
        flag 6 (0x40L): model.noResults && !model.loading is true
        flag 7 (0x80L): model.noResults is false
        flag 8 (0x100L): model.noResults is true
    flag mapping end*/
}
