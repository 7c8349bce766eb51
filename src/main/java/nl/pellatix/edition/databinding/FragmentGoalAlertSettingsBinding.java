/*
 * Exposes the goal-alert settings layout's league list and Compose toolbar, and stores a view
 * model and a view for the screen. inflate goes through data binding's own inflation with no
 * parent, and the constructor looks up both views by id and tags the root. The two setters only
 * keep their values. Nothing here notifies a change or reads them, so setting either leaves the
 * views as they are.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.android.news.mobilevk.R;

/**
 * The goal-alert settings screen's binding (no committed copy; written from its caller, GoalAlertSettingsFragment):
 * the league list and the Compose toolbar, found by id, plus the view model and view variables, which no
 * expression of the layout reads.
 */
public class FragmentGoalAlertSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView goalAlertFeed;
    @NonNull
    public final ComposeView toolbar;
    @Bindable
    protected nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel mViewModel;
    @Bindable
    protected nl.pellatix.edition.ui.goalalert.GoalAlertSettingsView mView;

    public FragmentGoalAlertSettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.goalAlertFeed = root.findViewById(R.id.goal_alert_feed);
        this.toolbar = root.findViewById(R.id.toolbar);
        // Tags the root with this binding so that DataBindingUtil.getBinding on that view can
        // return it later.
        setRootTag(root);
    }

    @NonNull
    public static FragmentGoalAlertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root gets no layout params from a container until the
        // caller adds it.
        return ViewDataBinding.<FragmentGoalAlertSettingsBinding>inflateInternal(inflater, R.layout.fragment_goal_alert_settings, null, false, DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setView(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertSettingsView view) {
        this.mView = view;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * Returning false tells a generic setVariable caller that the variable is unknown, so only the
     * typed setters store values.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
