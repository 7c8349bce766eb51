/*
 * Data binding base class for the tablet edition viewer. It holds each view of
 * R.layout.activity_edition_viewer as a final field, plus three bindable variables: the model, the
 * aspect ratio toggle view model and the callbacks. bind and inflate always produce an
 * ActivityEditionViewerBindingImpl with the default binding component, and that subclass
 * implements the three setters; the getters here only return the stored fields.
 */
package nl.pellatix.edition.databinding;

import android.gesture.GestureOverlayView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import be.pellatix.android.news.mobilevk.R;
import nl.garnolin.mcdpg.amalia.miniplayer.ui.android.MCDPGMiniplayerHostView;
import nl.pellatix.edition.ui.tabletedition.EditionBindingModel;
import nl.pellatix.edition.ui.tabletedition.EditionCallbacks;
import nl.pellatix.edition.ui.tabletedition.widget.FixedAspectRatio;
import nl.pellatix.edition.ui.tabletedition.widget.MaskingContainer;
import nl.pellatix.edition.ui.tabletedition.widget.SectionNavigationLayout;
import nl.pellatix.edition.ui.tabletedition.widget.TopNavigation;
import nl.pellatix.edition.viewmodel.tabletedition.EditionToggleAspectRatioViewModel;
import nl.pellatix.ui.widget.BlurCopyView;

/**
 * The tablet edition viewer's binding (no committed copy; written from its committed subclass,
 * ActivityEditionViewerBindingImpl, and its caller, ui/tabletedition EditionViewerActivity): the
 * views the subclass hands up, in its order, its three variables, and bind/inflate on the layout
 * activity_edition_viewer.
 */
public abstract class ActivityEditionViewerBinding extends ViewDataBinding {
    @NonNull
    public final BlurCopyView copyBlur;
    @NonNull
    public final TopNavigation customHeaderLeft;
    @NonNull
    public final TopNavigation customHeaderRight;
    @NonNull
    public final FixedAspectRatio editionViewerFixedAspectRatio;
    @NonNull
    public final FrameLayout editionViewerRoot;
    @NonNull
    public final SectionNavigationLayout endingSectionNavigation;
    @NonNull
    public final ViewPager gridList;
    /**
     * These are the bindings of the included top navigation header layouts, one for each side.
     * They sit alongside the TopNavigation views customHeaderLeft and customHeaderRight.
     */
    @NonNull
    public final IncludeTopNavigationCustomHeaderBinding includeTopNavigationLeft;
    @NonNull
    public final IncludeTopNavigationCustomHeaderBinding includeTopNavigationRight;
    @NonNull
    public final MCDPGMiniplayerHostView miniplayerHost;
    @NonNull
    public final GestureOverlayView paywallContainer;
    @NonNull
    public final MaskingContainer sectionNavigationContainer;
    @NonNull
    public final SectionNavigationLayout startingSectionNavigation;
    @NonNull
    public final MaskingContainer topNavigationContainer;

    @Bindable
    protected EditionBindingModel mModel;

    @Bindable
    protected EditionToggleAspectRatioViewModel mAspectRatioToggleViewModel;

    @Bindable
    protected EditionCallbacks mCallbacks;

    /**
     * _localFieldCount is passed to ViewDataBinding, which sizes its tracking of observed fields
     * from it. The views arrive in the order the subclass passes them, and each is stored in its
     * matching field.
     */
    protected ActivityEditionViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BlurCopyView copyBlur, TopNavigation customHeaderLeft, TopNavigation customHeaderRight,
            FixedAspectRatio editionViewerFixedAspectRatio, FrameLayout editionViewerRoot,
            SectionNavigationLayout endingSectionNavigation, ViewPager gridList,
            IncludeTopNavigationCustomHeaderBinding includeTopNavigationLeft,
            IncludeTopNavigationCustomHeaderBinding includeTopNavigationRight,
            MCDPGMiniplayerHostView miniplayerHost, GestureOverlayView paywallContainer,
            MaskingContainer sectionNavigationContainer, SectionNavigationLayout startingSectionNavigation,
            MaskingContainer topNavigationContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyBlur = copyBlur;
        this.customHeaderLeft = customHeaderLeft;
        this.customHeaderRight = customHeaderRight;
        this.editionViewerFixedAspectRatio = editionViewerFixedAspectRatio;
        this.editionViewerRoot = editionViewerRoot;
        this.endingSectionNavigation = endingSectionNavigation;
        this.gridList = gridList;
        this.includeTopNavigationLeft = includeTopNavigationLeft;
        this.includeTopNavigationRight = includeTopNavigationRight;
        this.miniplayerHost = miniplayerHost;
        this.paywallContainer = paywallContainer;
        this.sectionNavigationContainer = sectionNavigationContainer;
        this.startingSectionNavigation = startingSectionNavigation;
        this.topNavigationContainer = topNavigationContainer;
    }

    /**
     * Implemented by the generated subclass. getModel below only returns mModel, so it reads back
     * whatever that implementation stores.
     */
    public abstract void setModel(@Nullable EditionBindingModel model);

    @Nullable
    public EditionBindingModel getModel() {
        return mModel;
    }

    public abstract void setAspectRatioToggleViewModel(@Nullable EditionToggleAspectRatioViewModel aspectRatioToggleViewModel);

    @Nullable
    public EditionToggleAspectRatioViewModel getAspectRatioToggleViewModel() {
        return mAspectRatioToggleViewModel;
    }

    public abstract void setCallbacks(@Nullable EditionCallbacks callbacks);

    @Nullable
    public EditionCallbacks getCallbacks() {
        return mCallbacks;
    }

    /**
     * The root is passed only for its layout params, and the view is attached afterwards when
     * attachToRoot is true, which then requires a non-null root. Passing true to inflate directly
     * would return the container instead of the layout's root.
     */
    @NonNull
    public static ActivityEditionViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_edition_viewer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityEditionViewerBinding bind(@NonNull View view) {
        // Always builds the generated ActivityEditionViewerBindingImpl, handing it
        // DataBindingUtil's default binding component. The view must be the root inflated from
        // activity_edition_viewer.
        return new ActivityEditionViewerBindingImpl(DataBindingUtil.getDefaultComponent(), view);
    }
}
