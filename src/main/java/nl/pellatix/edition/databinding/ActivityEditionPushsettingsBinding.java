/*
 * Binds the tablet edition menu's push settings layout. inflate builds it from
 * R.layout.activity_edition_pushsettings, and bind looks up the menu panel, the Compose toolbar
 * and the fragment container by id. The root is both a public field and getRoot's result.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The tablet edition menu's push settings layout (activity_edition_pushsettings; no committed copy). Written from
 * its caller, EditionMenuPushSettingsActivity: the root, the menu panel, its toolbar and the fragment container.
 */
public final class ActivityEditionPushsettingsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ComposeView toolbar;

  @NonNull
  public final FragmentContainerView fragmentEditionPushMenu;

  private ActivityEditionPushsettingsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuLayout,
      @NonNull ComposeView toolbar, @NonNull FragmentContainerView fragmentEditionPushMenu) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
    this.fragmentEditionPushMenu = fragmentEditionPushMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionPushsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent for its layout params but is not attached, so the
    // returned view is the layout's own root. It is added to the parent afterwards only when
    // asked, and that step requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edition_pushsettings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditionPushsettingsBinding bind(@NonNull View rootView) {
    // The cast requires a FrameLayout root; the three children are found by id beneath it.
    return new ActivityEditionPushsettingsBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.menu_layout), rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.fragment_edition_push_menu));
  }
}
