/*
 * Abstract binding for a goal alert feed layout, exposing its RecyclerView and Compose toolbar and
 * holding the GoalAlertView and LiveBindingModel variables. inflate builds the implementation
 * class around a freshly inflated layout, and the setters are left to that class so it can mark
 * dirty bits and observe the model.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentGoalAlertFeedBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView goalAlertFeed;
    @NonNull
    public final ComposeView toolbar;
    /**
     * Binding variables: subclass setters write them, and the getters below only read them back.
     */
    @Bindable
    protected nl.pellatix.edition.ui.goalalert.GoalAlertView mView;
    @Bindable
    protected nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel mViewModel;

    protected FragmentGoalAlertFeedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView goalAlertFeed, ComposeView toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goalAlertFeed = goalAlertFeed;
        this.toolbar = toolbar;
    }

    public abstract void setView(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertView view);

    @Nullable
    public nl.pellatix.edition.ui.goalalert.GoalAlertView getView() {
        return mView;
    }

    public abstract void setViewModel(@Nullable nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel viewModel);

    @Nullable
    public nl.pellatix.edition.viewmodel.ViewModelLiveData.LiveBindingModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentGoalAlertFeedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add the root view to
        // a container; the default binding component is used.
        return new FragmentGoalAlertFeedBindingImpl(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(be.pellatix.android.news.mobilevk.R.layout.fragment_goal_alert_feed, null, false));
    }
}
