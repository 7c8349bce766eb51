/*
 * Binds the edition viewer layout to an EditionBindingModel and EditionCallbacks, pushing model
 * values into two section navigation bars, two top navigation headers, the page grid, the swipe
 * effect layer and the paywall views. Setters and model property notifications only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, calls only
 * the model getters whose masks match, and then calls the view setters guarded by the same masks.
 * Bit 0x1 means the whole model changed and 0x8000 means everything must be rebound, so most masks
 * contain both. The included header bindings get model, callbacks and page info here and are bound
 * at the end of the same pass, and section taps on either navigation bar come back through
 * _internalCallbackOnSectionClicked to the callbacks.
 */
package nl.pellatix.edition.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import nl.pellatix.edition.domain.editionviewer.Edition;
import nl.pellatix.edition.domain.editionviewer.Section;
import nl.pellatix.edition.domain.editionviewer.EditionWithCurrentPage;
import nl.pellatix.edition.ui.DataBindingAdapters;
import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;
import nl.pellatix.edition.ui.tabletedition.widget.RelativeSwipeEffectDecorator;
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectDecoratorLayer;
import nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectHandler;
import nl.pellatix.edition.viewmodel.tabletedition.EditionToggleAspectRatioViewModel;

/**
 * Implements the section click Listener so both SectionClickHandler instances can route taps back
 * here, told apart by a source id.
 */
public class ActivityEditionViewerBindingImpl extends ActivityEditionViewerBinding implements nl.pellatix.edition.generated.callback.SectionClickHandler.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Holds 16 slots, matching the array mapBindings fills; slots 3 and 4 each host an
        // include_top_navigation_custom_header layout whose binding lands at index 11 or 12, which
        // the constructor passes on as the left and right header bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(3, 
            new String[] {"include_top_navigation_custom_header"},
            new int[] {11},
            new int[] {be.pellatix.android.news.mobilevk.R.layout.include_top_navigation_custom_header});
        sIncludes.setIncludes(4, 
            new String[] {"include_top_navigation_custom_header"},
            new int[] {12},
            new int[] {be.pellatix.android.news.mobilevk.R.layout.include_top_navigation_custom_header});
        // Views that have ids but no bound expressions, mapped to indexes 13 to 15 so the
        // constructor can hand the blur copy view, fixed aspect ratio view and miniplayer host to
        // the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.copyBlur, 13);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.edition_viewer_fixed_aspect_ratio, 14);
        sViewsWithIds.put(be.pellatix.android.news.mobilevk.R.id.miniplayer_host, 15);
    }
    // views
    @NonNull
    private final SwipeEffectDecoratorLayer swipeEffectLayer;
    @NonNull
    private final FrameLayout paywallFrame;
    // listeners
    @Nullable
    private final nl.pellatix.edition.ui.tabletedition.widget.SectionClickHandler mCallback4;
    @Nullable
    private final nl.pellatix.edition.ui.tabletedition.widget.SectionClickHandler mCallback3;

    public ActivityEditionViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 16-slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityEditionViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three observed slots handled in onFieldChange: the model and the two
        // header bindings. These array indexes must stay in step with sIncludes and sViewsWithIds.
        super(bindingComponent, root, 3
            , (nl.pellatix.ui.widget.BlurCopyView) bindings[13]
            , (nl.pellatix.edition.ui.tabletedition.widget.TopNavigation) bindings[3]
            , (nl.pellatix.edition.ui.tabletedition.widget.TopNavigation) bindings[4]
            , (nl.pellatix.edition.ui.tabletedition.widget.FixedAspectRatio) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (nl.pellatix.edition.ui.tabletedition.widget.SectionNavigationLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[1]
            , (nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding) bindings[11]
            , (nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding) bindings[12]
            , (nl.garnolin.mcdpg.amalia.miniplayer.ui.android.MCDPGMiniplayerHostView) bindings[15]
            , (android.gesture.GestureOverlayView) bindings[5]
            , (nl.pellatix.edition.ui.tabletedition.widget.MaskingContainer) bindings[6]
            , (nl.pellatix.edition.ui.tabletedition.widget.SectionNavigationLayout) bindings[7]
            , (nl.pellatix.edition.ui.tabletedition.widget.MaskingContainer) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views.
        this.customHeaderLeft.setTag(null);
        this.customHeaderRight.setTag(null);
        this.editionViewerRoot.setTag(null);
        this.endingSectionNavigation.setTag(null);
        this.gridList.setTag(null);
        // Links both header bindings to this one, so a rebind they request is driven through this
        // binding.
        setContainedBinding(this.includeTopNavigationLeft);
        setContainedBinding(this.includeTopNavigationRight);
        // Slots 10 and 9 hold views kept only by this class: the swipe layer receives effect
        // decorators and the paywall frame follows the paywall visibility.
        this.swipeEffectLayer = (nl.pellatix.edition.ui.tabletedition.widget.SwipeEffectDecoratorLayer) bindings[10];
        this.swipeEffectLayer.setTag(null);
        this.paywallFrame = (android.widget.FrameLayout) bindings[9];
        this.paywallFrame.setTag(null);
        this.paywallContainer.setTag(null);
        this.sectionNavigationContainer.setTag(null);
        this.startingSectionNavigation.setTag(null);
        this.topNavigationContainer.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new nl.pellatix.edition.generated.callback.SectionClickHandler(this, 2);
        mCallback3 = new nl.pellatix.edition.generated.callback.SectionClickHandler(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x8000 and schedules the first
        // full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x8000 alone is in every mask executeBindings
                // tests, so older bits would add nothing; the headers are invalidated too.
                mDirtyFlags = 0x8000L;
        }
        includeTopNavigationLeft.invalidateAll();
        includeTopNavigationRight.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work here or in either header counts, so a caller flushing bindings does not
            // skip header-only changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopNavigationLeft.hasPendingBindings()) {
            return true;
        }
        if (includeTopNavigationRight.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by variable id to the typed setter; an id this layout does not declare
        // returns false and changes nothing, while a wrong value type for a known id fails the
        // cast.
        boolean variableSet = true;
        if (28 == variableId) {
            setModel((EditionBindingModel) variable);
        }
        else if (3 == variableId) {
            setAspectRatioToggleViewModel((EditionToggleAspectRatioViewModel) variable);
        }
        else if (6 == variableId) {
            setCallbacks((EditionCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable EditionBindingModel Model) {
        // Observes the new model in slot 0, so its property changes arrive in onFieldChange case
        // 0; bit 0x1 then makes every model-dependent block reread the new object.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with the same id setVariable uses for the model.
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setAspectRatioToggleViewModel(@Nullable EditionToggleAspectRatioViewModel AspectRatioToggleViewModel) {
        // Only stores the value: no dirty bit is set and no rebind is requested.
        this.mAspectRatioToggleViewModel = AspectRatioToggleViewModel;
    }
    @Override
    public void setCallbacks(@Nullable EditionCallbacks Callbacks) {
        this.mCallbacks = Callbacks;
        synchronized(this) {
            // Bit 0x10 makes executeBindings hand the callbacks to both headers and to the grid;
            // the grid call also needs the edition values, so they are reread.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by observed slot: 0 is the model, 1 and 2 the left and right headers.
        // True means a rebind is needed; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((EditionBindingModel) object, fieldId);
            case 1 :
                return onChangeIncludeTopNavigationLeft((nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTopNavigationRight((nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated binding property ids of the model
    private boolean onChangeModel(EditionBindingModel Model, int fieldId) {
        // Each property id sets one bit that a mask in executeBindings tests, and id 0 means the
        // whole object changed, the same bit 0x1 as setModel. Example: id 50 sets 0x4000, which
        // among the read masks only 0xc001 contains, so just showingPaywall is reread and only the
        // paywall views update.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Property ids not listed trigger no rebind.
        return false;
    }
    private boolean onChangeIncludeTopNavigationLeft(nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding IncludeTopNavigationLeft, int fieldId) {
        // Only a whole-binding change (id 0) on the left header marks bit 0x2; other ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTopNavigationRight(nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBinding IncludeTopNavigationRight, int fieldId) {
        // Same rule for the right header, marking bit 0x4.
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
        // Taking and clearing the bits under the lock means a change arriving while views update
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditionBindingModel model = mModel;
        EditionCallbacks callbacks = mCallbacks;
        // These defaults remain when the model or a PageProperties object is null: colors stay 0
        // and booleans false. The paywall block still runs on a null model and yields GONE and
        // clickable from the false default.
        float modelScrollProgress = 0.0f;
        SwipeEffectHandler modelSwipeEffectHandler = null;
        Edition modelEdition = null;
        EditionWithCurrentPage modelEditionWithCurrentPage = null;
        ArrayList<RelativeSwipeEffectDecorator> modelEffectDecorators = null;
        boolean modelShowingPaywall = false;
        boolean notModelShowingPaywall = false;
        int paywallVisibility = 0;
        boolean modelReactNativeBalconyTeaserRightVisible = false;
        boolean modelReactNativeBalconyTeaserLeftVisible = false;
        EditionBindingModel.PageProperties modelRightPageProperties = null;
        int modelRightPagePropertiesBottomTextColor = 0;
        int modelRightPagePropertiesBottomNavTopColor = 0;
        int modelRightPagePropertiesBottomDividerColor = 0;
        int modelRightPagePropertiesNavigationBackgroundColor = 0;
        EditionBindingModel.PageProperties modelLeftPageProperties = null;
        int modelLeftPagePropertiesBottomDividerColor = 0;
        int modelLeftPagePropertiesNavigationBackgroundColor = 0;
        int modelLeftPagePropertiesBottomNavTopColor = 0;
        int modelLeftPagePropertiesBottomTextColor = 0;
        boolean modelJustScroll = false;

        // Skips every getter unless a model bit, the callbacks bit or 0x8000 is set; header bits
        // 0x2 and 0x4 alone read nothing from the model.
        if ((dirtyFlags & 0xfff1L) != 0) {

            // Edition and editionWithCurrentPage are read together because the grid takes both
            // plus callbacks, so bits 0x10, 0x20 or 0x40 each reread them.
            if (((dirtyFlags & 0x8071L) != 0) && (model != null)) {
                    // read model.edition
                modelEdition = model.getEdition();
                    // read model.editionWithCurrentPage
                modelEditionWithCurrentPage = model.getEditionWithCurrentPage();
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                if (model != null) {
                    // read model.showingPaywall
                    modelShowingPaywall = model.getShowingPaywall();
                }
                if ((dirtyFlags & 0xc001L) != 0) {
                    if (modelShowingPaywall) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // True gives VISIBLE and makes the section navigation container unclickable; false
                // gives GONE and leaves it clickable.
                paywallVisibility = modelShowingPaywall ? View.VISIBLE : View.GONE;
                notModelShowingPaywall = !modelShowingPaywall;
            }
            // Right colors come from the object returned by getRight; if it is null every color
            // stays 0 and null is passed to the right header's page info.
            if ((dirtyFlags & 0x9001L) != 0) {
                if (model != null) {
                    // read model.rightPageProperties
                    modelRightPageProperties = model.getRight();
                }
                if (modelRightPageProperties != null) {
                    modelRightPagePropertiesBottomTextColor = modelRightPageProperties.getBottomTextColor();
                    modelRightPagePropertiesBottomNavTopColor = modelRightPageProperties.getBottomNavTopColor();
                    modelRightPagePropertiesBottomDividerColor = modelRightPageProperties.getBottomDividerColor();
                    modelRightPagePropertiesNavigationBackgroundColor = modelRightPageProperties.getNavigationBackgroundColor();
                }
            }
            if (((dirtyFlags & 0xa001L) != 0) && model != null) {
                    // read model.reactNativeBalconyTeaserRightVisible
                modelReactNativeBalconyTeaserRightVisible = model.getReactNativeBalconyTeaserRightVisible();
            }
            if (((dirtyFlags & 0x8801L) != 0) && model != null) {
                    // read model.reactNativeBalconyTeaserLeftVisible
                modelReactNativeBalconyTeaserLeftVisible = model.getReactNativeBalconyTeaserLeftVisible();
            }
            if (((dirtyFlags & 0x8201L) != 0) && model != null) {
                    // read model.scrollProgress
                modelScrollProgress = model.getScrollProgress();
            }
            if (((dirtyFlags & 0x8081L) != 0) && model != null) {
                    // read model.swipeEffectHandler
                modelSwipeEffectHandler = model.getSwipeEffectHandler();
            }
            if (((dirtyFlags & 0x8001L) != 0) && model != null) {
                    // read model.effectDecorators
                modelEffectDecorators = model.getEffectDecorators();
            }
            // Left side mirrors the right: getLeft supplies the colors for the starting bar and
            // the left header, with 0 colors when it is null.
            if ((dirtyFlags & 0x8401L) != 0) {
                if (model != null) {
                    // read model.leftPageProperties
                    modelLeftPageProperties = model.getLeft();
                }
                if (modelLeftPageProperties != null) {
                    modelLeftPagePropertiesBottomDividerColor = modelLeftPageProperties.getBottomDividerColor();
                    modelLeftPagePropertiesNavigationBackgroundColor = modelLeftPageProperties.getNavigationBackgroundColor();
                    modelLeftPagePropertiesBottomNavTopColor = modelLeftPageProperties.getBottomNavTopColor();
                    modelLeftPagePropertiesBottomTextColor = modelLeftPageProperties.getBottomTextColor();
                }
            }
            if (((dirtyFlags & 0x8101L) != 0) && model != null) {
                    // read model.justScroll
                modelJustScroll = model.getJustScroll();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x9001L) != 0) {
            // The right page properties style the ending section navigation and the right header
            // in one block.
            DataBindingAdapters.setBackGround(this.endingSectionNavigation, modelRightPagePropertiesNavigationBackgroundColor);
            this.endingSectionNavigation.setDividerColor(modelRightPagePropertiesBottomDividerColor);
            this.endingSectionNavigation.setDividerTopColor(modelRightPagePropertiesBottomNavTopColor);
            this.endingSectionNavigation.setTextColor(modelRightPagePropertiesBottomTextColor);
            this.includeTopNavigationRight.setPageInfo(modelRightPageProperties);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            // Both bars get the same edition, on bit 0x20 (property id 10) or a whole-model
            // change.
            this.endingSectionNavigation.setEdition(modelEdition);
            this.startingSectionNavigation.setEdition(modelEdition);
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            // Tap listeners and just-scroll capability depend on nothing in the model, so they are
            // set only on a full rebind: the top container may just scroll, the section container
            // may not.
            this.endingSectionNavigation.onSectionClicked(mCallback4);
            this.sectionNavigationContainer.setCanJustScroll(false);
            this.startingSectionNavigation.onSectionClicked(mCallback3);
            this.topNavigationContainer.setCanJustScroll(true);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            // The grid forwards swipes to the handler only when that handler changes (bit 0x80,
            // property id 51) or the model does.
            DataBindingAdapters.sendSwipesTo(this.gridList, modelSwipeEffectHandler);
        }
        if ((dirtyFlags & 0x8071L) != 0) {
            // Edition, current page and callbacks go to the grid in one call, which is why the
            // callbacks bit 0x10 is part of this mask.
            DataBindingAdapters.setEdition(this.gridList, modelEdition, modelEditionWithCurrentPage, callbacks);
        }
        if ((dirtyFlags & 0x8010L) != 0) {
            this.includeTopNavigationLeft.setCallbacks(callbacks);
            this.includeTopNavigationRight.setCallbacks(callbacks);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // Handing the model to the headers here happens before executeBindingsOn at the end,
            // so they bind with it in this same pass.
            this.includeTopNavigationLeft.setModel(model);
            this.includeTopNavigationRight.setModel(model);
            DataBindingAdapters.sendSwipesTo(this.swipeEffectLayer, modelEffectDecorators);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            // Left page properties style the left header and the starting section navigation.
            this.includeTopNavigationLeft.setPageInfo(modelLeftPageProperties);
            DataBindingAdapters.setBackGround(this.startingSectionNavigation, modelLeftPagePropertiesNavigationBackgroundColor);
            this.startingSectionNavigation.setDividerColor(modelLeftPagePropertiesBottomDividerColor);
            this.startingSectionNavigation.setDividerTopColor(modelLeftPagePropertiesBottomNavTopColor);
            this.startingSectionNavigation.setTextColor(modelLeftPagePropertiesBottomTextColor);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            this.includeTopNavigationLeft.setReactNativeBalconyTeaserVisible(modelReactNativeBalconyTeaserLeftVisible);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.includeTopNavigationRight.setReactNativeBalconyTeaserVisible(modelReactNativeBalconyTeaserRightVisible);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.paywallFrame.setVisibility(paywallVisibility);
            this.paywallContainer.setVisibility(paywallVisibility);
            this.sectionNavigationContainer.setClickable(notModelShowingPaywall);
        // Event interception is enabled on the paywall container only while the paywall shows, and
        // the call is made only when the build SDK level is at least 4.
        if (getBuildSdkInt() >= 4) {
            paywallContainer.setEventsInterceptionEnabled(modelShowingPaywall);
        }
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            // Both containers share one just-scroll flag from the model, bit 0x100 (property id
            // 19).
            this.sectionNavigationContainer.setJustScrolling(modelJustScroll);
            this.topNavigationContainer.setJustScrolling(modelJustScroll);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // Both containers follow the same scroll progress, bit 0x200 (property id 38).
            this.sectionNavigationContainer.setSwipeProgress(modelScrollProgress);
            this.topNavigationContainer.setSwipeProgress(modelScrollProgress);
        }
        // The headers bind last, after receiving model, callbacks and page info above.
        executeBindingsOn(includeTopNavigationLeft);
        executeBindingsOn(includeTopNavigationRight);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnSectionClicked(int sourceId , Section section) {
        // localize variables for thread safety
        EditionCallbacks callbacks = null;

        // Source id 1 is the starting bar and 2 the ending bar; both forward the section to the
        // same callbacks, and a tap is dropped while callbacks is null. Reading mCallbacks once
        // into a local keeps a concurrent setCallbacks from nulling it between check and call.
        switch(sourceId) {
            case 1: {
                callbacks = mCallbacks;
                if (callbacks != null) {
                    callbacks.onSectionClicked(section);
                }
                break;
            }
            case 2: {
                callbacks = mCallbacks;
                if (callbacks != null) {
                    callbacks.onSectionClicked(section);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
