package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The brand header included in the slim edition's header rows (no committed copy; written from its callers,
 * ListItemEomHeaderBindingImpl and ListItemEomNaHeaderBindingImpl); the layout (include_eom_brand_header, in
 * plainest form) binds no expressions.
 */
public class IncludeEomBrandHeaderBinding extends ViewDataBinding {

    public IncludeEomBrandHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
