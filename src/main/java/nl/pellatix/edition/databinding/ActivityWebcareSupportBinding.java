/*
 * Declares the abstract binding for the webcare support screen, holding fixed references to its
 * three intro texts, send button, toolbar and title, and to the name, email and description input
 * layouts. It also holds the two layout variables, the form model and the interactor. A subclass
 * implements setModel and setInteractor to store into mModel and mInteractor, so each getter
 * returns whatever was last set, or null before that.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import nl.pellatix.edition.ui.view.shared.CenterableTitleToolbar;
import nl.pellatix.edition.ui.webcare.WebcareInteractor;
import nl.pellatix.edition.viewmodel.WebcareViewModel;

public abstract class ActivityWebcareSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView intro2;

  @NonNull
  public final TextView intro3;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final CenterableTitleToolbar toolbarInclude;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextInputLayout webcareDescription;

  @NonNull
  public final TextInputLayout webcareEmail;

  @NonNull
  public final TextInputLayout webcareName;

  /**
   * Written only through the subclass's setModel; stays null until a model is bound.
   */
  protected WebcareViewModel.WebcareBindingModel mModel;

  protected WebcareInteractor mInteractor;

  /**
   * Passes the root view and the local field count to ViewDataBinding, then keeps each view
   * reference exactly as given.
   */
  protected ActivityWebcareSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView intro, TextView intro2, TextView intro3, Button sendButton,
      CenterableTitleToolbar toolbarInclude, TextView toolbarTitle,
      TextInputLayout webcareDescription, TextInputLayout webcareEmail,
      TextInputLayout webcareName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.intro = intro;
    this.intro2 = intro2;
    this.intro3 = intro3;
    this.sendButton = sendButton;
    this.toolbarInclude = toolbarInclude;
    this.toolbarTitle = toolbarTitle;
    this.webcareDescription = webcareDescription;
    this.webcareEmail = webcareEmail;
    this.webcareName = webcareName;
  }

  public abstract void setModel(@Nullable WebcareViewModel.WebcareBindingModel model);

  public abstract void setInteractor(@Nullable WebcareInteractor interactor);

  @Nullable
  public WebcareViewModel.WebcareBindingModel getModel() {
    return mModel;
  }

  @Nullable
  public WebcareInteractor getInteractor() {
    return mInteractor;
  }
}
