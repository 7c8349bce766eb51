/*
 * Binds the embedded ad skin layout. One constructor pass finds the skin container and three image
 * buttons by id and stores them in final fields, and inflate creates the layout through the
 * default binding component. Nothing is data-bound, so invalidation, pending checks, variable
 * setting and field changes all do nothing or return false.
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
 * The embed and native-overlay ad skins' binding (no committed copy; written from its callers, ads/skin/EmbedUsecaseAdSkin and NativeOverlayUsecaseAdSkin): the skin's container and its play/pause, mute and fullscreen buttons, found by id.
 */
public class McdpgAdSkinEmbedBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout adSkinContainer;
    @NonNull
    public final android.widget.ImageView playPause;
    @NonNull
    public final android.widget.ImageView mute;
    @NonNull
    public final android.widget.ImageView fullscreen;

    /**
     * The zero passed up is the count of observed fields, which is why onFieldChange has nothing
     * to handle.
     */
    public McdpgAdSkinEmbedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // This skin and the video v2 skin share the play_pause, mute and fullscreen ids, so those
        // three lookups match across both bindings.
        this.adSkinContainer = root.findViewById(R.id.ad_skin_container);
        this.playPause = root.findViewById(R.id.play_pause);
        this.mute = root.findViewById(R.id.mute);
        this.fullscreen = root.findViewById(R.id.fullscreen);
        setRootTag(root);
    }

    @NonNull
    public static McdpgAdSkinEmbedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<McdpgAdSkinEmbedBinding>inflateInternal(inflater, R.layout.mcdpg_ad_skin_embed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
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
        // False tells the caller that the variable id is not one this layout declares.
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
