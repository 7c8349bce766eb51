/*
 * Binds the regular top navigation bar of an edition screen. Page properties, the paywall flag and
 * the React Native teaser inputs arrive through setters, and each setter records a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits and
 * clears them, then works out colours, texts, visibilities and click state only for the groups
 * whose bits are set, and applies them to the bar's views. Menu and PDF clicks and the teaser's
 * detach event come back through numbered callback objects and are routed by source id either to
 * EditionCallbacks or to the teaser adapter. The last teaser inputs are remembered so that the
 * next teaser bind can compare the old values with the new ones.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import nl.pellatix.edition.generated.callback.OnClickListener;
import nl.pellatix.edition.generated.callback.OnViewDetachedFromWindow;
import nl.pellatix.edition.ui.DataBindingAdapters;
import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;

/**
 * Implements both listener interfaces so the wrapper callbacks built in the constructor can call
 * back into this binding with their source id.
 */
public class IncludeTopNavigationRegularBindingImpl extends IncludeTopNavigationRegularBinding implements OnViewDetachedFromWindow.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is found through its layout tag and none by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit set of pending changes, read and cleared under the instance lock. The mapping is listed
     * at the end of the class, and 0x40 stands for a full rebind. It starts as -1 (every bit set)
     * until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView5;
    /**
     * Wrapper callbacks that forward to this binding with source ids 3, 1 and 2. They are created
     * once and attached only during a full rebind.
     */
    private final ViewBindingAdapter.OnViewDetachedFromWindow mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    /**
     * Teaser inputs from the previous bind, passed to DataBindingAdapters.initRootView alongside
     * the new ones. They stay null until the first bind that touches the teaser.
     */
    private Object mOldPageInfoTeaserData;
    private ReactInstanceManager mOldReactInstanceManager;
    private String mOldStoragePathPrefix;

    public IncludeTopNavigationRegularBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the layout's 7 tagged views into an array, then hands that array to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncludeTopNavigationRegularBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        //noinspection SuspiciousInvocationHandlerImplementation,ConstantConditions
        super(bindingComponent, root, 1, (View) bindings[1], (ReactRootView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[6]);
        // Array slots: 0 root layout, 1 bottom divider, 2 menu button, 3 PDF button, 4 React
        // teaser root, 5 logo image, 6 section title. The super call has already taken slots 1 to
        // 4 and 6.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped, so the binding markers are not left on the
        // views.
        this.mboundView0.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.topNavBottomDivider.setTag(null);
        this.topNavFrontPageTeaser.setTag(null);
        this.topNavMenuButton.setTag(null);
        this.topNavPdfButton.setTag(null);
        this.topNavSectionTitle.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);

        mCallback6 = new OnViewDetachedFromWindow(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);

        // Marks everything dirty so the first executeBindings applies every value and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask tested in executeBindings, so each view group is
            // refreshed.
            mDirtyFlags = 64;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-rebind bit, means a bind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the numeric variable id and returns false for any other id, so the caller
        // knows this layout has no such variable. The value for id 24 is unboxed, so it must be a
        // non-null Boolean.
        boolean variableSet = true;
        if (37 == variableId) {
            setModel((EditionBindingModel) variable);
        } else if (24 == variableId) {
            setIsShowingPaywall((Boolean) variable);
        } else if (43 == variableId) {
            setReactInstanceManager((ReactInstanceManager) variable);
        } else if (55 == variableId) {
            setStoragePathPrefix((String) variable);
        } else if (41 == variableId) {
            setPageInfo((EditionBindingModel.PageProperties) variable);
        } else if (7 == variableId) {
            setCallbacks((EditionCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(EditionBindingModel Model) {


    }

    /** Kept only: the regular top navigation binds no balcony teaser. */
    @Override
    public void setReactNativeBalconyTeaserVisible(boolean ReactNativeBalconyTeaserVisible) {
        this.mReactNativeBalconyTeaserVisible = ReactNativeBalconyTeaserVisible;
    }

    @Override
    public void setIsShowingPaywall(boolean IsShowingPaywall) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of the property id, then request a rebind. Bit 0x2 drives the PDF
        // button's alpha and clickability and also the teaser visibility.
        this.mIsShowingPaywall = IsShowingPaywall;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setReactInstanceManager(ReactInstanceManager ReactInstanceManager) {
        // Bit 0x4 only affects teaser initialisation (mask 0x5c).
        this.mReactInstanceManager = ReactInstanceManager;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setStoragePathPrefix(String StoragePathPrefix) {
        // Bit 0x8, like the instance manager, only feeds initRootView.
        this.mStoragePathPrefix = StoragePathPrefix;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setPageInfo(EditionBindingModel.PageProperties PageInfo) {
        // Bit 0x10 is part of every page-dependent mask, so a new page refreshes colours, title,
        // logo, divider, teaser visibility and teaser data.
        this.mPageInfo = PageInfo;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setCallbacks(EditionCallbacks Callbacks) {
        // Bit 0x20 is in no executeBindings mask. The click handlers read mCallbacks at click
        // time, so a new value takes effect without touching any view.
        this.mCallbacks = Callbacks;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model; any other id is not observed and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeModel((EditionBindingModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(EditionBindingModel Model, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a setter that runs during
        // this bind marks a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so every view in this pass sees the same set of
        // values.
        boolean isShowingPaywall = mIsShowingPaywall;
        int menuItemColor = 0;
        boolean pageInfoShowTitle = false;
        CharSequence pageInfoFullTitle = null;
        int pageInfoLogoTint = 0;
        boolean pageInfoTopDividerVisible = false;
        boolean isShowingShowPaywallTrueViewVISIBLEViewGONE = false;
        ReactInstanceManager reactInstanceManager = mReactInstanceManager;
        boolean hasTeaser = false;
        int pageInfoTopDividerColor = 0;
        int pageInfoTopBackgroundColor = 0;
        boolean isShowingShowPaywallTrueViewVISIBLEViewGONE2 = false;
        String storagePathPrefix = mStoragePathPrefix;
        int viewVISIBLEViewGONE = 0;
        int viewGONEViewVISIBLE = 0;
        EditionBindingModel.PageProperties pageInfo = mPageInfo;
        float showPaywallTrueF10f05f = 0;
        Object pageInfoTeaserData = null;
        boolean pageInfoShowLogo = false;
        int viewVISIBLEViewGONE1 = 0;

        // Paywall group (mask 0x42). While the paywall shows, the PDF button is dimmed and made
        // unclickable: true gives alpha 0.5 and clickable false, false gives alpha 1.0 and
        // clickable true.
        if ((dirtyFlags & 0x42L) != 0) {

            if ((dirtyFlags & 0x42L) != 0) {
                if (isShowingPaywall) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            showPaywallTrueF10f05f = isShowingPaywall ? 0.5f : 1.0f;
            isShowingShowPaywallTrueViewVISIBLEViewGONE2 = !isShowingPaywall;
        }
        // 0x5e covers every input that any page- or teaser-derived value depends on. When pageInfo
        // is null, all reads are skipped and the defaults (false, 0, null) are used.
        if ((dirtyFlags & 0x5eL) != 0) {

            // Page styling group (mask 0x50) reads all display properties from pageInfo together.
            if ((dirtyFlags & 0x50L) != 0) {

                if (pageInfo != null) {
                    // read pageInfo.topDividerColor
                    pageInfoTopDividerColor = pageInfo.getTopDividerColor();
                    // read pageInfo.menuItemColor
                    menuItemColor = pageInfo.getMenuItemColor();
                    // read pageInfo.fullTitle
                    pageInfoFullTitle = pageInfo.getFullTitle();
                    // read pageInfo.showTitle
                    pageInfoShowTitle = pageInfo.getShowTitle();
                    // read pageInfo.logoTint
                    pageInfoLogoTint = pageInfo.getLogoTint();
                    // read pageInfo.topDividerVisible
                    pageInfoTopDividerVisible = pageInfo.getTopDividerVisible();
                    // read pageInfo.topBackgroundColor
                    pageInfoTopBackgroundColor = pageInfo.getTopBackgroundColor();
                    // read pageInfo.showLogo
                    pageInfoShowLogo = pageInfo.getShowLogo();
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (pageInfoShowTitle) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (pageInfoTopDividerVisible) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x50L) != 0) {
                    if (pageInfoShowLogo) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE. For example, showTitle false hides the
                // title, and a null pageInfo hides the title, the divider and the logo.
                viewVISIBLEViewGONE = ((pageInfoShowTitle) ? (0) : (8));
                viewGONEViewVISIBLE = ((pageInfoTopDividerVisible) ? (0) : (8));
                viewVISIBLEViewGONE1 = ((pageInfoShowLogo) ? (0) : (8));
            }
            // Teaser data group (mask 0x5c) is refreshed when the page, the instance manager or
            // the storage prefix changes.
            if ((dirtyFlags & 0x5cL) != 0) {

                if (pageInfo != null) {
                    // read pageInfo.teaserData
                    pageInfoTeaserData = pageInfo.getTeaserData();
                }


            }
            // Teaser visibility group (mask 0x52) needs hasTeaser from the page.
            if ((dirtyFlags & 0x52L) != 0) {

                if (pageInfo != null) {
                    // read pageInfo.hasTeaser
                    hasTeaser = pageInfo.getHasTeaser();
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    // Bit 0x400 records that hasTeaser is true, so the next block works out the
                    // paywall side of the condition only in that case.
                    if (hasTeaser) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // Runs only when the page has a teaser; otherwise the value stays false and is never read.
        if ((dirtyFlags & 0x400L) != 0) {

            if ((dirtyFlags & 0x42L) != 0) {
                if (isShowingPaywall) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            isShowingShowPaywallTrueViewVISIBLEViewGONE = !isShowingPaywall;
        }
        int viewVISIBLEViewGONE3 = 0;
        if ((dirtyFlags & 0x52L) != 0) {

            // the teaser is only shown when there is one and no paywall is showing
            boolean pageInfoRnViewTeaser = false;
            if (hasTeaser) {
                pageInfoRnViewTeaser = isShowingShowPaywallTrueViewVISIBLEViewGONE;
            }

            if ((dirtyFlags & 0x52L) != 0) {
                if (pageInfoRnViewTeaser) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }

            // hasTeaser true with the paywall hidden gives 0 (visible); hasTeaser false, or the
            // paywall showing, gives 8 (gone).
            viewVISIBLEViewGONE3 = ((pageInfoRnViewTeaser) ? (0) : (8));
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // Backgrounds and tints go through the app's own adapters, and the menu and PDF
            // buttons share menuItemColor.
            DataBindingAdapters.setBackGround(this.mboundView0, pageInfoTopBackgroundColor);

            this.mboundView5.setVisibility(viewVISIBLEViewGONE1);
            DataBindingAdapters.tintDrawable(this.mboundView5, pageInfoLogoTint);

            DataBindingAdapters.setBackGround(this.topNavBottomDivider, pageInfoTopDividerColor);
            this.topNavBottomDivider.setVisibility(viewGONEViewVISIBLE);
            DataBindingAdapters.tintDrawable(this.topNavMenuButton, menuItemColor);
            DataBindingAdapters.tintDrawable(this.topNavPdfButton, menuItemColor);
            TextViewBindingAdapter.setText(this.topNavSectionTitle, pageInfoFullTitle);
            this.topNavSectionTitle.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.topNavFrontPageTeaser.setVisibility(viewVISIBLEViewGONE3);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            // initRootView receives both the previous and the new instance manager, storage prefix
            // and teaser data, so it can compare them.
            DataBindingAdapters.initRootView(this.topNavFrontPageTeaser, mOldReactInstanceManager, mOldStoragePathPrefix, mOldPageInfoTeaserData,
                    reactInstanceManager, storagePathPrefix, pageInfoTeaserData);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full rebind because the wrapper callbacks never
            // change. The detach listener is passed with a null attach listener.
            ViewBindingAdapter.setOnAttachStateChangeListener(this.topNavFrontPageTeaser, this.mCallback6, null);
            this.topNavMenuButton.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // View.setAlpha exists only from API level 11, hence the guard.
            if (getBuildSdkInt() >= 11) {

                this.topNavPdfButton.setAlpha(showPaywallTrueF10f05f);
            }
            // Sets the click handler together with clickability, so the PDF button ignores taps
            // while the paywall shows.
            ViewBindingAdapter.setOnClick(this.topNavPdfButton, this.mCallback5, isShowingShowPaywallTrueViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 0x5cL) != 0) {

            // The old values are updated only after initRootView has seen them; in the reverse
            // order, old and new would always be equal.
            mOldReactInstanceManager = reactInstanceManager;
            mOldStoragePathPrefix = storagePathPrefix;
            mOldPageInfoTeaserData = pageInfoTeaserData;
        }
    }

    @Override
    public final void _internalCallbackOnViewDetachedFromWindow(int sourceId, android.view.View callbackArg_0) {
        // The teaser (id 3) is the only detach source, so sourceId is not checked, and the
        // detached view itself is passed on.
        DataBindingAdapters.performDetachTopBarTeaser(callbackArg_0);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // Source 1 is the menu button and source 2 the PDF button, matching the ids given to the
        // OnClickListener wrappers.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // callbacks
                EditionCallbacks callbacks = mCallbacks;
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks.onMenuClicked()


                callbacksJavaLangObjectNull = (callbacks) != (null);
                // A click that arrives while no callbacks are set is dropped.
                if (callbacksJavaLangObjectNull) {


                    callbacks.onMenuClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // callbacks != null
                boolean callbacksJavaLangObjectNull = false;
                // callbacks.onDigitalPaperClicked()
                EditionCallbacks callbacks = mCallbacks;


                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {


                    callbacks.onDigitalPaperClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): isShowingPaywall
        flag 2 (0x4L): reactInstanceManager
        flag 3 (0x8L): storagePathPrefix
        flag 4 (0x10L): pageInfo
        flag 5 (0x20L): callbacks
        flag 6 (0x40L): null
        flag 7 (0x80L): isShowingPaywall ? false : true
        flag 8 (0x100L): isShowingPaywall ? true : false
        flag 9 (0x200L): pageInfo.hasTeaser ? false : true
        flag 10 (0x400L): pageInfo.hasTeaser ? true : false
        flag 11 (0x800L): pageInfo.showTitle ? false : true
        flag 12 (0x1000L): pageInfo.showTitle ? true : false
        flag 13 (0x2000L): pageInfo.topDividerVisible ? false : true
        flag 14 (0x4000L): pageInfo.topDividerVisible ? true : false
        flag 15 (0x8000L): pageInfo.showLogo ? false : true
        flag 16 (0x10000L): pageInfo.showLogo ? true : false
        flag 17 (0x20000L): pageInfo.hasTeaser && !isShowingPaywall ? false : true
        flag 18 (0x40000L): pageInfo.hasTeaser && !isShowingPaywall ? true : false
    flag mapping end*/
}
