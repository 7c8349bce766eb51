package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The tablet edition's archive layout (activity_edition_archive; no committed copy). Written from its caller,
 * EditionArchiveActivity: the root, the menu panel and its Compose toolbar; the archive fragment goes in
 * R.id.fragment_edition_archive.
 */
public final class ActivityEditionArchiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final ComposeView toolbar;

  private ActivityEditionArchiveBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout menuLayout,
      @NonNull ComposeView toolbar) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionArchiveBinding bind(@NonNull View rootView) {
    return new ActivityEditionArchiveBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.menu_layout), rootView.findViewById(R.id.toolbar));
  }
}
