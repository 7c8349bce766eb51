/*
 * Writes the settings' team-selection constraints text into the footer row, whose root view is the
 * only bound view and is a TextView. setSettings stores the object and raises a dirty bit. The
 * base class later runs executeBindings, which takes and clears the bits under a lock and copies
 * the text into the view. The constructor and invalidateAll set a separate full-refresh bit, so
 * the first pass writes the view even if no settings object has been set.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListItemGaSettingsFooterBindingImpl extends ListItemGaSettingsFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView0;

    public ListItemGaSettingsFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of views mapped. The only one is index 0, the root TextView, so no
        // include or id tables are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemGaSettingsFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning instead of OR-ing drops earlier bits, and
                // that is harmless because 0x2 alone already passes the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // 44 is the variable id for settings. Any other id returns false, which tells the caller
        // that the variable does not belong to this layout.
        if (44 == variableId) {
            setSettings((nl.pellatix.edition.domain.goalalert.GoalAlertSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettings(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertSettings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // 0x1 marks settings as changed. OR keeps any full-refresh bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter that runs during this
        // pass either falls into this snapshot or leaves a new bit for the next pass, so no change
        // is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settingsTeamSelectionConstraintsText = null;
        nl.pellatix.edition.domain.goalalert.GoalAlertSettings settings = mSettings;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null settings object leaves the text null, which clears the TextView instead
                // of keeping the old string.
                if (settings != null) {
                    // read settings.teamSelectionConstraintsText
                    settingsTeamSelectionConstraintsText = settings.getTeamSelectionConstraintsText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, settingsTeamSelectionConstraintsText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}
