/*
 * Declares the binding for one league row in the goal alert settings: three bindable variables
 * (callbacks, the league and a toggle model) and eight views exposed as public fields. Concrete
 * subclasses implement the setters. The static inflate helpers create the binding from the
 * list_item_ga_settings_division layout, and the getters return whatever value was last set.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.goalalert.GoalAlertLeague;
import nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks;
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel;

public abstract class ListItemGaSettingsDivisionBinding extends ViewDataBinding {
  /**
   * Set only through setCallbacks; the concrete row's click handler reads it when a click happens.
   */
  @Bindable
  protected SettingsViewCallbacks mCallbacks;

  @Bindable
  protected GoalAlertLeague mLeague;

  /**
   * Set through setModel, which in the concrete class also observes this model for property
   * changes.
   */
  @Bindable
  protected GoalAlertSettingsViewModel.GoalAlertToggleBindingModel mModel;

  @NonNull
  public final AppCompatButton changeTeams;

  @NonNull
  public final TextView description;

  @NonNull
  public final FrameLayout gaContentWrapper;

  @NonNull
  public final View goalAlertBottomDivider;

  @NonNull
  public final ImageView leagueLogo;

  @NonNull
  public final View leagueLogoBackground;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes the views in this exact parameter order; swapping two views of the same
   * type, such as the two TextViews or the two plain Views, would still compile but bind the wrong
   * view.
   */
  protected ListItemGaSettingsDivisionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton changeTeams, TextView description,
      FrameLayout gaContentWrapper, View goalAlertBottomDivider, ImageView leagueLogo,
      View leagueLogoBackground, RecyclerView teamList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeTeams = changeTeams;
    this.description = description;
    this.gaContentWrapper = gaContentWrapper;
    this.goalAlertBottomDivider = goalAlertBottomDivider;
    this.leagueLogo = leagueLogo;
    this.leagueLogoBackground = leagueLogoBackground;
    this.teamList = teamList;
    this.title = title;
  }

  public abstract void setCallbacks(@Nullable SettingsViewCallbacks callbacks);

  public abstract void setLeague(@Nullable GoalAlertLeague league);

  public abstract void setModel(
      @Nullable GoalAlertSettingsViewModel.GoalAlertToggleBindingModel model);

  @NonNull
  public static ListItemGaSettingsDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGaSettingsDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates list_item_ga_settings_division and returns its binding, added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ListItemGaSettingsDivisionBinding>inflateInternal(inflater, R.layout.list_item_ga_settings_division, root, attachToRoot, component);
  }

  @Nullable
  public SettingsViewCallbacks getCallbacks() {
    return mCallbacks;
  }

  @Nullable
  public GoalAlertLeague getLeague() {
    return mLeague;
  }

  @Nullable
  public GoalAlertSettingsViewModel.GoalAlertToggleBindingModel getModel() {
    return mModel;
  }
}
