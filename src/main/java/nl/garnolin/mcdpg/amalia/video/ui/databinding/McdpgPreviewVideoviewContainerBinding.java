/*
 * Binds the preview layout. The constructor looks up the video view and the preview controls by id
 * once and keeps them in final fields, and inflate creates the layout with the default binding
 * component. The layout declares no variables or observed fields, so the binding hooks return
 * false or do nothing.
 */
package nl.garnolin.mcdpg.amalia.video.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.amalia.video.ui.R;

/**
 * The preview video view's binding (no committed copy; written from its caller, view/preview/PreviewVideoView):
 * the video view and the preview controls over it, found by id.
 */
public class McdpgPreviewVideoviewContainerBinding extends ViewDataBinding {
    @NonNull
    public final nl.garnolin.mcdpg.amalia.video.ui.view.video.VideoView videoview;
    @NonNull
    public final nl.garnolin.mcdpg.amalia.video.ui.view.preview.PreviewControls controls;

    public McdpgPreviewVideoviewContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, matching onFieldChange, which reacts to none.
        super(bindingComponent, root, 0);
        this.videoview = root.findViewById(R.id.videoview);
        this.controls = root.findViewById(R.id.controls);
        // Tags the root with this binding so data binding can find it again from the view.
        setRootTag(root);
    }

    @NonNull
    public static McdpgPreviewVideoviewContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<McdpgPreviewVideoviewContainerBinding>inflateInternal(inflater, R.layout.mcdpg_preview_videoview_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // Returning false reports any variable id as unknown to this layout.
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
