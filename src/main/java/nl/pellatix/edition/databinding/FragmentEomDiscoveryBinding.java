/*
 * Abstract binding for the discovery screen, holding its toolbar, headline, two titles, image and
 * try-now text; it has no variables and no model. The static inflate methods build it from that
 * layout, using the default binding component unless one is passed in.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentEomDiscoveryBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar eomDiscoverToolbar;
    @NonNull
    public final android.widget.TextView eomDiscoveryTryNow;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView newHeadline;
    @NonNull
    public final android.widget.TextView title1;
    @NonNull
    public final android.widget.TextView title2;

    /**
     * The views are stored as given; the concrete subclass decides which slot of its bindings
     * array supplies each one.
     */
    protected FragmentEomDiscoveryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar eomDiscoverToolbar
        , android.widget.TextView eomDiscoveryTryNow
        , android.widget.ImageView image
        , android.widget.TextView newHeadline
        , android.widget.TextView title1
        , android.widget.TextView title2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eomDiscoverToolbar = eomDiscoverToolbar;
        this.eomDiscoveryTryNow = eomDiscoveryTryNow;
        this.image = image;
        this.newHeadline = newHeadline;
        this.title1 = title1;
        this.title2 = title2;
    }
    @NonNull
    public static FragmentEomDiscoveryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEomDiscoveryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new root is added to root; the result is cast to this
        // abstract type.
        return (FragmentEomDiscoveryBinding)androidx.databinding.ViewDataBinding.<FragmentEomDiscoveryBinding>inflateInternal(inflater, be.pellatix.android.news.mobilevk.R.layout.fragment_eom_discovery, root, attachToRoot, component);
    }
}
