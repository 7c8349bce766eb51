/*
 * Binds the large top navigation bar of an edition screen, feeding six settable variables into its
 * views: colours, texts, visibilities, a React-based front-page teaser and two button click
 * handlers. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the object lock and updates only the views
 * whose masks intersect them. Page properties drive colours, texts and visibilities, and the
 * paywall flag dims and disables the PDF button and hides the teaser. The React manager, storage
 * prefix and teaser data go to the teaser setup together with their previous values, while clicks
 * and the teaser's detach from the window come back through numbered callbacks.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import be.pellatix.android.news.mobilevk.R;

import com.facebook.react.ReactInstanceManager;

import nl.pellatix.edition.generated.callback.OnClickListener;
import nl.pellatix.edition.generated.callback.OnViewDetachedFromWindow;
import nl.pellatix.edition.ui.DataBindingAdapters;
import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;

/**
 * Implements both listener interfaces so the three callback objects built in the constructor can
 * report back here with their source number: 1 for a menu click, 2 for a PDF click and 3 for the
 * teaser's detach.
 */
public class IncludeTopNavigationLargeBindingImpl extends IncludeTopNavigationLargeBinding implements OnClickListener.Listener, OnViewDetachedFromWindow.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 9 is the only view located by resource id here; it is the Barrier handed to the
        // superclass from bindings[9].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_or_logo_container, 9);
    }

    // values passed to initRootView on the previous binding pass
    private Object mOldPageInfoTeaserData;
    private ReactInstanceManager mOldReactInstanceManager;
    private String mOldStoragePathPrefix;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x40 before
     * any pass. Bits: 0x1 model, 0x2 paywall flag, 0x4 callbacks, 0x8 React manager, 0x10 storage
     * prefix, 0x20 page info, 0x40 everything. Higher bits appear only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final ViewBindingAdapter.OnViewDetachedFromWindow mCallback13;

    public IncludeTopNavigationLargeBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                                @NonNull final View root) {
        // Ten slots match indices 0 to 9 read by the private constructor, and sIncludes is null
        // because this layout has no included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private IncludeTopNavigationLargeBindingImpl(@NonNull final androidx.databinding.DataBindingComponent bindingComponent,
                                                 @NonNull final View root,
                                                 @NonNull final Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single case 0 (the model)
        // handled in onFieldChange.
        super(bindingComponent,
                root,
                1,
                (android.widget.TextView) bindings[1],
                (androidx.constraintlayout.widget.Barrier) bindings[9],
                (android.view.View) bindings[2],
                (com.facebook.react.ReactRootView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (androidx.appcompat.widget.AppCompatButton) bindings[3],
                (androidx.appcompat.widget.AppCompatButton) bindings[4],
                (android.widget.TextView) bindings[8]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags used by mapBindings to locate the views are cleared once each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.textTopNavEditionDate.setTag(null);
        this.topNavBottomDivider.setTag(null);
        this.topNavFrontPageTeaser.setTag(null);
        this.topNavLogo.setTag(null);
        this.topNavMenuButton.setTag(null);
        this.topNavPdfButton.setTag(null);
        this.topNavSectionTitle.setTag(null);
        // setRootTag records this binding on the root view so the library can look the binding up
        // from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        mCallback12 = new OnClickListener(this, 2);
        mCallback13 = new nl.pellatix.edition.generated.callback.OnViewDetachedFromWindow(this, 3);
        // Marks everything dirty so the first executeBindings sets every view, including the
        // listeners, which are attached only under bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 lies inside every mask that executeBindings
            // tests (0x42, 0x60, 0x62, 0x78, 0x7a), so earlier bits would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidation until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Dispatches on binding variable ids; an unknown id returns false so the caller knows this
        // layout has no such variable. A null value for id 24 throws a NullPointerException when
        // unboxed into setIsShowingPaywall's boolean parameter.
        if (37 == variableId) {
            setModel((EditionBindingModel) variable);
        }
        else if (24 == variableId) {
            setIsShowingPaywall((Boolean) variable);
        }
        else if (7 == variableId) {
            setCallbacks((EditionCallbacks) variable);
        }
        else if (43 == variableId) {
            setReactInstanceManager((com.facebook.react.ReactInstanceManager) variable);
        }
        else if (55 == variableId) {
            setStoragePathPrefix((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setPageInfo((EditionBindingModel.PageProperties) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable final EditionBindingModel model) {
    }
    @Override
    public void setIsShowingPaywall(final boolean isShowingPaywall) {
        this.mIsShowingPaywall = isShowingPaywall;
        synchronized (this) {
            // Bit 0x2 falls in masks 0x42 and 0x62, so it refreshes the PDF button's alpha and
            // clickability and also the teaser visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable final EditionCallbacks callbacks) {
        this.mCallbacks = callbacks;
        synchronized (this) {
            // No mask in executeBindings includes 0x4; new callbacks take effect because the click
            // handler reads mCallbacks at the moment of the click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setReactInstanceManager(@Nullable final com.facebook.react.ReactInstanceManager reactInstanceManager) {
        this.mReactInstanceManager = reactInstanceManager;
        synchronized (this) {
            // Bit 0x8 falls only under mask 0x78, so it re-runs the teaser root setup and then
            // stores the new value as the previous one.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setStoragePathPrefix(@Nullable final java.lang.String storagePathPrefix) {
        this.mStoragePathPrefix = storagePathPrefix;
        synchronized (this) {
            // Like 0x8, bit 0x10 reaches only the teaser setup under mask 0x78.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setPageInfo(@Nullable final EditionBindingModel.PageProperties pageInfo) {
        this.mPageInfo = pageInfo;
        synchronized (this) {
            // Bit 0x20 lies in masks 0x60, 0x62 and 0x78, so new page info refreshes colours,
            // texts, visibilities, the teaser visibility and the teaser setup.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; any other id returns false, which tells the
        // caller no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EditionBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a notification with fieldId 0 sets bit 0x1 and returns true; notifications for single
     * properties return false.
     */
    private boolean onChangeModel(EditionBindingModel model, int fieldId) {
        // 0 is the id for "all properties"
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter running meanwhile sets
        // bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals; a value set after this point is applied by the
        // rebind its own setter requests.
        boolean isShowingPaywall = mIsShowingPaywall;
        ReactInstanceManager reactInstanceManager = mReactInstanceManager;
        String storagePathPrefix = mStoragePathPrefix;
        EditionBindingModel.PageProperties pageInfo = mPageInfo;
        // When pageInfo is null these defaults stay: colours 0, texts null, and every page-driven
        // flag false, so divider, logo and date become GONE and the title INVISIBLE.
        boolean notIsShowingPaywall = false;
        float isShowingPaywallViewAlpha = 0.0f;
        boolean pageInfoHasTeaser = false;
        int pageInfoMenuItemColor = 0;
        int pageInfoDateTextColor = 0;
        CharSequence pageInfoFullTitle = null;
        int pageInfoTopBackgroundColor = 0;
        int pageInfoTopDividerColor = 0;
        CharSequence pageInfoDisplayDate = null;
        Object pageInfoTeaserData = null;
        int pageInfoLogoTint = 0;
        int pageInfoMenuItemTextColor = 0;
        int topDividerVisibility = 0;
        int logoVisibility = 0;
        int titleVisibility = 0;
        int dateVisibility = 0;
        int teaserVisibility = 0;

        // Example: with the paywall shown, alpha is 0.5 and notIsShowingPaywall false, so the PDF
        // button ends up dimmed and unclickable. With it hidden, alpha is 1.0 and the button is
        // clickable.
        if ((dirtyFlags & 0x42L) != 0) {
            if (isShowingPaywall) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }

                // read !isShowingPaywall
                notIsShowingPaywall = !isShowingPaywall;
                // read isShowingPaywall ? 0.5f : 1.0f
            isShowingPaywallViewAlpha = ((isShowingPaywall) ? (0.5f) : (1.0f));
        }
        // 0x7a is the union of the inner masks 0x60, 0x62 and 0x78, so page info is read only when
        // one of them needs it.
        if ((dirtyFlags & 0x7aL) != 0) {

                // Unlike the other three flags, showTitle false yields INVISIBLE rather than GONE,
                // so the title keeps its space in the layout while hidden.
                if ((dirtyFlags & 0x60L) != 0) {
                    boolean pageInfoTopDividerVisible = false;
                    boolean pageInfoShowLogo = false;
                    boolean pageInfoShowTitle = false;
                    boolean pageInfoDateVisible = false;
                    if (pageInfo != null) {
                        // read pageInfo.menuItemColor
                        pageInfoMenuItemColor = pageInfo.getMenuItemColor();
                        // read pageInfo.dateTextColor
                        pageInfoDateTextColor = pageInfo.getDateTextColor();
                        // read pageInfo.fullTitle
                        pageInfoFullTitle = pageInfo.getFullTitle();
                        // read pageInfo.logoTint
                        pageInfoLogoTint = pageInfo.getLogoTint();
                        // read pageInfo.topDividerVisible
                        pageInfoTopDividerVisible = pageInfo.getTopDividerVisible();
                        // read pageInfo.topBackgroundColor
                        pageInfoTopBackgroundColor = pageInfo.getTopBackgroundColor();
                        // read pageInfo.showLogo
                        pageInfoShowLogo = pageInfo.getShowLogo();
                        // read pageInfo.topDividerColor
                        pageInfoTopDividerColor = pageInfo.getTopDividerColor();
                        // read pageInfo.menuItemTextColor
                        pageInfoMenuItemTextColor = pageInfo.getMenuItemTextColor();
                        // read pageInfo.showTitle
                        pageInfoShowTitle = pageInfo.getShowTitle();
                        // read pageInfo.displayDate
                        pageInfoDisplayDate = pageInfo.getDisplayDate();
                        // read pageInfo.dateVisible
                        pageInfoDateVisible = pageInfo.isDateVisible();
                    }


                    if ((dirtyFlags & 0x60L) != 0) {
                        if (pageInfoTopDividerVisible) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    if ((dirtyFlags & 0x60L) != 0) {
                        if (pageInfoShowLogo) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                    if ((dirtyFlags & 0x60L) != 0) {
                        if (pageInfoShowTitle) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x60L) != 0) {
                        if (pageInfoDateVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read pageInfo.topDividerVisible ? View.VISIBLE : View.GONE
                topDividerVisibility = ((pageInfoTopDividerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read pageInfo.showLogo ? View.VISIBLE : View.GONE
                logoVisibility = ((pageInfoShowLogo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read pageInfo.showTitle ? View.VISIBLE : View.INVISIBLE
                titleVisibility = ((pageInfoShowTitle) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read pageInfo.dateVisible ? View.VISIBLE : View.GONE
                dateVisibility = ((pageInfoDateVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Teaser data is read under 0x78 because it is one of the three inputs to
                // initRootView, alongside the React manager and the storage prefix.
                if ((dirtyFlags & 0x78L) != 0) {

                        if (pageInfo != null) {
                            // read pageInfo.teaserData
                            pageInfoTeaserData = pageInfo.getTeaserData();
                        }
                }
                // hasTeaser is needed whenever it or the paywall flag may have changed, since the
                // teaser visibility combines both.
                if ((dirtyFlags & 0x62L) != 0) {

                        if (pageInfo != null) {
                            // read pageInfo.hasTeaser
                            pageInfoHasTeaser = pageInfo.getHasTeaser();
                        }
                    if ((dirtyFlags & 0x62L) != 0) {
                        if (pageInfoHasTeaser) {
                            dirtyFlags |= 0x4000L;
                        }
                        else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                }
        }
        // When hasTeaser is true, notIsShowingPaywall is recomputed here. This covers passes where
        // only page info changed: the 0x42 block did not run, so the local would otherwise stay
        // false and hide the teaser wrongly.
        if ((dirtyFlags & 0x4000L) != 0) {

                if ((dirtyFlags & 0x42L) != 0) {
                if (!isShowingPaywall) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                }

                // read !isShowingPaywall
            notIsShowingPaywall = !isShowingPaywall;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // read pageInfo.hasTeaser ? !isShowingPaywall : false
            boolean showTeaser = ((pageInfoHasTeaser) ? (notIsShowingPaywall) : (false));
            if ((dirtyFlags & 0x62L) != 0) {
                if (showTeaser) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            teaserVisibility = ((showTeaser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // mboundView7 and topNavLogo both receive the logo visibility and tint, and both
            // buttons share the menu text colour and drawable colour.
            DataBindingAdapters.setBackGround(this.mboundView0, pageInfoTopBackgroundColor);
            this.mboundView7.setVisibility(logoVisibility);
            DataBindingAdapters.tintDrawable(this.mboundView7, pageInfoLogoTint);
            TextViewBindingAdapter.setText(this.textTopNavEditionDate, pageInfoDisplayDate);
            this.textTopNavEditionDate.setTextColor(pageInfoDateTextColor);
            this.textTopNavEditionDate.setVisibility(dateVisibility);
            DataBindingAdapters.setBackGround(this.topNavBottomDivider, pageInfoTopDividerColor);
            this.topNavBottomDivider.setVisibility(topDividerVisibility);
            this.topNavLogo.setVisibility(logoVisibility);
            DataBindingAdapters.tintDrawable(this.topNavLogo, pageInfoLogoTint);
            this.topNavMenuButton.setTextColor(pageInfoMenuItemTextColor);
            DataBindingAdapters.tintDrawables(this.topNavMenuButton, pageInfoMenuItemColor);
            this.topNavPdfButton.setTextColor(pageInfoMenuItemTextColor);
            DataBindingAdapters.tintDrawables(this.topNavPdfButton, pageInfoMenuItemColor);
            TextViewBindingAdapter.setText(this.topNavSectionTitle, pageInfoFullTitle);
            this.topNavSectionTitle.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.topNavFrontPageTeaser.setVisibility(teaserVisibility);
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Previous manager, prefix and teaser data are passed alongside the new ones. The
            // fields are overwritten only at the end of this method, so during this call they
            // still hold the last pass's values.
            DataBindingAdapters.initRootView(this.topNavFrontPageTeaser, this.mOldReactInstanceManager, this.mOldStoragePathPrefix, this.mOldPageInfoTeaserData, reactInstanceManager, storagePathPrefix, pageInfoTeaserData);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Listeners are attached only on a full invalidation, as in the constructor, because
            // the callback objects are final and never change. The attach listener argument is
            // null, so only detach is reported.
            ViewBindingAdapter.setOnAttachStateChangeListener(this.topNavFrontPageTeaser, mCallback13, null);
            this.topNavMenuButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // setAlpha exists only from API 11; on older builds the button is only made
            // unclickable, not dimmed.
            if (getBuildSdkInt() >= 11) {

                this.topNavPdfButton.setAlpha(isShowingPaywallViewAlpha);
            }
            // The third argument sets clickable, so while the paywall is shown the button ignores
            // taps although mCallback12 stays set.
            ViewBindingAdapter.setOnClick(this.topNavPdfButton, mCallback12, notIsShowingPaywall);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            // Saved after all view updates so the next initRootView call receives these as the
            // previous values.
            this.mOldReactInstanceManager = reactInstanceManager;
            this.mOldStoragePathPrefix = storagePathPrefix;
            this.mOldPageInfoTeaserData = pageInfoTeaserData;
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(final int sourceId , final android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // callbacks
        EditionCallbacks callbacks = mCallbacks;

        // sourceId 1 comes from mCallback11 on the menu button and 2 from mCallback12 on the PDF
        // button. With null callbacks either click does nothing.
        switch(sourceId) {
            case 1: {

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {


                    callbacks.onMenuClicked();
                }
                break;
            }
            case 2: {

                callbacksJavaLangObjectNull = (callbacks) != (null);
                if (callbacksJavaLangObjectNull) {


                    callbacks.onDigitalPaperClicked();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnViewDetachedFromWindow(final int sourceId , final android.view.View callbackArg_0) {
        // localize variables for thread safety
        // callbackArg_0
        android.view.View callbackArg_0_ = callbackArg_0;

        // Only mCallback13 (source 3), registered on the teaser view, reports detach, so sourceId
        // goes unchecked and the detached view is passed straight on.
        nl.pellatix.edition.ui.DataBindingAdapters.performDetachTopBarTeaser(callbackArg_0_);
    }
}
