/*
 * Declares what the goal-alert settings footer row binds. Callers inflate the footer layout
 * through the static inflate methods, then pass a GoalAlertSettings object to setSettings, which
 * the implementation uses to push values into the views. The settings reference sits in a
 * protected field that the implementation writes and getSettings reads back, so the getter returns
 * null until a settings object has been set.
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

import nl.pellatix.edition.domain.goalalert.GoalAlertSettings;

public abstract class ListItemGaSettingsFooterBinding extends ViewDataBinding {
  @Bindable
  protected GoalAlertSettings mSettings;

  protected ListItemGaSettingsFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation accepts null, which clears the footer text on the next binding pass.
   */
  public abstract void setSettings(@Nullable GoalAlertSettings settings);

  @NonNull
  public static ListItemGaSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemGaSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemGaSettingsFooterBinding>inflateInternal(inflater, R.layout.list_item_ga_settings_footer, root, attachToRoot, component);
  }

  @Nullable
  public GoalAlertSettings getSettings() {
    return mSettings;
  }
}
