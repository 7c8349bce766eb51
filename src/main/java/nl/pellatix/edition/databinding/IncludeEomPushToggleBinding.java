package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import nl.pellatix.edition.ui.eom.SlimEditionCallbacks;

/**
 * The new-edition push toggle included in the slim edition's header rows (no committed copy; written from its
 * callers, ListItemEomHeaderBindingImpl and ListItemEomNaHeaderBindingImpl): shown while showPushToggles holds;
 * the layout (include_eom_push_toggle, in plainest form) binds no expressions.
 */
public class IncludeEomPushToggleBinding extends ViewDataBinding {
    protected boolean mShowPushToggles;
    @Nullable
    protected SlimEditionCallbacks mCallbacks;

    public IncludeEomPushToggleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    public void setShowPushToggles(boolean showPushToggles) {
        this.mShowPushToggles = showPushToggles;
        getRoot().setVisibility(showPushToggles ? View.VISIBLE : View.GONE);
    }

    public boolean getShowPushToggles() {
        return mShowPushToggles;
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

    @Override
    protected void executeBindings() {
    }
}
