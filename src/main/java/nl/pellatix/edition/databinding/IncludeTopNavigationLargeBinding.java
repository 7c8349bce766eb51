/*
 * Declares the binding for the tablet edition's large top navigation: eight views passed in by the
 * implementing class, plus seven bindable variables. These cover the edition model, paywall state,
 * callbacks, React instance manager, storage path prefix, page info and the balcony-teaser flag.
 * The implementing class inflates the layout, hands the views to the constructor in order, and
 * implements the six abstract setters that decide how each value reaches the views. The
 * balcony-teaser setter alone is concrete and only stores its flag, so no view changes when it is
 * called.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;

/**
 * The large top navigation of the tablet edition (include_top_navigation_large; no committed copy). Written from
 * its callers, IncludeTopNavigationLargeBindingImpl (its views and variables) and
 * IncludeTopNavigationCustomHeaderBindingImpl, which also hands it the balcony-teaser flag that this layout does not
 * bind.
 */
public abstract class IncludeTopNavigationLargeBinding extends ViewDataBinding {
  @NonNull
  public final TextView textTopNavEditionDate;

  @NonNull
  public final Barrier titleOrLogoContainer;

  @NonNull
  public final View topNavBottomDivider;

  @NonNull
  public final ReactRootView topNavFrontPageTeaser;

  @NonNull
  public final ImageView topNavLogo;

  @NonNull
  public final AppCompatButton topNavMenuButton;

  @NonNull
  public final AppCompatButton topNavPdfButton;

  @NonNull
  public final TextView topNavSectionTitle;

  @Bindable
  protected EditionBindingModel mModel;

  /**
   * This field is primitive, so it reads false until setIsShowingPaywall runs.
   */
  @Bindable
  protected boolean mIsShowingPaywall;

  @Bindable
  protected EditionCallbacks mCallbacks;

  @Bindable
  protected ReactInstanceManager mReactInstanceManager;

  @Bindable
  protected String mStoragePathPrefix;

  @Bindable
  protected EditionBindingModel.PageProperties mPageInfo;

  /**
   * Defaults to false until its setter runs.
   */
  @Bindable
  protected boolean mReactNativeBalconyTeaserVisible;

  /**
   * The views arrive positionally: the two AppCompatButtons and the two TextViews share types, so
   * a swapped argument compiles but binds the wrong view.
   */
  protected IncludeTopNavigationLargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTopNavEditionDate, Barrier titleOrLogoContainer, View topNavBottomDivider,
      ReactRootView topNavFrontPageTeaser, ImageView topNavLogo, AppCompatButton topNavMenuButton,
      AppCompatButton topNavPdfButton, TextView topNavSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTopNavEditionDate = textTopNavEditionDate;
    this.titleOrLogoContainer = titleOrLogoContainer;
    this.topNavBottomDivider = topNavBottomDivider;
    this.topNavFrontPageTeaser = topNavFrontPageTeaser;
    this.topNavLogo = topNavLogo;
    this.topNavMenuButton = topNavMenuButton;
    this.topNavPdfButton = topNavPdfButton;
    this.topNavSectionTitle = topNavSectionTitle;
  }

  /**
   * Each abstract setter leaves it to the implementation how the value is stored and which views
   * rebind.
   */
  public abstract void setModel(@Nullable EditionBindingModel model);

  public abstract void setIsShowingPaywall(boolean isShowingPaywall);

  public abstract void setCallbacks(@Nullable EditionCallbacks callbacks);

  public abstract void setReactInstanceManager(@Nullable ReactInstanceManager reactInstanceManager);

  public abstract void setStoragePathPrefix(@Nullable String storagePathPrefix);

  public abstract void setPageInfo(@Nullable EditionBindingModel.PageProperties pageInfo);

  /** Kept only: the large top navigation binds no balcony teaser. */
  public void setReactNativeBalconyTeaserVisible(boolean reactNativeBalconyTeaserVisible) {
    // A plain assignment with no notifyPropertyChanged, so the stored value is never pushed on to
    // a listener.
    mReactNativeBalconyTeaserVisible = reactNativeBalconyTeaserVisible;
  }
}
