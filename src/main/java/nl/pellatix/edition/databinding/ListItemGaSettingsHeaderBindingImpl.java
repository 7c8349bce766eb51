/*
 * Keeps the goal-alert switch in step with a toggle model and forwards the user's flips to a
 * callbacks object. setModel registers the model as observed field 0, so change events for the
 * whole model or for its enabled property reach onFieldChange and set dirty bits. executeBindings
 * sets the switch's checked state from getGoalAlertMainFeatureEnabled, and it attaches the
 * checked-change listener only on a full-refresh pass. That listener calls
 * _internalCallbackOnCheckedChanged, which passes the new state and the current settings to the
 * callbacks when callbacks are set.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemGaSettingsHeaderBindingImpl extends ListItemGaSettingsHeaderBinding implements nl.pellatix.edition.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Title, description and divider get the fixed indices 2 to 4 so the base constructor
        // receives them. The root and the switch, indices 0 and 1, are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.title, 2);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.description, 3);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.goal_alert_bottom_divider, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public ListItemGaSettingsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the total number of mapped views, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemGaSettingsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields. Only slot 0, the model, is used.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.gaSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new nl.pellatix.edition.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. It is the only bit that attaches the switch
                // listener, so the listener is set on the first pass and again after any later
                // invalidateAll.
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
        // The variable ids are 28 for model, 44 for settings and 6 for callbacks. Any other id
        // returns false.
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel) variable);
        }
        else if (44 == variableId) {
            setSettings((nl.pellatix.edition.domain.goalalert.GoalAlertSettings) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel Model) {
        // Moves observation to the new model, so changes on the old model no longer dirty this
        // binding. Passing null only stops observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setSettings(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertSettings Settings) {
        // Settings is never read in executeBindings, because bit 0x2 is outside both of its masks.
        // The rebind therefore changes no view, and the new value is used at the next switch flip.
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks Callbacks) {
        // Like settings, callbacks is read only when the switch fires, so the new object takes
        // effect without any view update.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel Model, int fieldId) {
        // fieldId 0 means the whole model changed, and 14 is its enabled property. Both set a bit
        // inside the 0x19 mask, so the switch is re-checked on the next pass. Any other property
        // id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
            mDirtyFlags = 0;
        }
        nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel model = mModel;
        boolean modelGoalAlertMainFeatureEnabled = false;

        // 0x19 is model (0x1), the enabled property (0x8) and full refresh (0x10). For example, a
        // property-14 change sets 0x8; 0x8 & 0x19 is nonzero, so the state is read again and
        // applied to the switch.
        if ((dirtyFlags & 0x19L) != 0) {



                // A null model leaves the value false, so the switch shows unchecked.
                if (model != null) {
                    // read model.goalAlertMainFeatureEnabled
                    modelGoalAlertMainFeatureEnabled = model.getGoalAlertMainFeatureEnabled();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.gaSwitch, modelGoalAlertMainFeatureEnabled);
        }
        // the listener is attached after the initial checked state is set
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the checked-change listener is installed. The second listener argument is null.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.gaSwitch, mCallback3, null);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // settings
        nl.pellatix.edition.domain.goalalert.GoalAlertSettings mSettings = this.mSettings;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // callbacks
        nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks mCallbacks = this.mCallbacks;



        callbacksJavaLangObjectNull = (mCallbacks) != (null);
        if (callbacksJavaLangObjectNull) {




            // Settings may be null here and is passed on unchanged, together with the switch's new
            // checked state.
            mCallbacks.onGoalAlertMainFeatureToggled(callbackArg_1, mSettings);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): settings
        flag 2 (0x4L): callbacks
        flag 3 (0x8L): model.goalAlertMainFeatureEnabled
    flag mapping end*/
}
