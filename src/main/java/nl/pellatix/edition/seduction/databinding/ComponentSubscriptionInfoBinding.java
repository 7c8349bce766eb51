/*
 * Wraps a ConstraintLayout subscription-info block and exposes its text views and four guidelines
 * as fields. The constructor is private, so bind is the only way to build one. bind casts the
 * given root, looks up each child by id, and either returns a binding or throws. The guidelines
 * are looked up without checks and may stay null, while all eight text views must be found.
 * ActivitySubscriptionInfoDpgBinding.bind calls bind on its included block view.
 */
package nl.pellatix.edition.seduction.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.seduction.R;

public final class ComponentSubscriptionInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout componentSubscriptionInfo;

  /**
   * Null when the layout has no view with this id, so callers must check before use. The same
   * holds for the other three guideline fields.
   */
  @Nullable
  public final Guideline subscribeInfoGuidelineLeft;

  @Nullable
  public final Guideline subscribeInfoGuidelineRight;

  @Nullable
  public final Guideline subscribeInfoGuidelineTitleLeft;

  @Nullable
  public final Guideline subscribeInfoGuidelineTitleRight;

  /**
   * The eight TextView fields are never null once a binding exists, because bind throws before
   * reaching the constructor if any of them is missing.
   */
  @NonNull
  public final TextView subscribeInfoHeader;

  @NonNull
  public final TextView subscribeInfoIntroText;

  @NonNull
  public final TextView subscribeInfoItunesSteps;

  @NonNull
  public final TextView subscribeInfoItunesSubtitle;

  @NonNull
  public final TextView subscribeInfoItunesText;

  @NonNull
  public final TextView subscribeInfoNewspaperConnect;

  @NonNull
  public final TextView subscribeInfoNewspaperContactDetails;

  @NonNull
  public final TextView subscribeInfoNewspaperSubtitle;

  private ComponentSubscriptionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout componentSubscriptionInfo,
      @Nullable Guideline subscribeInfoGuidelineLeft,
      @Nullable Guideline subscribeInfoGuidelineRight,
      @Nullable Guideline subscribeInfoGuidelineTitleLeft,
      @Nullable Guideline subscribeInfoGuidelineTitleRight, @NonNull TextView subscribeInfoHeader,
      @NonNull TextView subscribeInfoIntroText, @NonNull TextView subscribeInfoItunesSteps,
      @NonNull TextView subscribeInfoItunesSubtitle, @NonNull TextView subscribeInfoItunesText,
      @NonNull TextView subscribeInfoNewspaperConnect,
      @NonNull TextView subscribeInfoNewspaperContactDetails,
      @NonNull TextView subscribeInfoNewspaperSubtitle) {
    this.rootView = rootView;
    this.componentSubscriptionInfo = componentSubscriptionInfo;
    this.subscribeInfoGuidelineLeft = subscribeInfoGuidelineLeft;
    this.subscribeInfoGuidelineRight = subscribeInfoGuidelineRight;
    this.subscribeInfoGuidelineTitleLeft = subscribeInfoGuidelineTitleLeft;
    this.subscribeInfoGuidelineTitleRight = subscribeInfoGuidelineTitleRight;
    this.subscribeInfoHeader = subscribeInfoHeader;
    this.subscribeInfoIntroText = subscribeInfoIntroText;
    this.subscribeInfoItunesSteps = subscribeInfoItunesSteps;
    this.subscribeInfoItunesSubtitle = subscribeInfoItunesSubtitle;
    this.subscribeInfoItunesText = subscribeInfoItunesText;
    this.subscribeInfoNewspaperConnect = subscribeInfoNewspaperConnect;
    this.subscribeInfoNewspaperContactDetails = subscribeInfoNewspaperContactDetails;
    this.subscribeInfoNewspaperSubtitle = subscribeInfoNewspaperSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The checks run in a fixed order and stop at the first miss. If several views are absent, only
   * the first one in that order is reported.
   */
  @NonNull
  public static ComponentSubscriptionInfoBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // This cast is unchecked, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any lookup runs.
      ConstraintLayout componentSubscriptionInfo = (ConstraintLayout) rootView;

      // Guidelines are optional and may be absent in some layout variants.
      Guideline subscribeInfoGuidelineLeft = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_left);

      // id is not assigned for the guideline lookups, because a null result here is kept rather
      // than reported.
      Guideline subscribeInfoGuidelineRight = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_right);

      Guideline subscribeInfoGuidelineTitleLeft = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_title_left);

      Guideline subscribeInfoGuidelineTitleRight = ViewBindings.findChildViewById(rootView,
          R.id.subscribe_info_guideline_title_right);

      // From here on, id is set before each lookup. On a break, it still names the view that was
      // just searched for.
      id = R.id.subscribe_info_header;
      TextView subscribeInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoHeader == null) {
        break missingId;
      }

      // Example: if the header is found but this view is not, id holds
      // R.id.subscribe_info_intro_text and the block is left. The error text then ends with that
      // resource name, in the form package:id/subscribe_info_intro_text.
      id = R.id.subscribe_info_intro_text;
      TextView subscribeInfoIntroText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoIntroText == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_steps;
      TextView subscribeInfoItunesSteps = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesSteps == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_subtitle;
      TextView subscribeInfoItunesSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesSubtitle == null) {
        break missingId;
      }

      id = R.id.subscribe_info_itunes_text;
      TextView subscribeInfoItunesText = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoItunesText == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_connect;
      TextView subscribeInfoNewspaperConnect = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperConnect == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_contact_details;
      TextView subscribeInfoNewspaperContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperContactDetails == null) {
        break missingId;
      }

      id = R.id.subscribe_info_newspaper_subtitle;
      TextView subscribeInfoNewspaperSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeInfoNewspaperSubtitle == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as componentSubscriptionInfo.
      return new ComponentSubscriptionInfoBinding((ConstraintLayout) rootView,
          componentSubscriptionInfo, subscribeInfoGuidelineLeft, subscribeInfoGuidelineRight,
          subscribeInfoGuidelineTitleLeft, subscribeInfoGuidelineTitleRight,
          subscribeInfoHeader, subscribeInfoIntroText, subscribeInfoItunesSteps,
          subscribeInfoItunesSubtitle, subscribeInfoItunesText, subscribeInfoNewspaperConnect,
          subscribeInfoNewspaperContactDetails, subscribeInfoNewspaperSubtitle);
    }
    // This line is reached only through a break. The NullPointerException carries the resource
    // name of the missing view, not the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
