/*
 * Declares the binding for the EOM list header row, built around a CNV teaser with an image, an
 * overlay, a title and an open label. Besides abstract setters for the model, push-toggle flag,
 * callbacks and CNV info, it offers getters for the stored values. Static inflate helpers create
 * the binding from the list_item_eom_header layout. The three-argument inflate passes the default
 * binding component to the four-argument one.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.eom.CnvInfo;
import nl.pellatix.edition.ui.eom.SlimEditionCallbacks;
import nl.pellatix.edition.viewmodel.eom.EomViewModel;

public abstract class ListItemEomHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cnvTeaser;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView open;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView title;

  /**
   * The protected fields hold whatever the setters last stored and are read by the subclass and
   * the getters below.
   */
  @Bindable
  protected EomViewModel.EomBindingModel mModel;

  @Bindable
  protected boolean mShowPushToggles;

  @Bindable
  protected SlimEditionCallbacks mCallbacks;

  @Bindable
  protected CnvInfo mCnvInfo;

  /**
   * Subclasses call this once the layout's views are mapped. All five views are stored in final
   * fields marked non-null.
   */
  protected ListItemEomHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cnvTeaser, ImageView image, TextView open, View overlay, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cnvTeaser = cnvTeaser;
    this.image = image;
    this.open = open;
    this.overlay = overlay;
    this.title = title;
  }

  public abstract void setModel(@Nullable EomViewModel.EomBindingModel model);

  public abstract void setShowPushToggles(boolean showPushToggles);

  public abstract void setCallbacks(@Nullable SlimEditionCallbacks callbacks);

  public abstract void setCnvInfo(@Nullable CnvInfo cnvInfo);

  /**
   * Returns the stored value as it is, so this is null until a model has been set.
   */
  @Nullable
  public EomViewModel.EomBindingModel getModel() {
    return mModel;
  }

  /**
   * False until setShowPushToggles has been called with true.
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
  public static ListItemEomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates list_item_eom_header and returns its binding. With attachToRoot true the row is added
   * to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  @Deprecated
  public static ListItemEomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemEomHeaderBinding>inflateInternal(inflater, R.layout.list_item_eom_header, root, attachToRoot, bindingComponent);
  }
}
