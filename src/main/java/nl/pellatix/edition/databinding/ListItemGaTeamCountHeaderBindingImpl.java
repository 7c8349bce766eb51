/*
 * Keeps a header TextView showing how many more teams can be picked in a goal-alert league: the
 * league's maxTeams minus the selected team count, rendered through
 * GoalAlertBindingAdapter.bindTeamCount. The two setters store their value, set their own dirty
 * bit (0x1 for the count, 0x2 for the league), notify observers and request a rebind.
 * invalidateAll sets 0x4. executeBindings takes and clears the flags under the lock, then
 * recomputes and applies the value if any of the three bits is set.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemGaTeamCountHeaderBindingImpl extends ListItemGaTeamCountHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView mboundView0;

    public ListItemGaTeamCountHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has no included layouts and no id-only views, so mapBindings fills one slot,
        // index 0, with the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemGaTeamCountHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // 0x4 is the full-invalidation bit; executeBindings tests the mask 0x7, so this
                // bit alone forces a refresh even if neither variable was set.
                mDirtyFlags = 0x4L;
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
        // These ids must match the ones passed to notifyPropertyChanged below. The (int) cast
        // unboxes, so a count passed here must be a non-null Integer.
        if (43 == variableId) {
            setSelectedTeamCount((int) variable);
        }
        else if (20 == variableId) {
            setLeague((nl.pellatix.edition.domain.goalalert.GoalAlertLeague) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelectedTeamCount(int SelectedTeamCount) {
        this.mSelectedTeamCount = SelectedTeamCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLeague(@Nullable nl.pellatix.edition.domain.goalalert.GoalAlertLeague League) {
        this.mLeague = League;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter running during the bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int selectedTeamCount = mSelectedTeamCount;
        nl.pellatix.edition.domain.goalalert.GoalAlertLeague league = mLeague;
        int teamsLessThanLeagueMaximumTeams = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null league the maximum stays 0, so the shown value is minus the
                // selection (3 selected gives -3). With maxTeams 5 and 2 selected it is 5 - 2 = 3.
                if (league != null) {
                    // read league.maxTeams
                    teamsLessThanLeagueMaximumTeams = league.getMaxTeams();
                }


                // read (league.maxTeams) - (selectedTeamCount)
                teamsLessThanLeagueMaximumTeams = (teamsLessThanLeagueMaximumTeams) - (selectedTeamCount);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.bindTeamCount(this.mboundView0, teamsLessThanLeagueMaximumTeams);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
