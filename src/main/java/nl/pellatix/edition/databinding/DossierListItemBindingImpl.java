/*
 * Implements the dossier list item binding, which nests the dossier button binding and forwards
 * showReadMore into it. Setting showReadMore marks bit 0x2, a change reported by the nested
 * binding marks 0x1, and a full invalidation marks 0x4. executeBindings hides the divider when
 * showReadMore is true, passes the value to the button, and then runs the button's own pending
 * bindings in the same pass. Invalidation and the pending-work check both extend to the nested
 * binding.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

public class DossierListItemBindingImpl extends DossierListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots. The root in slot 0 contains the included dossier_button layout, bound into
        // slot 2 and exposed as the button field; the container id maps to slot 3 and the divider
        // fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"dossier_button"},
            new int[] {2},
            new int[] {R.layout.dossier_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DossierListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DossierListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the nested button binding, tracked as field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (DossierButtonBinding) bindings[2]
            , (FrameLayout) bindings[3]
            , (View) bindings[1]
            );
        // Registers the nested button binding as contained in this one.
        setContainedBinding(this.button);
        this.divider.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidates the nested binding too, so a full refresh also redraws the button's views.
        button.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued only in the nested binding still counts as pending here.
        if (button.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setShowReadMore((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowReadMore(@Nullable java.lang.Boolean ShowReadMore) {
        this.mShowReadMore = ShowReadMore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButton((DossierButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButton(DossierButtonBinding Button, int fieldId) {
        // Only field id 0 marks bit 0x1 and returns true. Because 0x1 is outside the 0x6 mask, it
        // leads only to executeBindingsOn(button) below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showReadMore = mShowReadMore;
        int divider2ViewGONEDivider2ViewVISIBLE = 0;

        // Mask 0x6 means showReadMore changed or everything is invalid. The divider is the inverse
        // of the read-more row: true gives GONE, and false or null gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(showReadMore)
            boolean androidxDatabindingViewDataBindingSafeUnboxShowReadMore = androidx.databinding.ViewDataBinding.safeUnbox(showReadMore);
            if((dirtyFlags & 0x6L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxShowReadMore) {
            dirtyFlags |= 0x10L;
            }
            else {
            dirtyFlags |= 0x8L;
            }
            }
        // read androidx.databinding.ViewDataBinding.safeUnbox(showReadMore) ? View.GONE : View.VISIBLE
        divider2ViewGONEDivider2ViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxShowReadMore) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Hands over the raw Boolean, null included; the button applies its own null-as-false
            // rule.
            this.button.setShowReadMore(showReadMore);
            this.divider.setVisibility(divider2ViewGONEDivider2ViewVISIBLE);
        }
        // Runs after the value is pushed, so the button's views reflect it within this pass. It
        // runs even when no bit here was set.
        executeBindingsOn(button);
    }

}
