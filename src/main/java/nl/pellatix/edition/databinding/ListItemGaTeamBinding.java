/*
 * Declares what one team row in the goal-alert team list binds. A team object, a disabled flag and
 * a selected flag drive the row, and the checked-state and team-image views are exposed as public
 * fields. The static inflate methods build the row from its layout. The implementation's setters
 * store each value and schedule a rebind, and the getters read the stored fields back.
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

public abstract class ListItemGaTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkedState;

  @NonNull
  public final ImageView teamImage;

  @Bindable
  protected GoalAlertTeam mTeam;

  /**
   * Both flags are primitives and start as false, so a row that was never configured reads as
   * enabled and not selected.
   */
  @Bindable
  protected boolean mDisabled;

  @Bindable
  protected boolean mSelected;

  protected ListItemGaTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkedState, ImageView teamImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedState = checkedState;
    this.teamImage = teamImage;
  }

  public abstract void setTeam(@Nullable GoalAlertTeam team);

  public abstract void setDisabled(boolean disabled);

  /**
   * The implementation turns this flag into the checked-state view's content description, not into
   * a visual check.
   */
  public abstract void setSelected(boolean selected);

  @NonNull
  public static ListItemGaTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGaTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal unchanged. The three-argument
    // overload passes DataBindingUtil's default.
    return ViewDataBinding.<ListItemGaTeamBinding>inflateInternal(inflater, R.layout.list_item_ga_team, root, attachToRoot, component);
  }

  @Nullable
  public GoalAlertTeam getTeam() {
    return mTeam;
  }

  public boolean getDisabled() {
    return mDisabled;
  }

  public boolean getSelected() {
    return mSelected;
  }
}
