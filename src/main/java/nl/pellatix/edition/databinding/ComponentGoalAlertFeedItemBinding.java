/*
 * Declares the abstract binding for one goal-alert feed row, holding fixed references to the team
 * names, minute, scorer, score, bottom divider, the React root view used for video, and the row's
 * container. The row's data is a single GoalAlertFeedEntry variable, stored by the subclass's
 * setItem and returned by getItem. The static inflate overloads create the binding from
 * component_goal_alert_feed_item; the shorter one fills in the default binding component.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import com.facebook.react.ReactRootView;

import nl.pellatix.edition.domain.goalalert.GoalAlertFeedEntry;

public abstract class ComponentGoalAlertFeedItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView goalAlertAwayTeamName;

  @NonNull
  public final View goalAlertBottomDivider;

  @NonNull
  public final TextView goalAlertFeedMinute;

  @NonNull
  public final TextView goalAlertFeedScorer;

  @NonNull
  public final ReactRootView goalAlertFeedVideo;

  @NonNull
  public final ConstraintLayout goalAlertFeedView;

  @NonNull
  public final TextView goalAlertHomeTeamName;

  @NonNull
  public final TextView goalAlertScore;

  /**
   * Written only through setItem; stays null until an entry is bound.
   */
  protected GoalAlertFeedEntry mItem;

  /**
   * Stores each view reference exactly as passed in, after the base class receives the root view
   * and the local field count.
   */
  protected ComponentGoalAlertFeedItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView goalAlertAwayTeamName, View goalAlertBottomDivider,
      TextView goalAlertFeedMinute, TextView goalAlertFeedScorer, ReactRootView goalAlertFeedVideo,
      ConstraintLayout goalAlertFeedView, TextView goalAlertHomeTeamName,
      TextView goalAlertScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goalAlertAwayTeamName = goalAlertAwayTeamName;
    this.goalAlertBottomDivider = goalAlertBottomDivider;
    this.goalAlertFeedMinute = goalAlertFeedMinute;
    this.goalAlertFeedScorer = goalAlertFeedScorer;
    this.goalAlertFeedVideo = goalAlertFeedVideo;
    this.goalAlertFeedView = goalAlertFeedView;
    this.goalAlertHomeTeamName = goalAlertHomeTeamName;
    this.goalAlertScore = goalAlertScore;
  }

  public abstract void setItem(@Nullable GoalAlertFeedEntry item);

  @Nullable
  public GoalAlertFeedEntry getItem() {
    return mItem;
  }

  /**
   * Uses DataBindingUtil's default component, so callers do not need to supply one.
   */
  @NonNull
  public static ComponentGoalAlertFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentGoalAlertFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and, as with LayoutInflater, attaches it only
    // when attachToRoot is true; the returned binding is cast to this type.
    return ViewDataBinding.<ComponentGoalAlertFeedItemBinding>inflateInternal(inflater, R.layout.component_goal_alert_feed_item, root, attachToRoot, component);
  }
}
