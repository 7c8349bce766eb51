/*
 * Abstract binding for a goal alert league settings layout, exposing its list, save button
 * container and Compose toolbar, and holding model, view and league variables. Both inflate forms
 * go through ViewDataBinding.inflateInternal, which inflates the layout and returns the matching
 * implementation. Only setModel and setView are abstract here, so setting the league needs the
 * implementation type or setVariable.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.android.news.mobilevk.R;

public abstract class FragmentGoalAlertLeagueSettingsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView goalAlertFeed;
    @NonNull
    public final FrameLayout saveButton;
    @NonNull
    public final ComposeView toolbar;
    @Bindable
    protected nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel mModel;
    @Bindable
    protected nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView mView;
    @Bindable
    protected nl.pellatix.edition.domain.goalalert.GoalAlertLeague mLeague;

    /**
     * The subclass passes the views it mapped from the layout; these fields are final and fixed
     * for the binding's life.
     */
    protected FragmentGoalAlertLeagueSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView goalAlertFeed, FrameLayout saveButton, ComposeView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goalAlertFeed = goalAlertFeed;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel Model);

    @NonNull
    public static FragmentGoalAlertLeagueSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setView(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView View);

    /**
     * Kept for callers that pass their own binding component; with attachToRoot true the inflated
     * layout is added to root.
     */
    @Deprecated
    @NonNull
    public static FragmentGoalAlertLeagueSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot,
                                                                 @Nullable Object component) {
        return ViewDataBinding.<FragmentGoalAlertLeagueSettingsBinding>inflateInternal(inflater, R.layout.fragment_goal_alert_league_settings, root, attachToRoot, component);
    }

  @Nullable
  public nl.pellatix.edition.viewmodel.goalalert.GoalAlertLeagueSettingsViewModel.BindingModel getModel() {
    return mModel;
  }

  @Nullable
  public nl.pellatix.edition.ui.goalalert.GoalAlertLeagueSettingsView getView() {
    return mView;
  }

  @Nullable
  public nl.pellatix.edition.domain.goalalert.GoalAlertLeague getLeague() {
    return mLeague;
  }
}
