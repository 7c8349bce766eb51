/*
 * Binds a goal alert feed screen made of a LinearLayout root, a SwipeRefreshLayout and the feed
 * RecyclerView. The LiveBindingModel is observed as local field 0. Its property changes and both
 * setters set bits in mDirtyFlags, and executeBindings later derives the list contents and the
 * refreshing spinner from those bits. The refreshing state is not a plain model property:
 * GoalAlertView.isPullToRefreshLoading combines loading and loadingReason. A swipe comes back
 * through an OnRefreshListener with source id 1 and is forwarded to the view's onRefresh.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class FragmentGoalAlertFeedBindingImpl extends FragmentGoalAlertFeedBinding implements nl.pellatix.edition.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by id into slot 3, matching bindings[3] below.
        sViewsWithIds.put(R.id.toolbar, 3);
    }
    // views
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener mCallback20;

    public FragmentGoalAlertFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 swipe layout, 2 feed, 3 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentGoalAlertFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.goalAlertFeed.setTag(null);
        // Root and swipe layout stay private, because the base class exposes only feed and
        // toolbar.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new nl.pellatix.edition.generated.callback.OnRefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone lies in the 0x3f, 0x2f, 0x31 and 0x20 masks, so the first pass binds
                // the list, sets the refreshing state and installs the refresh listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 routes to setView and 58 to setViewModel; other ids return false.
        if (57 == variableId) {
            setView((nl.pellatix.edition.ui.goalalert.GoalAlertView) variable);
        }
        else if (58 == variableId) {
            setViewModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertView View) {
        // The view is not observed; bit 0x2 reruns only the refreshing computation (mask 0x2f),
        // because isPullToRefreshLoading is called on the view.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setViewModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel ViewModel) {
        // Moves observation of local field 0 to the new view model; null just stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both 0x2f and 0x31, so a new view model rereads loading, reason and value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under one lock, so a change during the pass sets fresh bits and
            // causes another pass.
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        java.lang.Object viewModelLoadingReason = null;
        boolean viewViewModelLoadingViewModelLoadingReason = false;
        nl.pellatix.edition.ui.goalalert.GoalAlertView view = mView;
        nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel viewModel = mViewModel;
        java.lang.Object viewModelValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // A null view model leaves loading false and reason null, yet both still go to the
            // view; a null view leaves refreshing false, which turns the spinner off.
            if ((dirtyFlags & 0x2fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                    // read viewModel.loadingReason
                    viewModelLoadingReason = viewModel.getLoadingReason();
                }

                // read view.isPullToRefreshLoading(viewModelLoading, viewModelLoadingReason)
                if (view != null) {
                    viewViewModelLoadingViewModelLoadingReason = view.isPullToRefreshLoading(viewModelLoading, viewModelLoadingReason);
                }
            }
                if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.value
                            viewModelValue = viewModel.getValue();
                        }
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The list gets the model's value as a plain Object, or null when no view model is
            // set.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setRecyclerViewProperties(this.goalAlertFeed, viewModelValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the invalidateAll bit installs the refresh listener, so it is set once and not
            // on every model change.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setOnRefreshListener(this.mboundView1, mCallback20);
        }
        if ((dirtyFlags & 0x2fL) != 0) {
            this.mboundView1.setRefreshing(viewViewModelLoadingViewModelLoadingReason);
        }
    }

    /**
     * sourceId is not consulted because only one refresh listener exists; with no view set a swipe
     * does nothing here.
     */
    public final void _internalCallbackOnRefresh(int sourceId ) {
        nl.pellatix.edition.ui.goalalert.GoalAlertView view = mView;
        boolean viewJavaLangObjectNull = false;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.onRefresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
