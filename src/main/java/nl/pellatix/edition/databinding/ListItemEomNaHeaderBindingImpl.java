/*
 * Binds a list header row that holds two included layouts, a brand header and a push toggle row,
 * plus a navigation text view. Three variables arrive through setVariable or the typed setters.
 * Each setter records its own dirty bit and schedules a rebind. executeBindings then pushes the
 * changed values into the text view and the push toggle child, and flushes both children on every
 * pass. Invalidation and pending checks are forwarded to both children, so the whole row binds as
 * one unit.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class ListItemEomNaHeaderBindingImpl extends ListItemEomNaHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps five binding slots; slot 0, the root container, includes the two child
        // layouts into slots 2 and 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_eom_brand_header", "include_eom_push_toggle"},
            new int[] {2, 3},
            new int[] {R.layout.include_eom_brand_header,
                R.layout.include_eom_push_toggle});
        sViewsWithIds = new android.util.SparseIntArray();
        // The unavailable container has only an id, so it is found by id into slot 4 and passed to
        // the base class rather than bound to data.
        sViewsWithIds.put(R.id.cnv_unavailable_container, 4);
    }
    // views
    @Nullable
    private final nl.pellatix.edition.databinding.IncludeEomBrandHeaderBinding brandHeaderBinding;
    @NonNull
    private final android.widget.LinearLayout headerContainer;
    @Nullable
    private final nl.pellatix.edition.databinding.IncludeEomPushToggleBinding pushToggleBinding;
    @NonNull
    private final android.widget.TextView navigationTextView;

    public ListItemEomNaHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the five slots that the private
        // constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemEomNaHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.brandHeaderBinding = (nl.pellatix.edition.databinding.IncludeEomBrandHeaderBinding) bindings[2];
        // Marks the included binding as owned by this one, so its rebind requests are driven from
        // this binding.
        setContainedBinding(this.brandHeaderBinding);
        this.headerContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.headerContainer.setTag(null);
        this.pushToggleBinding = (nl.pellatix.edition.databinding.IncludeEomPushToggleBinding) bindings[3];
        setContainedBinding(this.pushToggleBinding);
        this.navigationTextView = (android.widget.TextView) bindings[1];
        this.navigationTextView.setTag(null);
        setRootTag(root);
        // Starting from invalidateAll makes the first executeBindings write every value, even ones
        // that were never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full rebind and is part of every mask in executeBindings,
                // so all three outputs get refreshed.
                mDirtyFlags = 0x8L;
        }
        brandHeaderBinding.invalidateAll();
        pushToggleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also counts, since executeBindings flushes both children.
        if (brandHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (pushToggleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids fall through to false, so the caller can tell that this layout does
        // not declare that variable.
        if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.eom.SlimEditionCallbacks) variable);
        }
        else if (48 == variableId) {
            setShowPushToggles((Boolean) variable);
        }
        else if (7 == variableId) {
            setCnvInfo((nl.pellatix.edition.domain.eom.CnvInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.eom.SlimEditionCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // Each setter ORs in its own bit, so several setters called before one frame collapse
            // into a single rebind that covers all of them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setShowPushToggles(boolean ShowPushToggles) {
        this.mShowPushToggles = ShowPushToggles;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setCnvInfo(@Nullable nl.pellatix.edition.domain.eom.CnvInfo CnvInfo) {
        this.mCnvInfo = CnvInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter running during binding sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.pellatix.edition.ui.eom.SlimEditionCallbacks callbacks = mCallbacks;
        boolean showPushToggles = mShowPushToggles;
        nl.pellatix.edition.domain.eom.CnvInfo cnvInfo = mCnvInfo;

        // 0xa is showPushToggles (0x2) or a full rebind (0x8); after only setCnvInfo the flags are
        // 0x4 and this block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            this.pushToggleBinding.setShowPushToggles(showPushToggles);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.pushToggleBinding.setCallbacks(callbacks);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null cnvInfo passes null text to the adapter instead of reading from it.
            nl.pellatix.edition.ui.DataBindingAdapters.textFromHtml(this.navigationTextView, cnvInfo != null ? cnvInfo.getCnvNavigationText() : null);
        }
        // Both children are flushed on every pass, whatever bits were set here.
        executeBindingsOn(brandHeaderBinding);
        executeBindingsOn(pushToggleBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count passed to the base is
        // 0, so field changes never trigger a rebind here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callbacks
        flag 1 (0x2L): showPushToggles
        flag 2 (0x4L): cnvInfo
        flag 3 (0x8L): null
    flag mapping end*/
}
