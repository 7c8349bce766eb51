/*
 * Declares the binding contract for a custom top-navigation header that wraps two included
 * navigation bars, a large one and a regular one, inside a frame container. A subclass gets the
 * views already resolved through the constructor. It implements the setters, which hand the model,
 * page properties, callbacks and teaser flag down to the two included bindings.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;

public abstract class IncludeTopNavigationCustomHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout custumHeaderContainer;

  @NonNull
  public final IncludeTopNavigationLargeBinding includeTopNavigationLarge;

  @NonNull
  public final IncludeTopNavigationRegularBinding includeTopNavigationRegular;

  /**
   * The protected fields hold the latest values given to the setters, and subclasses read them
   * when the bindings run.
   */
  @Bindable
  protected EditionBindingModel mModel;

  @Bindable
  protected boolean mIsShowingPaywall;

  @Bindable
  protected EditionBindingModel.PageProperties mPageInfo;

  @Bindable
  protected EditionCallbacks mCallbacks;

  @Bindable
  protected boolean mReactNativeBalconyTeaserVisible;

  /**
   * Only subclasses call this, after the layout's views are mapped. The three view arguments go
   * into final fields marked non-null, so they must already be resolved.
   */
  protected IncludeTopNavigationCustomHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout custumHeaderContainer,
      IncludeTopNavigationLargeBinding includeTopNavigationLarge,
      IncludeTopNavigationRegularBinding includeTopNavigationRegular) {
    // _localFieldCount tells the base class how many observable slots to track for listener
    // registration.
    super(_bindingComponent, _root, _localFieldCount);
    this.custumHeaderContainer = custumHeaderContainer;
    this.includeTopNavigationLarge = includeTopNavigationLarge;
    this.includeTopNavigationRegular = includeTopNavigationRegular;
  }

  public abstract void setModel(@Nullable EditionBindingModel model);

  public abstract void setPageInfo(@Nullable EditionBindingModel.PageProperties pageInfo);

  public abstract void setCallbacks(@Nullable EditionCallbacks callbacks);

  public abstract void setReactNativeBalconyTeaserVisible(boolean reactNativeBalconyTeaserVisible);
}
