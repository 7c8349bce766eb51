/*
 * Binds the ad renderer layout. The constructor finds the ad video layer and two frame containers
 * by id once and keeps them in final fields, and inflate builds the layout through the default
 * binding component. No variables or observed fields are declared, so the binding hooks are inert.
 */
package nl.garnolin.mcdpg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.garnolin.mcdpg.R;

/**
 * The ad renderer's binding (no committed copy; written from its callers, ads/view/AdRenderer and core/player/stack/AdViewStackManager): the ad video layer, the container of the ad skin and the overlay container handed to IMA, found by id.
 */
public class McdpgAdRendererContainerBinding extends ViewDataBinding {
    @NonNull
    public final nl.garnolin.mcdpg.amalia.ads.view.AdVideoLayer videoLayer;
    @NonNull
    public final android.widget.FrameLayout adOverlayContainer;
    @NonNull
    public final android.widget.FrameLayout adSkinContainer;

    /**
     * A root bound this way must hold views with these ids and of these types, since each lookup
     * is assigned straight to its typed field.
     */
    public McdpgAdRendererContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.videoLayer = root.findViewById(R.id.video_layer);
        this.adOverlayContainer = root.findViewById(R.id.ad_overlay_container);
        this.adSkinContainer = root.findViewById(R.id.ad_skin_container);
        // The root tag lets data binding return this binding for the same root view.
        setRootTag(root);
    }

    @NonNull
    public static McdpgAdRendererContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<McdpgAdRendererContainerBinding>inflateInternal(inflater, R.layout.mcdpg_ad_renderer_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables, there is never pending work to run.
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
