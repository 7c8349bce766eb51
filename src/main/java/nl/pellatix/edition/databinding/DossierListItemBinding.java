/*
 * Declares the abstract binding for a dossier list item. It exposes the nested button binding, a
 * container FrameLayout and a divider view, and holds a bindable showReadMore value whose setter a
 * subclass supplies. The static inflate methods build it from the dossier_list_item layout through
 * the data binding library, using the default component when none is given.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

public abstract class DossierListItemBinding extends ViewDataBinding {

  @NonNull
  public final DossierButtonBinding button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  @Bindable
  protected Boolean mShowReadMore;

  protected DossierListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DossierButtonBinding button, FrameLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.container = container;
    this.divider = divider;
  }

  public abstract void setShowReadMore(@Nullable Boolean showReadMore);

  @Nullable
  public Boolean getShowReadMore() {
    return mShowReadMore;
  }

  @NonNull
  public static DossierListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DossierListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller has to add the root view
    // itself.
    return ViewDataBinding.<DossierListItemBinding>inflateInternal(inflater, R.layout.dossier_list_item, null, false, component);
  }
}
