/*
 * Holds direct references to the views of the PDF loading screen: a button, an image, a progress
 * bar and three text views under a ConstraintLayout root. inflate creates the layout and passes it
 * to bind. bind looks up each view by id in a fixed order and either builds the holder or fails at
 * the first id it cannot find. The fields are final and are set once in the private constructor,
 * so instances come only from inflate or bind.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.pellatix.android.news.mobilevk.R;

public final class ActivityPdfLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentPdfLoadingScreenBtn;

  @NonNull
  public final ImageView fragmentPdfLoadingScreenImg;

  @NonNull
  public final TextView fragmentPdfLoadingScreenPercentageTxt;

  @NonNull
  public final ProgressBar fragmentPdfLoadingScreenProgbar;

  @NonNull
  public final TextView fragmentPdfLoadingScreenTxt;

  @NonNull
  public final TextView percentage;

  private ActivityPdfLoadingScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentPdfLoadingScreenBtn, @NonNull ImageView fragmentPdfLoadingScreenImg,
      @NonNull TextView fragmentPdfLoadingScreenPercentageTxt,
      @NonNull ProgressBar fragmentPdfLoadingScreenProgbar,
      @NonNull TextView fragmentPdfLoadingScreenTxt, @NonNull TextView percentage) {
    this.rootView = rootView;
    this.fragmentPdfLoadingScreenBtn = fragmentPdfLoadingScreenBtn;
    this.fragmentPdfLoadingScreenImg = fragmentPdfLoadingScreenImg;
    this.fragmentPdfLoadingScreenPercentageTxt = fragmentPdfLoadingScreenPercentageTxt;
    this.fragmentPdfLoadingScreenProgbar = fragmentPdfLoadingScreenProgbar;
    this.fragmentPdfLoadingScreenTxt = fragmentPdfLoadingScreenTxt;
    this.percentage = percentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the XML root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards. This way root is the
    // layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_pdf_loading_screen, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfLoadingScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id names exactly the
    // first missing view.
    missingId: {
      id = R.id.fragment_pdf_loading_screen_btn;
      Button fragmentPdfLoadingScreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfLoadingScreenBtn == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_loading_screen_img;
      ImageView fragmentPdfLoadingScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfLoadingScreenImg == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_loading_screen_percentage_txt;
      TextView fragmentPdfLoadingScreenPercentageTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfLoadingScreenPercentageTxt == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_loading_screen_progbar;
      ProgressBar fragmentPdfLoadingScreenProgbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfLoadingScreenProgbar == null) {
        break missingId;
      }

      id = R.id.fragment_pdf_loading_screen_txt;
      TextView fragmentPdfLoadingScreenTxt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPdfLoadingScreenTxt == null) {
        break missingId;
      }

      id = R.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout, because any other root type throws
      // ClassCastException here.
      return new ActivityPdfLoadingScreenBinding((ConstraintLayout) rootView,
          fragmentPdfLoadingScreenBtn, fragmentPdfLoadingScreenImg,
          fragmentPdfLoadingScreenPercentageTxt, fragmentPdfLoadingScreenProgbar,
          fragmentPdfLoadingScreenTxt, percentage);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
