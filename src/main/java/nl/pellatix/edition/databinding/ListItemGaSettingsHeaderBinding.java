/*
 * Declares what the goal-alert settings header row binds. Its title, description, switch and
 * bottom divider views are exposed as public final fields, set once at construction. Three
 * bindable variables feed the row: a toggle model, the settings object and a callbacks object. The
 * implementation sets each one through the abstract setters, and each getter returns the last
 * value set, or null if none was set. Instances come from the static inflate methods, which
 * inflate the header layout and return the concrete binding.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.goalalert.GoalAlertSettings;
import nl.pellatix.edition.ui.goalalert.SettingsViewCallbacks;
import nl.pellatix.edition.viewmodel.goalalert.GoalAlertSettingsViewModel;

public abstract class ListItemGaSettingsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchCompat gaSwitch;

  @NonNull
  public final View goalAlertBottomDivider;

  @NonNull
  public final TextView title;

  @Bindable
  protected GoalAlertSettingsViewModel.GoalAlertToggleBindingModel mModel;

  @Bindable
  protected GoalAlertSettings mSettings;

  @Bindable
  protected SettingsViewCallbacks mCallbacks;

  /**
   * The implementation takes these view arguments from its mapped bindings array before this
   * constructor stores them.
   */
  protected ListItemGaSettingsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, SwitchCompat gaSwitch, View goalAlertBottomDivider, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.gaSwitch = gaSwitch;
    this.goalAlertBottomDivider = goalAlertBottomDivider;
    this.title = title;
  }

  /**
   * The implementation observes the model, so later property changes on it also update the switch.
   */
  public abstract void setModel(@Nullable GoalAlertSettingsViewModel.GoalAlertToggleBindingModel model);

  public abstract void setSettings(@Nullable GoalAlertSettings settings);

  /**
   * The implementation reads callbacks only when the switch is flipped; if callbacks is null,
   * those flips are dropped.
   */
  public abstract void setCallbacks(@Nullable SettingsViewCallbacks callbacks);

  @NonNull
  public static ListItemGaSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGaSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed as Object and handed to inflateInternal unchanged.
    return ViewDataBinding.<ListItemGaSettingsHeaderBinding>inflateInternal(inflater, R.layout.list_item_ga_settings_header, root, attachToRoot, component);
  }

  @Nullable
  public GoalAlertSettingsViewModel.GoalAlertToggleBindingModel getModel() {
    return mModel;
  }

  @Nullable
  public GoalAlertSettings getSettings() {
    return mSettings;
  }

  @Nullable
  public SettingsViewCallbacks getCallbacks() {
    return mCallbacks;
  }
}
