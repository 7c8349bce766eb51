/*
 * Keeps the custom top-navigation header in step with its variables. setModel, setPageInfo,
 * setCallbacks and setReactNativeBalconyTeaserVisible each store a value, set a bit in mDirtyFlags
 * and request a rebind. executeBindings later pushes only the changed values into both included
 * navigation bindings. Bit 0x80 marks a full refresh and is part of every mask tested, so after
 * invalidateAll every value is pushed. The page properties also choose which included bar is
 * visible. The child bindings are invalidated, queried and executed together with this one.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IncludeTopNavigationCustomHeaderBindingImpl extends IncludeTopNavigationCustomHeaderBinding  {

    /**
     * The layout map is built once. Slot 0 is the root container, and slots 1 and 2 hold the
     * included large and regular bars, which matches the casts in the private constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_navigation_large", "include_top_navigation_regular"},
            new int[] {1, 2},
            new int[] {be.pellatix.android.news.mobilevk.R.layout.include_top_navigation_large, be.pellatix.android.news.mobilevk.R.layout.include_top_navigation_regular});
        // No views are looked up by id; every view used is reached through the root or the include
        // slots.
        sViewsWithIds = null;
    }

    public IncludeTopNavigationCustomHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings resolves the three slots before the private constructor runs, so the casts
        // there depend on the slot order set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeTopNavigationCustomHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[0]
            , (nl.pellatix.edition.databinding.IncludeTopNavigationLargeBinding) bindings[1]
            , (nl.pellatix.edition.databinding.IncludeTopNavigationRegularBinding) bindings[2]
            );
        this.custumHeaderContainer.setTag(null);
        // Registering the includes as contained bindings lets them share this binding's lifecycle
        // owner.
        setContainedBinding(this.includeTopNavigationLarge);
        setContainedBinding(this.includeTopNavigationRegular);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Starts with a full refresh, so the first pass pushes every value, nulls included. Before
        // any setter runs, pageInfo is null, so that first pass hides the large bar and shows the
        // regular one.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x80 alone already satisfies every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so they refresh all of their own views, not only the
        // values this binding hands down.
        includeTopNavigationLarge.invalidateAll();
        includeTopNavigationRegular.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in either include counts, so a caller waiting on this binding
            // also waits for the children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopNavigationLarge.hasPendingBindings()) {
            return true;
        }
        if (includeTopNavigationRegular.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id. For any id not listed, nothing changes and false is returned,
        // so the caller can tell the variable was not accepted.
        boolean variableSet = true;
        if (28 == variableId) {
            setModel((nl.pellatix.edition.ui.tabletedition.EditionBindingModel) variable);
        }
        else if (18 == variableId) {
            setIsShowingPaywall((boolean) variable);
        }
        else if (30 == variableId) {
            setPageInfo((nl.pellatix.edition.ui.tabletedition.EditionBindingModel.PageProperties) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.tabletedition.EditionCallbacks) variable);
        }
        else if (34 == variableId) {
            setReactNativeBalconyTeaserVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.ui.tabletedition.EditionBindingModel Model) {
        // Registers the model in observable slot 0 so its change notifications reach
        // onFieldChange; registering a new model drops the listener on the previous one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is matched by the 0x81 mask, which hands the model to both includes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsShowingPaywall(boolean IsShowingPaywall) {
        this.mIsShowingPaywall = IsShowingPaywall;
    }
    public void setPageInfo(@Nullable nl.pellatix.edition.ui.tabletedition.EditionBindingModel.PageProperties PageInfo) {
        this.mPageInfo = PageInfo;
        synchronized(this) {
            // Bit 0x10 selects the 0x90 blocks, which recompute the two visibilities and pass the
            // page properties on.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.tabletedition.EditionCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // Bit 0x20 is matched only by the 0xa0 mask, so only the callbacks are forwarded.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setReactNativeBalconyTeaserVisible(boolean ReactNativeBalconyTeaserVisible) {
        this.mReactNativeBalconyTeaserVisible = ReactNativeBalconyTeaserVisible;
        synchronized(this) {
            // Bit 0x40 is matched by the 0xc0 mask, which forwards the teaser flag to both bars.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model registered in setModel, and slots 1 and 2 go to the include
        // handlers. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.ui.tabletedition.EditionBindingModel) object, fieldId);
            case 1 :
                return onChangeIncludeTopNavigationRegular((nl.pellatix.edition.databinding.IncludeTopNavigationRegularBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTopNavigationLarge((nl.pellatix.edition.databinding.IncludeTopNavigationLargeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.ui.tabletedition.EditionBindingModel Model, int fieldId) {
        // Only fieldId 0 marks the model dirty. Any other fieldId returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTopNavigationRegular(nl.pellatix.edition.databinding.IncludeTopNavigationRegularBinding IncludeTopNavigationRegular, int fieldId) {
        // Same rule as onChangeModel: only fieldId 0 sets a bit, here 0x2 for the regular include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTopNavigationLarge(nl.pellatix.edition.databinding.IncludeTopNavigationLargeBinding IncludeTopNavigationLarge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so every block below works with the same values
        // even if a setter runs meanwhile.
        nl.pellatix.edition.ui.tabletedition.EditionBindingModel model = mModel;
        nl.pellatix.edition.ui.tabletedition.EditionBindingModel.PageProperties pageInfo = mPageInfo;
        int pageInfoSectionLargeViewVISIBLEViewGONE = 0;
        int pageInfoSectionLargeViewVISIBLEViewGONE1 = 0;
        nl.pellatix.edition.ui.tabletedition.EditionCallbacks callbacks = mCallbacks;
        boolean reactNativeBalconyTeaserVisible = mReactNativeBalconyTeaserVisible;

        // 0x90 means a pageInfo change (0x10) or a full refresh (0x80).
        if ((dirtyFlags & 0x90L) != 0) {

                boolean pageInfoSectionLarge = false;
                // A null pageInfo counts as sectionLarge false, which shows the regular bar.
                if (pageInfo != null) {
                    // read pageInfo.sectionLarge
                    pageInfoSectionLarge = pageInfo.getSectionLarge();
                }
                if((dirtyFlags & 0x90L) != 0) {
                    if(pageInfoSectionLarge) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read pageInfo.sectionLarge ? View.VISIBLE : View.GONE
                pageInfoSectionLargeViewVISIBLEViewGONE = ((pageInfoSectionLarge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageInfo.sectionLarge ? View.GONE : View.VISIBLE
                pageInfoSectionLargeViewVISIBLEViewGONE1 = ((pageInfoSectionLarge) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xa0 means a callbacks change (0x20) or a full refresh, and the same callbacks go to
        // both bars.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.includeTopNavigationLarge.setCallbacks(callbacks);
            this.includeTopNavigationRegular.setCallbacks(callbacks);
        }
        // 0xc0 means a teaser flag change (0x40) or a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.includeTopNavigationLarge.setReactNativeBalconyTeaserVisible(reactNativeBalconyTeaserVisible);
            this.includeTopNavigationRegular.setReactNativeBalconyTeaserVisible(reactNativeBalconyTeaserVisible);
        }
        // 0x81 means a full refresh or a model change, which comes either from setModel or from a
        // notification in slot 0.
        if ((dirtyFlags & 0x81L) != 0) {

            this.includeTopNavigationLarge.setModel(model);
            this.includeTopNavigationRegular.setModel(model);
        }
        // Both bars get the page properties, but their visibilities are opposite, so exactly one
        // is shown. With sectionLarge true, the large bar is VISIBLE and the regular one GONE;
        // with false or a null pageInfo, the reverse holds. For example, a lone setPageInfo leaves
        // dirtyFlags at 0x10, so only this block and the one computing the visibilities run.
        if ((dirtyFlags & 0x90L) != 0) {

            this.includeTopNavigationLarge.getRoot().setVisibility(pageInfoSectionLargeViewVISIBLEViewGONE);
            this.includeTopNavigationLarge.setPageInfo(pageInfo);
            this.includeTopNavigationRegular.getRoot().setVisibility(pageInfoSectionLargeViewVISIBLEViewGONE1);
            this.includeTopNavigationRegular.setPageInfo(pageInfo);
        }
        // The children run after their variables are set above, so they apply the new values in
        // this same pass.
        executeBindingsOn(includeTopNavigationLarge);
        executeBindingsOn(includeTopNavigationRegular);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
