/*
 * Declares the binding for a header row whose layout, list_item_eom_na_header, exposes a single
 * container view. Alongside the view it keeps the push-toggle flag, callbacks and CNV info, which
 * a subclass sets through the abstract setters. Getters return those stored values, and static
 * helpers inflate the layout into this binding type.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.eom.CnvInfo;
import nl.pellatix.edition.ui.eom.SlimEditionCallbacks;

public abstract class ListItemEomNaHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cnvUnavailableContainer;

  /**
   * The protected fields hold the latest setter values for the subclass and the getters below.
   */
  @Bindable
  protected boolean mShowPushToggles;

  @Bindable
  protected SlimEditionCallbacks mCallbacks;

  @Bindable
  protected CnvInfo mCnvInfo;

  /**
   * Subclasses call this once the layout's views are mapped. The container is stored in a final
   * field marked non-null.
   */
  protected ListItemEomNaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cnvUnavailableContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cnvUnavailableContainer = cnvUnavailableContainer;
  }

  public abstract void setShowPushToggles(boolean showPushToggles);

  public abstract void setCallbacks(@Nullable SlimEditionCallbacks callbacks);

  public abstract void setCnvInfo(@Nullable CnvInfo cnvInfo);

  /**
   * False until the flag has been set to true; the getters below likewise return null until their
   * setters run.
   */
  public boolean getShowPushToggles() {
    return mShowPushToggles;
  }

  @Nullable
  public SlimEditionCallbacks getCallbacks() {
    return mCallbacks;
  }

  @Nullable
  public CnvInfo getCnvInfo() {
    return mCnvInfo;
  }

  /**
   * Uses the default binding component registered with DataBindingUtil, which may be null.
   */
  @NonNull
  public static ListItemEomNaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_eom_na_header and returns its binding. With attachToRoot true the row is
   * added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ListItemEomNaHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemEomNaHeaderBinding>inflateInternal(inflater, R.layout.list_item_eom_na_header, root, attachToRoot, bindingComponent);
  }
}
