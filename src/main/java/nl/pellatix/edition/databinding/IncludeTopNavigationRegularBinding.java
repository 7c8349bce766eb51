/*
 * Declares the binding contract for the regular top-navigation bar: a section title, menu and PDF
 * buttons, a bottom divider, and a React Native root view used for a front-page teaser. A subclass
 * gets these views already resolved and implements the setters, which store the bound values in
 * the protected fields. The custom header binding drives the model, page properties, callbacks and
 * teaser flag through these setters. The paywall flag, React instance manager and storage path
 * prefix get no value from it.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.react.ReactInstanceManager;

import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;

public abstract class IncludeTopNavigationRegularBinding extends ViewDataBinding {
  @NonNull
  public final View topNavBottomDivider;

  /**
   * A React Native root view rather than a plain view, so React Native content can be attached to
   * it.
   */
  @NonNull
  public final com.facebook.react.ReactRootView topNavFrontPageTeaser;

  @NonNull
  public final ImageView topNavMenuButton;

  @NonNull
  public final ImageView topNavPdfButton;

  @NonNull
  public final TextView topNavSectionTitle;

  /**
   * The protected fields hold the latest setter values for the subclass to read while binding.
   */
  @Bindable
  protected EditionBindingModel mModel;

  @Bindable
  protected EditionBindingModel.PageProperties mPageInfo;

  @Bindable
  protected EditionCallbacks mCallbacks;

  @Bindable
  protected boolean mReactNativeBalconyTeaserVisible;

  @Bindable
  protected boolean mIsShowingPaywall;

  @Bindable
  protected ReactInstanceManager mReactInstanceManager;

  @Bindable
  protected String mStoragePathPrefix;

  /**
   * Subclasses call this once the layout's views are mapped. All five view arguments are stored in
   * final fields marked non-null.
   */
  protected IncludeTopNavigationRegularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View topNavBottomDivider,
      com.facebook.react.ReactRootView topNavFrontPageTeaser, ImageView topNavMenuButton,
      ImageView topNavPdfButton, TextView topNavSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topNavBottomDivider = topNavBottomDivider;
    this.topNavFrontPageTeaser = topNavFrontPageTeaser;
    this.topNavMenuButton = topNavMenuButton;
    this.topNavPdfButton = topNavPdfButton;
    this.topNavSectionTitle = topNavSectionTitle;
  }

  public abstract void setModel(@Nullable EditionBindingModel model);

  public abstract void setPageInfo(@Nullable EditionBindingModel.PageProperties pageInfo);

  public abstract void setCallbacks(@Nullable EditionCallbacks callbacks);

  public abstract void setReactNativeBalconyTeaserVisible(boolean reactNativeBalconyTeaserVisible);

  /**
   * Unlike the setters above, this one and the two below are not called by the custom header
   * binding.
   */
  public abstract void setIsShowingPaywall(boolean isShowingPaywall);

  public abstract void setReactInstanceManager(@Nullable ReactInstanceManager reactInstanceManager);

  public abstract void setStoragePathPrefix(@Nullable String storagePathPrefix);
}
