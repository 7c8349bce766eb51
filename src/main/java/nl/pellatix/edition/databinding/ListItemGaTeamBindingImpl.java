/*
 * Turns a team, a disabled flag and a selected flag into view state for one row. Each setter sets
 * its own dirty bit, and executeBindings recomputes only the outputs those bits touch: name text
 * and icon from the team, a shared alpha from disabled, and the checked-state description from
 * selected. Each pass takes and clears the bits under a lock first. invalidateAll sets a
 * full-refresh bit that is part of every mask, so all outputs are written once after construction.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

public class ListItemGaTeamBindingImpl extends ListItemGaTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ListItemGaTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 views are mapped: root 0, team image 1, checked state 2 and name text 3. None of them
        // needs an id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemGaTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, because all three variables are plain values and change only
        // through the setters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.checkedState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.teamImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and it is included in the 0x9, 0xa and 0xc masks
                // below.
                mDirtyFlags = 0x8L;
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
        // The variable ids are 52 for team, 9 for disabled and 41 for selected. For 9 and 41 the
        // cast unboxes, so a null or non-Boolean value throws an exception instead of returning
        // false.
        if (52 == variableId) {
            setTeam((nl.pellatix.edition.domain.goalalert.GoalAlertTeam) variable);
        }
        else if (9 == variableId) {
            setDisabled((boolean) variable);
        }
        else if (41 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTeam(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertTeam Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.pellatix.edition.domain.goalalert.GoalAlertTeam team = mTeam;
        boolean disabled = mDisabled;
        java.lang.String teamDisplayName = null;
        java.lang.String teamIconUrl = null;
        boolean selected = mSelected;
        float teamDisabledCheckedStateViewAlphaCheckedStateAndroidAttrAlphaTeamNameAlphaTeamImageViewAlpha = 0f;
        java.lang.String teamSelectedCheckedStateAndroidStringGoalAlertTeamManagerSelectedStateCheckedStateAndroidStringGoalAlertTeamManagerNonSelectedState = null;

        // 0x9 is team plus full refresh. A null team leaves both the name and the icon URL null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (team != null) {
                    // read team.displayName
                    teamDisplayName = team.getDisplayName();
                    // read team.iconUrl
                    teamIconUrl = team.getIconUrl();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                if((dirtyFlags & 0xaL) != 0) {
                    if(disabled) {
                            dirtyFlags |= 0x80L;
                        }
                    else {
                            dirtyFlags |= 0x40L;
                        }
                }


                // read disabled ? 0.3f : 1.0f
                teamDisabledCheckedStateViewAlphaCheckedStateAndroidAttrAlphaTeamNameAlphaTeamImageViewAlpha = ((disabled) ? (0.3f) : (1.0f));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if((dirtyFlags & 0xcL) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x20L;
                        }
                    else {
                            dirtyFlags |= 0x10L;
                        }
                }


                // read selected ? R.string.GoalAlert_teamManager_selectedState : R.string.GoalAlert_teamManager_nonSelectedState
                teamSelectedCheckedStateAndroidStringGoalAlertTeamManagerSelectedStateCheckedStateAndroidStringGoalAlertTeamManagerNonSelectedState = ((selected) ? (checkedState.getResources().getString(R.string.GoalAlert_teamManager_selectedState)) : (checkedState.getResources().getString(R.string.GoalAlert_teamManager_nonSelectedState)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // setAlpha needs API 11, hence the check against the build SDK level. The same alpha
            // goes to all three views so the whole row fades together.
            if (getBuildSdkInt() >= 11) {

                this.checkedState.setAlpha(teamDisabledCheckedStateViewAlphaCheckedStateAndroidAttrAlphaTeamNameAlphaTeamImageViewAlpha);
                this.mboundView3.setAlpha(teamDisabledCheckedStateViewAlphaCheckedStateAndroidAttrAlphaTeamNameAlphaTeamImageViewAlpha);
                this.teamImage.setAlpha(teamDisabledCheckedStateViewAlphaCheckedStateAndroidAttrAlphaTeamNameAlphaTeamImageViewAlpha);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // setContentDescription needs API 4, so the check guards the call on older platforms.
            if (getBuildSdkInt() >= 4) {
                this.checkedState.setContentDescription(teamSelectedCheckedStateAndroidStringGoalAlertTeamManagerSelectedStateCheckedStateAndroidStringGoalAlertTeamManagerNonSelectedState);
            }
        }
        // 0x9 covers team changes and full refresh. The name also serves as the text's content
        // description, and the icon URL, null included, goes to the app's loadImageUrl adapter.
        if ((dirtyFlags & 0x9L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.mboundView3.setContentDescription(teamDisplayName);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, teamDisplayName);
            nl.pellatix.edition.ui.DataBindingAdapters.loadImageUrl(this.teamImage, teamIconUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): disabled
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? R.string.GoalAlert_teamManager_selectedState : R.string.GoalAlert_teamManager_nonSelectedState
        flag 5 (0x20L): selected ? R.string.GoalAlert_teamManager_selectedState : R.string.GoalAlert_teamManager_nonSelectedState
        flag 6 (0x40L): disabled ? 0.3f : 1.0f
        flag 7 (0x80L): disabled ? 0.3f : 1.0f
    flag mapping end*/
}
