package be.pellatix.podcast.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The <code>abstract</code> binding of dialog_base: the frame every podcast dialog puts its own layout in.
 */
public abstract class DialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout dialogContent;

    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout dialogContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogContent = dialogContent;
    }
}
