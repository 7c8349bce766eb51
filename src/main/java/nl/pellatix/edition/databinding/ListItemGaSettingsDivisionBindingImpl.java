/*
 * Binds one league row of the goal alert settings screen to a toggle model, a league and a
 * callbacks object. The model is observed through local field slot 0, so besides setModel, a
 * change event for its field 0 or 14 sets a dirty bit and leads to a rebind. The league and the
 * callbacks are plain values that change only through their setters. executeBindings dims and
 * disables the row based on the model. From the league it fills the title, description, logo,
 * action label and team list, showing either the description block or the team list depending on
 * whether any teams are selected. A click on the inner frame runs _internalCallbackOnClick, which
 * hands the current league to the callbacks.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class ListItemGaSettingsDivisionBindingImpl extends ListItemGaSettingsDivisionBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The content wrapper and the bottom divider carry only ids, so they are found into slots
        // 8 and 9 and handed to the base class without data.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ga_content_wrapper, 8);
        sViewsWithIds.put(R.id.goal_alert_bottom_divider, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.FrameLayout clickableFrame;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;

    public ListItemGaSettingsDivisionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root 0, logo background 1, logo 2, title 3, description 4, team list 5,
        // change button 6, clickable frame 7, and the two id-only views 8 and 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemGaSettingsDivisionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observation slot that setModel uses.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.changeTeams.setTag(null);
        this.description.setTag(null);
        this.leagueLogo.setTag(null);
        this.leagueLogoBackground.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableFrame = (android.widget.FrameLayout) bindings[7];
        this.clickableFrame.setTag(null);
        this.teamList.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        // The click wrapper was created just above, so it exists before the first executeBindings
        // installs it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; every mask in executeBindings includes it, and
                // installing the click listener depends on it alone.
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
        // Only these three ids are accepted; any other id returns false.
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel) variable);
        }
        else if (20 == variableId) {
            setLeague((nl.pellatix.edition.domain.goalalert.GoalAlertLeague) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel Model) {
        // Moves the property listener from the previous model to the new one before storing it, so
        // events from a replaced model no longer reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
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
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the model, is registered, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel Model, int fieldId) {
        // Field id 0 reports a change to the whole model and marks it the same way setModel does.
        // Id 14 sets the bit that the flag table names model.goalAlertMainFeatureEnabled. Any
        // other field returns false and causes no rebind.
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
            // Flags are taken and cleared under the lock, so a model event arriving mid-bind sets
            // a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float modelGoalAlertMainFeatureEnabledAlpha = 0f;
        int teamListVisibility = 0;
        java.lang.String leagueIconUrl = null;
        java.lang.String changeTeamsText = null;
        int descriptionVisibility = 0;
        nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel.GoalAlertToggleBindingModel model = mModel;
        java.lang.String leagueSelectedTeamNamesString = null;
        java.lang.String leagueWithSelectionForAccessibility = null;
        java.util.List<nl.pellatix.edition.domain.goalalert.GoalAlertTeam> leagueSelectedTeams = null;
        java.util.List<java.lang.String> leagueSelectedTeamNames = null;
        nl.pellatix.edition.domain.goalalert.GoalAlertLeague league = mLeague;
        java.lang.String leagueName = null;
        boolean leagueSelectedTeamsEmpty = false;
        boolean modelGoalAlertMainFeatureEnabled = false;
        java.lang.String leagueDescription = null;

        // 0x19 is the model bit, the main-feature bit or a full rebind; a null model leaves the
        // flag false, so the row gets alpha 0.5 and is disabled.
        if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.goalAlertMainFeatureEnabled
                    modelGoalAlertMainFeatureEnabled = model.getGoalAlertMainFeatureEnabled();
                }
            // The extra bits recorded here change only the local copy, because mDirtyFlags has
            // already been cleared.
            if((dirtyFlags & 0x19L) != 0) {
                if(modelGoalAlertMainFeatureEnabled) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // the row is dimmed while the main goal alert feature is off
                modelGoalAlertMainFeatureEnabledAlpha = modelGoalAlertMainFeatureEnabled ? 1.0f : 0.5f;
        }
        // 0x12 is the league bit or a full rebind; a change to callbacks alone (0x4) refreshes
        // none of these views, because the click handler reads callbacks when it runs.
        if ((dirtyFlags & 0x12L) != 0) {
                // With a null league every value stays null and the empty flag stays false, so the
                // team list is shown, the description block is hidden and the change label is
                // used.
                if (league != null) {
                    // read league.iconUrl
                    leagueIconUrl = league.getIconUrl();
                    // read league.name
                    leagueName = league.getName();
                    // read league.selectedTeamNames
                    leagueSelectedTeamNames = league.selectedTeamNames();
                    // read league.selectedTeams
                    leagueSelectedTeams = league.selectedTeams();
                    // read league.leagueWithSelectionForAccessibility
                    leagueWithSelectionForAccessibility = league.leagueWithSelectionForAccessibility();
                    // read league.description
                    leagueDescription = league.getDescription();
                }

                // For names such as A and B, a standard list's toString gives "[A, B]", which
                // becomes the team list's content description.
                if (leagueSelectedTeamNames != null) {
                    // read leagueSelectedTeamNames.toString()
                    leagueSelectedTeamNamesString = leagueSelectedTeamNames.toString();
                }
                // A null selected-teams list also counts as not empty.
                if (leagueSelectedTeams != null) {
                    // read league.selectedTeams.empty
                    leagueSelectedTeamsEmpty = leagueSelectedTeams.isEmpty();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(leagueSelectedTeamsEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                if(leagueSelectedTeamsEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // Example: with no selected teams, the choose label is picked, the team list is
                // hidden and the description, logo and logo background are shown; with one or more
                // teams, the change label is picked and those visibilities flip.
                changeTeamsText = leagueSelectedTeamsEmpty ? changeTeams.getResources().getString(R.string.GoalAlert_settings_league_actionLabel_choose) : changeTeams.getResources().getString(R.string.GoalAlert_settings_league_actionLabel_change);
                // read league.selectedTeams.empty ? View.GONE : View.VISIBLE
                teamListVisibility = leagueSelectedTeamsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // read league.selectedTeams.empty ? View.VISIBLE : View.GONE
                descriptionVisibility = leagueSelectedTeamsEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // setAlpha is called only on API 11 or later; setEnabled runs on any version.
            if(getBuildSdkInt() >= 11) {

                this.rootLayout.setAlpha(modelGoalAlertMainFeatureEnabledAlpha);
            }
            this.rootLayout.setEnabled(modelGoalAlertMainFeatureEnabled);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is installed only on a full rebind, because mCallback49 never changes;
            // it reads callbacks and league at click time.
            this.clickableFrame.setOnClickListener(mCallback49);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changeTeams, changeTeamsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, leagueDescription);
            this.description.setVisibility(descriptionVisibility);
            // The logo and its background share the description's visibility, so all three appear
            // together only when no teams are selected.
            this.leagueLogo.setVisibility(descriptionVisibility);
            nl.pellatix.edition.ui.DataBindingAdapters.loadImageUrl(this.leagueLogo, leagueIconUrl);
            this.leagueLogoBackground.setVisibility(descriptionVisibility);
            this.teamList.setVisibility(teamListVisibility);
            // The selected teams go to the adapter even when the list is hidden, and also when
            // they are null.
            nl.pellatix.edition.ui.goalalert.GoalAlertBindingAdapter.setSelectedTeams(this.teamList, leagueSelectedTeams);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, leagueName);
            // Content descriptions are set on API 4 or later; the title gets the league's
            // accessibility text rather than its plain name.
            if(getBuildSdkInt() >= 4) {
                this.teamList.setContentDescription(leagueSelectedTeamNamesString);
                this.title.setContentDescription(leagueWithSelectionForAccessibility);
            }
        }
    }

    /**
     * sourceId is not checked because this binding creates only one click wrapper, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks callbacks = mCallbacks;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // Fields are read into locals once, so the null check and the call use the same callbacks
        // object.
        nl.pellatix.edition.domain.goalalert.GoalAlertLeague league = mLeague;

        callbacksJavaLangObjectNull = (callbacks) != (null);
        // Without callbacks the click does nothing; the league is passed on as it is, even when
        // null.
        if (callbacksJavaLangObjectNull) {
            callbacks.onLeagueSettingsSelected(league);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): league
        flag 2 (0x4L): callbacks
        flag 3 (0x8L): model.goalAlertMainFeatureEnabled
        flag 4 (0x10L): null
        flag 5 (0x20L): model.goalAlertMainFeatureEnabled ? 1.0f : 0.5f
        flag 6 (0x40L): model.goalAlertMainFeatureEnabled ? 1.0f : 0.5f
        flag 7 (0x80L): league.selectedTeams.empty
        flag 8 (0x100L): league.selectedTeams.empty
        flag 9 (0x200L): league.selectedTeams.empty
        flag 10 (0x400L): league.selectedTeams.empty
        flag 11 (0x800L): league.selectedTeams.empty
        flag 12 (0x1000L): league.selectedTeams.empty
    flag mapping end*/
}
