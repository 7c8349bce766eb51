/*
 * Base binding for a dossier button with a loading progress bar, a read-more button and a spacer
 * view. It stores two bindable Boolean variables, and a subclass implements their setters.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DossierButtonBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatButton readMoreButton;

  @NonNull
  public final View spacer;

  /**
   * These are boxed Booleans, so each can be null until its setter receives a value.
   */
  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mShowReadMore;

  protected DossierButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingProgressBar, AppCompatButton readMoreButton, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.readMoreButton = readMoreButton;
    this.spacer = spacer;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setShowReadMore(@Nullable Boolean showReadMore);
}
