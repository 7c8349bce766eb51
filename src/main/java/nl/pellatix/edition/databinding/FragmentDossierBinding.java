/*
 * Wraps an inflated dossier layout so its screen can reach the Compose toolbar and the teaser list
 * as fields, and keeps the screen's model on the binding. inflate creates the view tree, and the
 * constructor looks up both views by id once, so the fields stay fixed for the binding's life. The
 * model is only stored and read back. Every data binding hook is empty, so setting the model
 * changes no view, and the screen must fill the toolbar and the list itself.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import be.pellatix.android.news.mobilevk.R;
import nl.pellatix.edition.viewmodel.dossier.DossierViewModel;

/**
 * The dossier screen's binding (no committed copy; written from its caller, ui/dossier DossierFragment): the
 * Compose toolbar and the teaser list, found by id, and the screen's model; the layout (fragment_dossier, in
 * plainest form) binds no expressions.
 */
public class FragmentDossierBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView toolbar;
    @NonNull
    public final RecyclerView recycler;
    @Nullable
    protected DossierViewModel.DossierBindingModel mModel;

    /**
     * Passes zero local fields, so data binding watches no observable on this binding's behalf.
     */
    public FragmentDossierBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recycler = root.findViewById(R.id.recycler);
    }

    @NonNull
    public static FragmentDossierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching so the parent still supplies layout params, then adds the
        // view by hand only when asked.
        View view = inflater.inflate(R.layout.fragment_dossier, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new FragmentDossierBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setModel(@Nullable DossierViewModel.DossierBindingModel model) {
        this.mModel = model;
    }

    @Nullable
    public DossierViewModel.DossierBindingModel getModel() {
        return mModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
