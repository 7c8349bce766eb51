/*
 * Declares the shape of the collapsing header's binding: nine views handed in by the implementing
 * class and two bindable variables, the model and the callbacks. The implementation inflates the
 * layout, passes its views to the constructor in a fixed order, and decides in its setters how the
 * model and callbacks reach the views. The getters here only read back what those setters stored,
 * so they return null until the matching setter has run.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.ui.eom.EomCollapsibleToolbar;
import nl.pellatix.edition.ui.eom.SlimEditionCallbacks;
import nl.pellatix.edition.viewmodel.eom.EomViewModel;

/**
 * The slim edition's collapsing header (no committed copy; written from its committed Impl,
 * FragmentEomHeaderBindingImpl): its views in the Impl's order, the model and the callbacks.
 */
public abstract class FragmentEomHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout clickTarget;

  @NonNull
  public final FrameLayout clickTargetCnv;

  @NonNull
  public final Barrier eomBarrier;

  @NonNull
  public final View eomBottom;

  @NonNull
  public final TextView eomDate;

  @NonNull
  public final TextView eomDay;

  @NonNull
  public final TextView eomDescription;

  @NonNull
  public final View eomDivider;

  @NonNull
  public final EomCollapsibleToolbar motionLayout;

  @Bindable
  protected EomViewModel.EomBindingModel mModel;

  @Bindable
  protected SlimEditionCallbacks mCallbacks;

  /**
   * The views arrive positionally: the three TextViews, the two FrameLayouts and the two plain
   * Views share types, so a swapped argument compiles but binds the wrong view.
   */
  protected FragmentEomHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clickTarget, FrameLayout clickTargetCnv, Barrier eomBarrier, View eomBottom,
      TextView eomDate, TextView eomDay, TextView eomDescription, View eomDivider,
      EomCollapsibleToolbar motionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickTarget = clickTarget;
    this.clickTargetCnv = clickTargetCnv;
    this.eomBarrier = eomBarrier;
    this.eomBottom = eomBottom;
    this.eomDate = eomDate;
    this.eomDay = eomDay;
    this.eomDescription = eomDescription;
    this.eomDivider = eomDivider;
    this.motionLayout = motionLayout;
  }

  public abstract void setModel(@Nullable EomViewModel.EomBindingModel model);

  public abstract void setCallbacks(@Nullable SlimEditionCallbacks callbacks);

  @Nullable
  public EomViewModel.EomBindingModel getModel() {
    return mModel;
  }

  @Nullable
  public SlimEditionCallbacks getCallbacks() {
    return mCallbacks;
  }
}
