/*
 * Binds a league settings screen made of a coordinator root, a Button, a ProgressBar and the
 * league list. The model is observed as local field 0, while view and league are plain variables;
 * each change sets bits in mDirtyFlags for executeBindings to act on. The Button and ProgressBar
 * swap visibility on the model's saving flag, and the list is handed the league object. A tap on
 * the Button comes back through one OnClickListener and reaches the view's onSavePressed.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class FragmentGoalAlertLeagueSettingsBindingImpl extends FragmentGoalAlertLeagueSettingsBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Toolbar goes to slot 4 and save_button to slot 5, matching bindings[4] and bindings[5];
        // six slots are mapped in all.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.save_button, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentGoalAlertLeagueSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentGoalAlertLeagueSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            );
        this.goalAlertFeed.setTag(null);
        // Root, Button and ProgressBar stay private, because the base class does not expose them.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone lies in the 0x19, 0x14 and 0x10 masks, so the first pass sets both
                // visibilities, binds the list and installs the click listener.
                mDirtyFlags = 0x10L;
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
        // Id 28 routes to setModel, 57 to setView and 20 to setLeague; other ids return false.
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel) variable);
        }
        else if (57 == variableId) {
            setView((nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView) variable);
        }
        else if (20 == variableId) {
            setLeague((nl.pellatix.edition.domain.goalalert.GoalAlertLeague) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel Model) {
        // Moves observation of local field 0 to the new model; null just stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is in 0x19 but not 0x14, so a new model updates visibility and leaves the list
            // alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setView(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView View) {
        // The view is not observed, and bit 0x2 is tested by no binding block; onSavePressed reads
        // mView at click time.
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public void setLeague(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertLeague League) {
        // The league is not observed: bit 0x4 reruns only the list binding (mask 0x14), so changes
        // inside a league object are not picked up unless setLeague is called again.
        this.mLeague = League;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel Model, int fieldId) {
        // Field id 0 sets 0x1 and 37 sets 0x8; both fall in 0x19, so only the saving visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        boolean modelSaving = false;
        int modelSavingViewGONEViewVISIBLE = 0;
        int modelSavingViewVISIBLEViewGONE = 0;
        nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel model = mModel;
        nl.pellatix.edition.domain.goalalert.GoalAlertLeague league = mLeague;

        if ((dirtyFlags & 0x19L) != 0) {

                // A null model leaves saving false, so the Button is VISIBLE and the ProgressBar
                // GONE; saving true gives the reverse.
                if (model != null) {
                    // read model.saving
                    modelSaving = model.getSaving();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(modelSaving) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // save button hidden while saving, progress bar shown
                modelSavingViewGONEViewVISIBLE = modelSaving ? View.GONE : View.VISIBLE;
                modelSavingViewVISIBLEViewGONE = modelSaving ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The list receives the league variable, not the model, and gets null until a league
            // is set.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setRecyclerViewProperties(this.goalAlertFeed, league);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the invalidateAll bit installs the click listener, so it is set once and not
            // per model change.
            this.mboundView1.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView1.setVisibility(modelSavingViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(modelSavingViewVISIBLEViewGONE);
        }
    }

    /**
     * sourceId and the clicked view are not consulted, since only one click listener exists; with
     * no view set a tap does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView view = mView;
        boolean viewJavaLangObjectNull = false;

        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {
            view.onSavePressed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
