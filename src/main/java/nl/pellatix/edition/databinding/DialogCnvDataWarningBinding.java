/*
 * Abstract binding for the data-warning dialog layout, exposing its single "don't remind again"
 * checkbox; the static inflate methods build it with no parent view.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogCnvDataWarningBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox checkBoxDialogCnvDataWarningDontRemindAgain;

    protected DialogCnvDataWarningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBoxDialogCnvDataWarningDontRemindAgain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxDialogCnvDataWarningDontRemindAgain = checkBoxDialogCnvDataWarningDontRemindAgain;
    }
    @NonNull
    public static DialogCnvDataWarningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component, which may be null, and passes it on to the
        // two-argument form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCnvDataWarningBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false attach flag mean the caller gets a detached root and must
        // place it somewhere itself.
        return (DialogCnvDataWarningBinding)androidx.databinding.ViewDataBinding.<DialogCnvDataWarningBinding>inflateInternal(inflater, be.pellatix.android.news.mobilevk.R.layout.dialog_cnv_data_warning, null, false, component);
    }
}
