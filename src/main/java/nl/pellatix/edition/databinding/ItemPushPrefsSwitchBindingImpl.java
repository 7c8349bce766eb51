/*
 * Binds one push-setting row. setItem stores the PushSettingItemBinder and marks it dirty, and
 * executeBindings then copies the item's checked state, title and summary onto the switch and text
 * views. Toggles made by the user are sent back to the item through onCheckedChange. The switch
 * listener is attached only on a full rebind, such as the one the constructor requests.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.generated.callback.OnCheckedChangeListener;
import nl.pellatix.edition.viewmodel.pushsettings.PushSettingItemBinder;

public class ItemPushPrefsSwitchBindingImpl extends ItemPushPrefsSwitchBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider is the only view found by its id, at array slot 4; the others come from
        // layout tags, which is why the divider's tag is not cleared below.
        sViewsWithIds.put(R.id.divider, 4);
    }

    /**
     * Bit 0x1 means a new item and 0x2 a full rebind. The field starts with every bit set until
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    private final CompoundButton.OnCheckedChangeListener mCallback3;

    public ItemPushPrefsSwitchBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemPushPrefsSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //noinspection SuspiciousInvocationHandlerImplementation,ConstantConditions
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[4], (Switch) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Array slots: 0 container, 1 title, 2 subtitle, 3 switch, 4 divider.
        this.container.setTag(null);
        this.pushSettingsToggle.setTag(null);
        this.pushSubtitle.setTag(null);
        this.pushTitle.setTag(null);
        setRootTag(root);

        mCallback3 = new OnCheckedChangeListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((PushSettingItemBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PushSettingItemBinder Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row registers zero local fields, so no field change ever triggers a rebind.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so a setItem call during the bind
        // schedules a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PushSettingItemBinder item = mItem;
        boolean itemChecked = false;
        String itemTitle = null;
        String itemSummary = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item, the switch is unchecked and both texts are null.
            if (item != null) {
                // read item.checked()
                itemChecked = item.checked();
                // read item.title()
                itemTitle = item.title();
                // read item.summary()
                itemSummary = item.summary();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On the first bind, the checked state is applied before the listener is attached, so
            // it is not reported back to the item. On later binds, a changed value passed here
            // reaches the item through the listener.
            CompoundButtonBindingAdapter.setChecked(this.pushSettingsToggle, itemChecked);
            TextViewBindingAdapter.setText(this.pushSubtitle, itemSummary);
            TextViewBindingAdapter.setText(this.pushTitle, itemTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // No inverse listener is passed, so the item learns of toggles only through
            // onCheckedChange.
            CompoundButtonBindingAdapter.setListeners(this.pushSettingsToggle, this.mCallback3, (InverseBindingListener) null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        PushSettingItemBinder item = mItem;


        // Only one checked-change source exists, so sourceId is ignored; with no item set, the
        // toggle is not reported.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.onCheckedChange(callbackArg_1);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
