/*
 * Base type for the goal-alert onboarding binding. It exposes the toolbar ComposeView, the hero
 * image, the title guideline, the title and description texts and the start-button frame. It also
 * carries two bindable variables: a view-model BindingModel and a feed callbacks object. The
 * static inflate methods build an instance from the component_goal_alert_onboarding layout, and a
 * subclass implements the setters that store the variables and schedule a rebind.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.ui.goalalert.GoalAlertFeedAdapterCallbacks;
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel;

public abstract class ComponentGoalAlertOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Guideline goalAlertGuidelineTitleTop;

  @NonNull
  public final ImageView goalAlertHeroImage;

  @NonNull
  public final TextView goalAlertOnboardingDescription;

  @NonNull
  public final FrameLayout goalAlertOnboardingStartButton;

  @NonNull
  public final TextView goalAlertOnboardingTitle;

  @NonNull
  public final ComposeView toolbar;

  /**
   * Written only by the subclass setter. getModel returns it unchanged, so it is null until
   * setModel receives a value.
   */
  @Bindable
  protected GoalAlertOnboardingViewModel.BindingModel mModel;

  /**
   * The subclass reads this when a click happens, not only during binding.
   */
  @Bindable
  protected GoalAlertFeedAdapterCallbacks mCallbacks;

  protected ComponentGoalAlertOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline goalAlertGuidelineTitleTop, ImageView goalAlertHeroImage,
      TextView goalAlertOnboardingDescription, FrameLayout goalAlertOnboardingStartButton,
      TextView goalAlertOnboardingTitle, ComposeView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalAlertGuidelineTitleTop = goalAlertGuidelineTitleTop;
    this.goalAlertHeroImage = goalAlertHeroImage;
    this.goalAlertOnboardingDescription = goalAlertOnboardingDescription;
    this.goalAlertOnboardingStartButton = goalAlertOnboardingStartButton;
    this.goalAlertOnboardingTitle = goalAlertOnboardingTitle;
    this.toolbar = toolbar;
  }

  public abstract void setModel(@Nullable GoalAlertOnboardingViewModel.BindingModel model);

  public abstract void setCallbacks(@Nullable GoalAlertFeedAdapterCallbacks callbacks);

  @Nullable
  public GoalAlertOnboardingViewModel.BindingModel getModel() {
    return mModel;
  }

  @Nullable
  public GoalAlertFeedAdapterCallbacks getCallbacks() {
    return mCallbacks;
  }

  @NonNull
  public static ComponentGoalAlertOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes DataBindingUtil's default component, which is null unless the app has installed one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGoalAlertOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns the binding
    // created for it, typed as this class.
    return ViewDataBinding.<ComponentGoalAlertOnboardingBinding>inflateInternal(inflater, R.layout.component_goal_alert_onboarding, parent, attachToParent, component);
  }
}
