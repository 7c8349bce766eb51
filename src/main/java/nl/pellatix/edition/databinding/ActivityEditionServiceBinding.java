/*
 * Binds the tablet edition's service menu layout to its root, its menu panel and the ComposeView
 * that hosts the menu. There is only bind, so the caller inflates the view itself and passes in
 * the root.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The tablet edition's service menu layout (activity_edition_service; no committed copy). Written from its caller,
 * EditionServiceMenuActivity: the root, the menu panel and its Compose menu.
 */
public final class ActivityEditionServiceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ComposeView menuContainer;

  private ActivityEditionServiceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuLayout,
      @NonNull ComposeView menuContainer) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionServiceBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout. menu_layout and menu_container are looked up by id beneath
    // it.
    return new ActivityEditionServiceBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.menu_layout), rootView.findViewById(R.id.menu_container));
  }
}
