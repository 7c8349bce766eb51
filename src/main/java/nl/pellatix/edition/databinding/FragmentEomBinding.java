/*
 * Wraps the slim edition layout after it has been inflated elsewhere, exposing the app bar, the
 * section list and the error view as fields and holding the screen's model and callbacks. bind is
 * the only entry point: it takes an existing root, and the constructor resolves the three views by
 * id once. The model and callbacks are plain stored values. No binding step reads them, so
 * changing either updates no view, and the screen drives the views directly.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import be.pellatix.android.news.mobilevk.R;
import nl.pellatix.edition.ui.eom.SlimEditionCallbacks;
import nl.pellatix.edition.viewmodel.eom.EomViewModel;

/**
 * The slim edition screen's binding (no committed copy; written from its caller, ui/eom SlimEditionFragment):
 * the app bar, the section list and the error view, found by id, and the screen's model and callbacks; the
 * layout (fragment_eom, in plainest form) binds no expressions.
 */
public class FragmentEomBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ComposeView errorStateView;
    @Nullable
    protected EomViewModel.EomBindingModel mModel;
    @Nullable
    protected SlimEditionCallbacks mCallbacks;

    /**
     * Zero local fields means no observable is registered, which is why onFieldChange can always
     * report no change.
     */
    public FragmentEomBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.recycler = root.findViewById(R.id.recycler);
        this.errorStateView = root.findViewById(R.id.error_state_view);
    }

    @NonNull
    public static FragmentEomBinding bind(@NonNull View view) {
        return new FragmentEomBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setModel(@Nullable EomViewModel.EomBindingModel model) {
        this.mModel = model;
    }

    @Nullable
    public EomViewModel.EomBindingModel getModel() {
        return mModel;
    }

    public void setCallbacks(@Nullable SlimEditionCallbacks callbacks) {
        this.mCallbacks = callbacks;
    }

    @Nullable
    public SlimEditionCallbacks getCallbacks() {
        return mCallbacks;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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

    /**
     * There is nothing to run, because the layout binds no expressions, so executePendingBindings
     * has no effect on the views.
     */
    @Override
    protected void executeBindings() {
    }
}
