/*
 * Declares the binding for an edition archive list row, holding four bindable inputs: the archive,
 * a per-item callback, the id of the current edition and the edition info for the row. Setting
 * those inputs is left to a subclass, while the getters return the stored values, which stay null
 * until set. The inflate methods build the binding from the list_item_edition_archive layout.
 */
package nl.pellatix.edition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import be.pellatix.android.news.mobilevk.R;

import nl.pellatix.edition.domain.eom.MobileEditionArchive;
import nl.pellatix.edition.domain.eom.MobileEditionInfo;
import nl.pellatix.edition.ui.editionarchive.EditionArchiveItemCallback;

public abstract class ListItemEditionArchiveBinding extends ViewDataBinding {
    @Bindable
    protected MobileEditionArchive mArchive;
    @Bindable
    protected EditionArchiveItemCallback mCallback;
    @Bindable
    protected String mCurrentEditionId;
    @Bindable
    protected MobileEditionInfo mItem;

    /**
     * No view fields are declared, so the constructor only passes the root view and local field
     * count on.
     */
    protected ListItemEditionArchiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setArchive(MobileEditionArchive Archive);

    public abstract void setCallback(EditionArchiveItemCallback Callback);

    public abstract void setCurrentEditionId(String CurrentEditionId);

    public abstract void setItem(MobileEditionInfo Item);

    @Nullable
    public MobileEditionArchive getArchive() {
        return mArchive;
    }

    @Nullable
    public EditionArchiveItemCallback getCallback() {
        return mCallback;
    }

    @Nullable
    public String getCurrentEditionId() {
        return mCurrentEditionId;
    }

    @Nullable
    public MobileEditionInfo getItem() {
        return mItem;
    }

    @NonNull
    public static ListItemEditionArchiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemEditionArchiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Passes root and attachToRoot through unchanged, so the caller decides whether the row
        // joins the parent straight away.
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_edition_archive, root, attachToRoot, component);
    }
}
