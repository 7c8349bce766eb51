/*
 * Binds the webcare support form to a WebcareBindingModel and a WebcareInteractor by way of a
 * bitmask of dirty flags. Setters and model property notifications set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears that mask under the lock, reads only
 * the model values whose bits are set, asks the interactor to turn raw errors into display
 * strings, and pushes the results to the views. Edits in the three text fields flow back into the
 * model through inverse listeners, and the send button forwards clicks to the interactor.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

/**
 * Implementing the callback listener lets the single send-button listener route its click back
 * into this binding.
 */
public class ActivityWebcareSupportBindingImpl extends ActivityWebcareSupportBinding implements nl.pellatix.edition.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other bound layouts.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 9 to 13 in the bindings
        // array, while the bound views take slots 0 to 8, which gives 14 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_include, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.intro, 11);
        sViewsWithIds.put(R.id.intro2, 12);
        sViewsWithIds.put(R.id.intro3, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView8;
    // listener
    private final android.view.View.OnClickListener mCallback10;

    public ActivityWebcareSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 14-slot array indexed as described for
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityWebcareSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, where setModel registers the model so that its
        // property changes reach onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (nl.pellatix.edition.ui.view.shared.CenterableTitleToolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that were used to locate the bound views leaves each view's tag free
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.sendButton.setTag(null);
        this.webcareDescription.setTag(null);
        this.webcareEmail.setTag(null);
        this.webcareName.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from its view.
        setRootTag(root);
        // listeners
        mCallback10 = new nl.pellatix.edition.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass. The inverse listeners are already non-null at this
        // point, because field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the all-ones starting value. 0x200
                // appears in every mask that executeBindings tests, so this one bit forces every
                // value to be reread and the variable-independent setup to be installed.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means a pass is still owed, including a bit set while an earlier
            // pass was running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller can tell that the variable does not belong to
        // this layout.
        boolean variableSet = true;
        // 37: model, 23: interactor
        if (37 == variableId) {
            setModel((nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel) variable);
        }
        else if (23 == variableId) {
            setInteractor((nl.pellatix.edition.ui.webcare.WebcareInteractor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel Model) {
        // Moves observation slot 0 from the old model to the new one; passing null just stops
        // observing.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every model-dependent mask, so a new model rereads all of its
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setInteractor(@Nullable nl.pellatix.edition.ui.webcare.WebcareInteractor Interactor) {
        // The interactor is not observed, so changes inside it trigger no rebind; only calling
        // this setter does.
        this.mInteractor = Interactor;
        synchronized(this) {
            // Bit 0x2 appears only in the three error masks, because the interactor is used only
            // to format errors and to handle clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each model property has its own bit: 0x4 nameError, 0x8 nameText, 0x10 emailError, 0x20
     * emailText, 0x40 canSend, 0x80 messageError and 0x100 messageText. Returning true asks the
     * base class to schedule a rebind.
     */
    private boolean onChangeModel(nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel Model, int fieldId) {
        // fieldId 0 means the whole model changed, and it is handled like a new model by setting
        // bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // nameError
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // nameText
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // emailError
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // emailText
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // canSend
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // messageError
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // messageText
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Unlisted property ids return false, so they never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and gets a pass of its own, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand in whenever the model is null: texts and errors null, maximum
        // lengths 0, canSend false, and loading false, which shows the fields and hides the
        // progress bar.
        int modelMessageMaxLength = 0;
        int modelEmailMaxLength = 0;
        nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel model = mModel;
        nl.pellatix.edition.ui.webcare.WebcareInteractor interactor = mInteractor;
        int modelLoadingProgressVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String modelEmailText = null;
        java.lang.String interactorDisplayErrorModelNameError = null;
        java.lang.String modelNameError = null;
        boolean modelCanSend = false;
        java.lang.String modelNameText = null;
        java.lang.String interactorDisplayErrorModelMessageError = null;
        int modelNameMaxLength = 0;
        java.lang.String modelMessageText = null;
        java.lang.String modelMessageError = null;
        java.lang.String modelEmailError = null;
        int modelLoadingContentVisibilityViewGONEViewVISIBLE = 0;
        java.lang.String interactorDisplayErrorModelEmailError = null;

        // 0x3ff covers every bit from 0x1 to 0x200, so all model reads are skipped when nothing is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Maximum lengths and loading have no bits of their own, so they are reread only for a
            // new model (0x1) or a full rebind (0x200).
            if ((dirtyFlags & 0x201L) != 0) {
                    boolean modelLoading = false;

                    if (model != null) {
                        // read model.messageMaxLength
                        modelMessageMaxLength = model.getMessageMaxLength();
                        // read model.emailMaxLength
                        modelEmailMaxLength = model.getEmailMaxLength();
                        // read model.loading
                        modelLoading = model.getLoading();
                        // read model.nameMaxLength
                        modelNameMaxLength = model.getNameMaxLength();
                    }
                if((dirtyFlags & 0x201L) != 0) {
                    if(modelLoading) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read model.loading ? View.VISIBLE : View.GONE
                    modelLoadingProgressVisibilityViewVISIBLEViewGONE = ((modelLoading) ? (View.VISIBLE) : (View.GONE));
                    // read model.loading ? View.GONE : View.VISIBLE
                    modelLoadingContentVisibilityViewGONEViewVISIBLE = ((modelLoading) ? (View.GONE) : (View.VISIBLE));
            }
            // Example: a canSend notification sets 0x40, and 0x40 & 0x241 is non-zero, so only
            // canSend is reread and only the button's enabled state is updated further down.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (model != null) {
                        // read model.canSend
                        modelCanSend = model.getCanSend();
                    }
            }
            // The error masks include 0x2 because the displayed text also depends on the
            // interactor, so a new interactor rereads the raw error values too.
            if ((dirtyFlags & 0x213L) != 0) {

                    if (model != null) {
                        // read model.emailError
                        modelEmailError = model.getEmailError();
                    }
            }
            if ((dirtyFlags & 0x207L) != 0) {

                    if (model != null) {
                        // read model.nameError
                        modelNameError = model.getNameError();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (model != null) {
                        // read model.nameText
                        modelNameText = model.getNameText();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (model != null) {
                        // read model.emailText
                        modelEmailText = model.getEmailText();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.messageText
                        modelMessageText = model.getMessageText();
                    }
            }
            if ((dirtyFlags & 0x283L) != 0) {

                    if (model != null) {
                        // read model.messageError
                        modelMessageError = model.getMessageError();
                    }
            }
        }


        // 0x297 is the union of the three error masks 0x213, 0x207 and 0x283.
        if ((dirtyFlags & 0x297L) != 0) {

                if ((dirtyFlags & 0x213L) != 0) {
                    // With no interactor the display string stays null, so setError clears the
                    // field's error even when the model holds one.
                    if (interactor != null) {
                        // read interactor.displayError(model.emailError)
                        interactorDisplayErrorModelEmailError = interactor.displayError(modelEmailError);
                    }
                }
                if ((dirtyFlags & 0x207L) != 0) {
                    if (interactor != null) {
                        // read interactor.displayError(model.nameError)
                        interactorDisplayErrorModelNameError = interactor.displayError(modelNameError);
                    }
                }
                if ((dirtyFlags & 0x283L) != 0) {
                    if (interactor != null) {
                        // read interactor.displayError(model.messageError)
                        interactorDisplayErrorModelMessageError = interactor.displayError(modelMessageError);
                    }
                }
        }
        // The EditText's input limit and its layout's counter take the same maximum value, so the
        // two stay in step.
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView1.setVisibility(modelLoadingProgressVisibilityViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView3, modelNameMaxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView5, modelEmailMaxLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.mboundView8, modelMessageMaxLength);
            this.webcareDescription.setVisibility(modelLoadingContentVisibilityViewGONEViewVISIBLE);
            this.webcareDescription.setCounterMaxLength(modelMessageMaxLength);
            this.webcareEmail.setVisibility(modelLoadingContentVisibilityViewGONEViewVISIBLE);
            this.webcareEmail.setCounterMaxLength(modelEmailMaxLength);
            this.webcareName.setVisibility(modelLoadingContentVisibilityViewGONEViewVISIBLE);
            this.webcareName.setCounterMaxLength(modelNameMaxLength);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // Runs for a nameText change (0x8), a new model or a full rebind, as fixed by mask
            // 0x209.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelNameText);
        }
        // These depend on no variable, so only a full rebind installs them; the text watchers feed
        // the inverse listeners defined below.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView8, null, null, null, mboundView8androidTextAttrChanged);
            this.sendButton.setOnClickListener(mCallback10);
            // Hints come from fixed string resources, so they never need rebinding.
            nl.pellatix.edition.ui.DataBindingAdapters.bindRequiredMarkerHint(this.webcareDescription, R.string.Service_Problem_Form_Message);
            nl.pellatix.edition.ui.DataBindingAdapters.bindRequiredMarkerHint(this.webcareEmail, R.string.Service_Problem_Form_EmailAddress);
            nl.pellatix.edition.ui.DataBindingAdapters.bindRequiredMarkerHint(this.webcareName, R.string.Service_Problem_Form_Name);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelEmailText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, modelMessageText);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // With a null model canSend stays false, so the button is disabled.
            this.sendButton.setEnabled(modelCanSend);
        }
        if ((dirtyFlags & 0x283L) != 0) {

            this.webcareDescription.setError(interactorDisplayErrorModelMessageError);
        }
        if ((dirtyFlags & 0x213L) != 0) {

            this.webcareEmail.setError(interactorDisplayErrorModelEmailError);
        }
        if ((dirtyFlags & 0x207L) != 0) {

            this.webcareName.setError(interactorDisplayErrorModelNameError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // interactor
        nl.pellatix.edition.ui.webcare.WebcareInteractor interactor = mInteractor;
        // interactor != null
        boolean interactorJavaLangObjectNull = false;



        // mInteractor is read once into a local, so a concurrent setInteractor cannot null it
        // between the check and the call; with no interactor the click is dropped.
        interactorJavaLangObjectNull = (interactor) != (null);
        if (interactorJavaLangObjectNull) {


            interactor.onSendClicked();
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each change to the name field and copies its text into model.nameText; with no
        // model the edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of model.nameText
            //         is model.setNameText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model
            nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setNameText(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the name listener, but for the email field and emailText.
        @Override
        public void onChange() {
            // Inverse of model.emailText
            //         is model.setEmailText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // model
            nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setEmailText(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the name listener, but for the message field and messageText.
        @Override
        public void onChange() {
            // Inverse of model.messageText
            //         is model.setMessageText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView8);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            nl.pellatix.edition.viewmodel.WebcareViewModel.WebcareBindingModel model = mModel;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setMessageText(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
