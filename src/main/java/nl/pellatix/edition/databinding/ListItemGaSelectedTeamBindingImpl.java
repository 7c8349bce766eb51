/*
 * Binds a selected team's short name and icon into a small row. setTeam stores the team, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings then reads the name and the icon URL,
 * using null for both when the team is null, and writes them to the text view and the image. The
 * layout has no includes and no views that are found by id alone.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemGaSelectedTeamBindingImpl extends ListItemGaSelectedTeamBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because all three views are located by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView shortNameText;

    public ListItemGaSelectedTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are the root layout (0), the team image (1) and the short name text (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemGaSelectedTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shortNameText = (android.widget.TextView) bindings[2];
        this.shortNameText.setTag(null);
        this.teamImage.setTag(null);
        setRootTag(root);
        // invalidateAll at the end replaces the all-ones initial flags with 0x2, the full-rebind
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No child bindings exist, so only this binding's flags matter.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 52 returns false and leaves the binding untouched.
        if (52 == variableId) {
            setTeam((nl.pellatix.edition.domain.goalalert.GoalAlertTeam) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTeam(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertTeam Team) {
        this.mTeam = Team;
        synchronized(this) {
            // Bit 0x1 marks the team; notifyPropertyChanged(52) uses the same id that setVariable
            // accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a setTeam call made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.pellatix.edition.domain.goalalert.GoalAlertTeam team = mTeam;
        java.lang.String teamShortName = null;
        java.lang.String teamIconUrl = null;

        // 0x3 covers both the team bit and the full-rebind bit, so either one refreshes both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null team leaves both strings null, so setText and loadImageUrl both receive
                // null.
                if (team != null) {
                    // read team.shortName
                    teamShortName = team.getShortName();
                    // read team.iconUrl
                    teamIconUrl = team.getIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shortNameText, teamShortName);
            nl.pellatix.edition.ui.DataBindingAdapters.loadImageUrl(this.teamImage, teamIconUrl);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
    flag mapping end*/
}
