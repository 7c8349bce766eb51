/*
 * Concrete binding for the EOM list header row. It forwards the push-toggle flag and callbacks to
 * the included push-toggle binding and writes the CNV open text into the open label. It also turns
 * clicks on the CNV teaser into an onCnvSelected call on the current callbacks. The push-toggle,
 * callbacks and CNV info setters set bits in mDirtyFlags and request a rebind. executeBindings
 * applies only the work those bits select, and 0x10 forces everything after invalidateAll. The
 * brand header include is invalidated and executed along with this binding but receives no values
 * from it.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListItemEomHeaderBindingImpl extends ListItemEomHeaderBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    /**
     * Eight slots. Slot 0 is the root LinearLayout, 1 the teaser and 2 the open label. Slots 3 and
     * 4 are the brand-header and push-toggle includes, and 5 to 7 are the title, overlay and image
     * found by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_eom_brand_header", "include_eom_push_toggle"},
            new int[] {3, 4},
            new int[] {be.pellatix.android.news.mobilevk.R.layout.include_eom_brand_header, be.pellatix.android.news.mobilevk.R.layout.include_eom_push_toggle});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.title, 5);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.overlay, 6);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.image, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * The brand-header include from slot 3; it is only invalidated and executed, never given
     * values.
     */
    @Nullable
    private final nl.pellatix.edition.databinding.IncludeEomBrandHeaderBinding mboundView0;
    /**
     * The push-toggle include from slot 4, which receives the flag and the callbacks.
     */
    @Nullable
    private final nl.pellatix.edition.databinding.IncludeEomPushToggleBinding mboundView02;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ListItemEomHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemEomHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot is tracked, the one onFieldChange maps to the model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.cnvTeaser.setTag(null);
        this.mboundView0 = (nl.pellatix.edition.databinding.IncludeEomBrandHeaderBinding) bindings[3];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (nl.pellatix.edition.databinding.IncludeEomPushToggleBinding) bindings[4];
        setContainedBinding(this.mboundView02);
        this.open.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone matches every mask used in executeBindings.
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because both are executed from
        // this binding's pass.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. Any id not listed changes nothing and returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel) variable);
        }
        else if (48 == variableId) {
            setShowPushToggles((boolean) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.eom.SlimEditionCallbacks) variable);
        }
        else if (7 == variableId) {
            setCnvInfo((nl.pellatix.edition.domain.eom.CnvInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel Model) {
        // Only stores the value: no bit is set and no rebind is requested.
        this.mModel = Model;
    }
    public void setShowPushToggles(boolean ShowPushToggles) {
        this.mShowPushToggles = ShowPushToggles;
        // Bit 0x2 selects the 0x12 block, which passes the flag to the push-toggle include.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.eom.SlimEditionCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // Bit 0x4 selects the 0x14 block, which passes the callbacks to the push-toggle
            // include.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setCnvInfo(@Nullable nl.pellatix.edition.domain.eom.CnvInfo CnvInfo) {
        this.mCnvInfo = CnvInfo;
        synchronized(this) {
            // Bit 0x8 selects the 0x18 block, which recomputes the open text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.eom.EomViewModel.EomBindingModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty with bit 0x1. Other fieldIds return false and cause
        // no rebind.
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
        // Takes and clears the pending bits under the lock, so a setter running during this pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showPushToggles = mShowPushToggles;
        nl.pellatix.edition.ui.eom.SlimEditionCallbacks callbacks = mCallbacks;
        nl.pellatix.edition.domain.eom.CnvInfo cnvInfo = mCnvInfo;
        java.lang.String openViewCnvCnvOpenText = null;
        nl.pellatix.edition.domain.eom.CnvInfo cnvInfoCnv = null;

        // 0x18 means a CNV info change (0x8) or a full refresh. The text resolves through cnvInfo,
        // then its cnv, then cnvOpenText. If cnvInfo or its cnv is null, the text stays null and
        // the label is cleared.
        if ((dirtyFlags & 0x18L) != 0) {



                if (cnvInfo != null) {
                    // read cnvInfo.cnv
                    cnvInfoCnv = nl.pellatix.edition.ui.eom.CnvInfoCnvKt.getCnv(cnvInfo);
                }


                if (cnvInfoCnv != null) {
                    // read cnvInfo.cnv.cnvOpenText
                    openViewCnvCnvOpenText = cnvInfoCnv.getCnvOpenText();
                }
        }
        // The listener never changes, so it is attached only on a full refresh (0x10).
        if ((dirtyFlags & 0x10L) != 0) {

            this.cnvTeaser.setOnClickListener(mCallback8);
        }
        // 0x12 means a push-toggle flag change or a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView02.setShowPushToggles(showPushToggles);
        }
        // 0x14 means a callbacks change or a full refresh.
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView02.setCallbacks(callbacks);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.open, openViewCnvCnvOpenText);
        }
        // The includes run after their variables are set above, so they apply them in this same
        // pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
    }
    /**
     * Reads callbacks and cnvInfo when the click happens, not when binding ran. With no callbacks
     * the click does nothing, and a null cnvInfo is passed to onCnvSelected as it is. sourceId is
     * not checked, because the only listener uses id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callbacks
        nl.pellatix.edition.ui.eom.SlimEditionCallbacks callbacks = mCallbacks;
        // cnvInfo
        nl.pellatix.edition.domain.eom.CnvInfo cnvInfo = mCnvInfo;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;



        callbacksJavaLangObjectNull = (callbacks) != (null);
        if (callbacksJavaLangObjectNull) {


            callbacks.onCnvSelected(cnvInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
