/*
 * Exposes the web view screen's layout as three views: the WebView, the Compose toolbar and the
 * progress bar. inflate goes through data binding's own inflation with the given parent and attach
 * flag. The constructor finds the views by id and tags the root. The layout has no variables, so
 * every binding hook is empty and the three fields are all that callers use.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

/**
 * The web view screen's binding (no committed copy; written from its caller, DPGWebViewFragment): the web
 * view, the Compose toolbar and the progress bar, found by id; the layout has no variables.
 */
public class FragmentWebviewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webview;
    @NonNull
    public final ComposeView toolbar;
    @NonNull
    public final ProgressBar progressBar;

    public FragmentWebviewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields, so no observable is tracked for this binding.
        super(bindingComponent, root, 0);
        this.webview = root.findViewById(R.id.webview);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.progressBar = root.findViewById(R.id.progress_bar);
        // Tagging the root lets DataBindingUtil.getBinding(root) find this binding again.
        setRootTag(root);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentWebviewBinding>inflateInternal(inflater, R.layout.fragment_webview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, since nothing is ever queued for executeBindings to apply.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
