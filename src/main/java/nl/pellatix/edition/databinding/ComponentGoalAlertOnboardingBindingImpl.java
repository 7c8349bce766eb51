/*
 * Binds the goal-alert onboarding layout. The root and a start-button TextView are bound, and six
 * other views are only collected by id for the base class. The TextView's label depends on the
 * observed model's loggedIn value and is recomputed in executeBindings whenever the model or that
 * property is dirty. Its click listener is installed only on a full invalidation. Clicks return
 * through _internalCallbackOnClick, which reads the model and callbacks current at click time and
 * passes the login state to the callbacks object.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import be.pellatix.android.news.mobilevk.R;

public class ComponentGoalAlertOnboardingBindingImpl extends ComponentGoalAlertOnboardingBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids place the six unbound views in slots 2 to 7 of the array from mapBindings. Slot
        // 0 is the root and slot 1 is the bound TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.goal_alert_hero_image, 3);
        sViewsWithIds.put(R.id.goal_alert_guideline_title_top, 4);
        sViewsWithIds.put(R.id.goal_alert_onboarding_title, 5);
        sViewsWithIds.put(R.id.goal_alert_onboarding_description, 6);
        sViewsWithIds.put(R.id.goal_alert_onboarding_start_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ComponentGoalAlertOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ComponentGoalAlertOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, serves the model. The callbacks object is stored but
        // never observed.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback7 has been created with source id 1, so the first pass can attach it
        // to the TextView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that installs the click listener. It also lies inside the
                // 0xd text mask, so a full invalidation rebinds both.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 28 goes to setModel and id 6 goes to setCallbacks. Any other id returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel) variable);
        }
        else if (6 == variableId) {
            setCallbacks((nl.pellatix.edition.ui.goalalert.GoalAlertFeedAdapterCallbacks) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel Model) {
        // Moves the observer on local field 0 to the new model, so its later changes reach
        // onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setCallbacks(@Nullable nl.pellatix.edition.ui.goalalert.GoalAlertFeedAdapterCallbacks Callbacks) {
        // No mask in executeBindings tests 0x2. A new callbacks object therefore takes effect at
        // the next click, with no view update.
        this.mCallbacks = Callbacks;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel Model, int fieldId) {
        // Field id 0 marks the whole model and id 26 sets bit 0x4. Other ids return false and
        // schedule nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        java.lang.String modelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitleModelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonLoginTitleJavaLangStringMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitle = null;
        nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel model = mModel;
        boolean modelLoggedIn = false;

        // The 0xd mask covers the model, model.loggedIn and full invalidation. Example: setModel
        // after the first pass sets 0x1. Since 0x1 & 0xd is nonzero, the label is recomputed.
        // Since 0x1 & 0x8 is zero, the listener is not set again.
        if ((dirtyFlags & 0xdL) != 0) {
                // A null model leaves modelLoggedIn false, so the login title string is chosen.
                if (model != null) {
                    // read model.loggedIn
                    modelLoggedIn = model.getLoggedIn();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(modelLoggedIn) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read model.loggedIn ? @string/GoalAlert_feed_emptyStateStart_startButton_title : @string/GoalAlert_feed_emptyStateStart_startButton_Login_title
                modelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitleModelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonLoginTitleJavaLangStringMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitle = ((modelLoggedIn) ? (mboundView1.getResources().getString(R.string.GoalAlert_feed_emptyStateStart_startButton_title)) : (mboundView1.getResources().getString(R.string.GoalAlert_feed_emptyStateStart_startButton_Login_title)));
        }
        // The listener is set only on a full invalidation. It needs no refresh, because it looks
        // up model and callbacks each time it fires.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the computation above, so the label is written only when
            // it was just recomputed.
            TextViewBindingAdapter.setText(this.mboundView1, modelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitleModelLoggedInMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonLoginTitleJavaLangStringMboundView1AndroidStringGoalAlertFeedEmptyStateStartStartButtonTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // model
        nl.pellatix.edition.viewmodel.goalalert.GoalAlertOnboardingViewModel.BindingModel model = mModel;
        // callbacks
        nl.pellatix.edition.ui.goalalert.GoalAlertFeedAdapterCallbacks callbacks = mCallbacks;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // Both values are read at click time. If either is null the click does nothing. sourceId
        // is not checked, because this binding creates only the one listener with id 1.
        callbacksJavaLangObjectNull = (callbacks) != (null);
        modelJavaLangObjectNull = (model) != (null);
        if (callbacksJavaLangObjectNull) {
            if (modelJavaLangObjectNull) {


                // loggedIn is read from the model again instead of being taken from the last pass,
                // so the callback gets the current value even while a rebind is still pending.
                callbacks.onSelectTeamsButtonClicked(model.getLoggedIn());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): callbacks
        flag 2 (0x4L): model.loggedIn
        flag 3 (0x8L): null
        flag 4 (0x10L): model.loggedIn ? ... : @string/GoalAlert_feed_emptyStateStart_startButton_Login_title
        flag 5 (0x20L): model.loggedIn ? @string/GoalAlert_feed_emptyStateStart_startButton_title : ...
    flag mapping end*/
}
