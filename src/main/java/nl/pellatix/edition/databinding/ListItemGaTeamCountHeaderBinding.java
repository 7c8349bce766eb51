/*
 * Declares what the header above the goal-alert team list binds: a league object and a count of
 * selected teams. Callers inflate the header layout through the static inflate methods and supply
 * both values through the abstract setters. The getters read back the protected fields, which hold
 * null and 0 until they are set.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.goalalert.GoalAlertLeague;

public abstract class ListItemGaTeamCountHeaderBinding extends ViewDataBinding {
  @Bindable
  protected GoalAlertLeague mLeague;

  /**
   * This is a primitive int, so it reads 0 until setSelectedTeamCount is called.
   */
  @Bindable
  protected int mSelectedTeamCount;

  protected ListItemGaTeamCountHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLeague(@Nullable GoalAlertLeague league);

  public abstract void setSelectedTeamCount(int selectedTeamCount);

  @NonNull
  public static ListItemGaTeamCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed as Object and handed to inflateInternal unchanged. The three-argument
   * overload passes DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static ListItemGaTeamCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGaTeamCountHeaderBinding>inflateInternal(inflater, R.layout.list_item_ga_team_count_header, root, attachToRoot, component);
  }

  @Nullable
  public GoalAlertLeague getLeague() {
    return mLeague;
  }

  public int getSelectedTeamCount() {
    return mSelectedTeamCount;
  }
}
