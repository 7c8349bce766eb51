/*
 * Binds the eom archive bottom sheet's layout. inflate builds it from
 * R.layout.fragment_bottomsheet_eom_archive, and bind finds the Compose toolbar by id. The root is
 * kept as a plain View without a cast, so the layout's root may be any view type.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * View binding for fragment_bottomsheet_eom_archive (no committed copy; written from its caller, ui/eom
 * EditionArchiveBottomSheetFragment): the Compose toolbar above the archive fragment's container.
 */
public final class FragmentBottomsheetEomArchiveBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ComposeView toolbarEditionArchiveFragmentToolbar;

    private FragmentBottomsheetEomArchiveBinding(@NonNull View rootView, @NonNull ComposeView toolbarEditionArchiveFragmentToolbar) {
        this.rootView = rootView;
        this.toolbarEditionArchiveFragmentToolbar = toolbarEditionArchiveFragmentToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBottomsheetEomArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the next step and only
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bottomsheet_eom_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBottomsheetEomArchiveBinding bind(@NonNull View rootView) {
        ComposeView toolbar = rootView.findViewById(R.id.toolbar_edition_archive_fragment_toolbar);
        // If the layout has no toolbar, binding fails here with a NullPointerException that names
        // the missing id's resource name, rather than leaving a null in a @NonNull field.
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(R.id.toolbar_edition_archive_fragment_toolbar));
        }
        return new FragmentBottomsheetEomArchiveBinding(rootView, toolbar);
    }
}
