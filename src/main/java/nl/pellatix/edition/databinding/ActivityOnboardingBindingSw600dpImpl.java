/*
 * Binds the large-screen layout of the onboarding intro screen. It maps a ConstraintLayout root, a
 * body TextView and an included button-container binding, observes an OnboardingIntroViewModel,
 * and writes the model's body text into the TextView through an HTML adapter. Setters and change
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes a copy of those bits, clears them and updates only the views whose
 * bits are set. The included binding is treated as a child, so invalidation, pending checks and
 * execution all pass on to it.
 */
package nl.pellatix.edition.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class ActivityOnboardingBindingSw600dpImpl extends ActivityOnboardingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included button container's binding fills slot 2 of the array built by mapBindings,
        // and it sits under the root in slot 0.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_onboarding_button_container"},
            new int[] {2},
            new int[] {R.layout.include_onboarding_button_container});
        // With no id map, no view is looked up by its id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityOnboardingBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three slots: 0 holds the ConstraintLayout root, 1 the body TextView and 2
        // the included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two observed local fields, 0 for the model and 1 for the included binding,
        // which match the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (nl.pellatix.edition.databinding.IncludeOnboardingButtonContainerBinding) bindings[2]
            , null
            );
        // Links the include as a contained binding, so its rebinds are driven from this binding.
        setContainedBinding(this.includeButton);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, once every view field has been assigned, because the rebind it schedules
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags instead of ORing them. 0x8 lies inside the 0xd mask tested in
                // executeBindings, so a full pass rereads the body text even when the model has
                // not changed.
                mDirtyFlags = 0x8L;
        }
        includeButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding is pending when either this object or the included one has dirty bits.
        if (includeButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 28 is accepted. Any other id returns false, which tells the caller that the
        // value was not stored.
        boolean variableSet = true;
        if (28 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel Model) {
        // Moves the observer on local field 0 from the old model to the new one, so later property
        // changes reach onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel) object, fieldId);
            case 1 :
                return onChangeIncludeButton((nl.pellatix.edition.databinding.IncludeOnboardingButtonContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel Model, int fieldId) {
        // Field id 0 marks the whole model and id 4 sets bit 0x4. Any other id returns false, so
        // no rebind is scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeButton(nl.pellatix.edition.databinding.IncludeOnboardingButtonContainerBinding IncludeButton, int fieldId) {
        // Only field id 0 counts here. It sets 0x2, which lies outside the 0xd mask, so a change
        // in the include leads to executeBindingsOn without rewriting the body text.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
            // Copies and clears the flags under the lock, so bits that another thread sets while
            // views are updated are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBodyText = null;
        nl.pellatix.edition.viewmodel.onboarding.OnboardingIntroViewModel model = mModel;

        // The 0xd mask covers the model, model.bodyText and full invalidation. Example: setModel
        // sets 0x1, and 0x1 & 0xd = 0x1, so the text is reread. A change from the include sets
        // only 0x2, and 0x2 & 0xd = 0, so the text is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.bodyText
                    modelBodyText = model.getBodyText();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null model the adapter receives null.
            nl.pellatix.edition.ui.DataBindingAdapters.textFromHtml(this.mboundView1, modelBodyText);
        }
        // Runs on every pass, after this binding's own view has been updated.
        executeBindingsOn(includeButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): includeButton
        flag 2 (0x4L): model.bodyText
        flag 3 (0x8L): null
    flag mapping end*/
}
