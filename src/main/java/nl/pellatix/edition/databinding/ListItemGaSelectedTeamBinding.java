/*
 * Declares the binding for a selected-team list item: one bindable team variable and the team
 * image view, with inflate helpers that build the concrete binding from the
 * list_item_ga_selected_team layout.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.goalalert.GoalAlertTeam;

public abstract class ListItemGaSelectedTeamBinding extends ViewDataBinding {
  /**
   * Written only by the subclass setTeam and read back by getTeam.
   */
  @Bindable
  protected GoalAlertTeam mTeam;

  @NonNull
  public final ImageView teamImage;

  protected ListItemGaSelectedTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView teamImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamImage = teamImage;
  }

  public abstract void setTeam(@Nullable GoalAlertTeam team);

  @NonNull
  public static ListItemGaSelectedTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGaSelectedTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<ListItemGaSelectedTeamBinding>inflateInternal(inflater, R.layout.list_item_ga_selected_team, root, attachToRoot, component);
  }

  @Nullable
  public GoalAlertTeam getTeam() {
    return mTeam;
  }
}
