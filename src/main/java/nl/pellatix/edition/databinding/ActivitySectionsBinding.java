/*
 * Base binding for the sections screen. It exposes the fragment container view and passes the
 * component, the root and the observed-field count on to ViewDataBinding.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ActivitySectionsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  protected ActivitySectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }
}
