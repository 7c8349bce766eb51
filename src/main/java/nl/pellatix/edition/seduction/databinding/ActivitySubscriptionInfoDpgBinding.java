/*
 * Binds the subscription info activity layout by inflating it, finding the toolbar and the
 * included subscription-info block by id, and wrapping that block in its own binding. Both inflate
 * overloads end in bind, which either returns a binding holding both views or throws with the
 * first id it could not find.
 */
package nl.pellatix.edition.seduction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.pellatix.edition.seduction.R;

public final class ActivitySubscriptionInfoDpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentSubscriptionInfoBinding scrollView;

  @NonNull
  public final Toolbar subscriptionInfoToolbar;

  private ActivitySubscriptionInfoDpgBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentSubscriptionInfoBinding scrollView,
      @NonNull Toolbar subscriptionInfoToolbar) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subscriptionInfoToolbar = subscriptionInfoToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the new root itself is returned.
    // Attaching is then done by hand with addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscription_info_dpg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionInfoDpgBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      id = R.id.scrollView;
      View scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      // The found view goes to ComponentSubscriptionInfoBinding.bind, which runs its own
      // required-view checks and can throw for its own ids before the toolbar is even looked up.
      ComponentSubscriptionInfoBinding binding_scrollView = ComponentSubscriptionInfoBinding.bind(scrollView);

      id = R.id.subscriptionInfoToolbar;
      Toolbar subscriptionInfoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoToolbar == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivitySubscriptionInfoDpgBinding((LinearLayout) rootView, binding_scrollView,
          subscriptionInfoToolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
