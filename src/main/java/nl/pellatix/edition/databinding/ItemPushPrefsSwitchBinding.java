/*
 * Declares the binding for a push-setting switch row. It keeps references to the row's container,
 * divider, switch, subtitle and title views, plus the bound PushSettingItemBinder, and leaves
 * applying the item to a subclass through setItem. The static inflate methods build it from the
 * item_push_prefs_switch layout.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.viewmodel.pushsettings.PushSettingItemBinder;

public abstract class ItemPushPrefsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final Switch pushSettingsToggle;
    @NonNull
    public final TextView pushSubtitle;
    @NonNull
    public final TextView pushTitle;
    @Bindable
    protected PushSettingItemBinder mItem;

    protected ItemPushPrefsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, View divider, Switch pushSettingsToggle, TextView pushSubtitle, TextView pushTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views are stored exactly as given; the subclass constructor supplies them from its
        // mapped array.
        this.container = container;
        this.divider = divider;
        this.pushSettingsToggle = pushSettingsToggle;
        this.pushSubtitle = pushSubtitle;
        this.pushTitle = pushTitle;
    }

    public abstract void setItem(PushSettingItemBinder Item);

    @NonNull
    public static ItemPushPrefsSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPushPrefsSwitchBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the returned row is detached and the
        // caller adds it to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_push_prefs_switch, null, false, component);
    }
}
