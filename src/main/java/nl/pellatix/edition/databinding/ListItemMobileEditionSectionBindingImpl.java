/*
 * Applies the section colour to the title text of a mobile-edition section item. Construction maps
 * the layout into three slots, clears the view tags and invalidates everything so the first bind
 * runs. setSectioncolor sets dirty bit 0x2, notifies id 40 and requests a rebind. setSection only
 * stores the section and marks nothing dirty. executeBindings reads the colour and sets it as the
 * title's text colour when bit 0x2 or the full-invalidation bit 0x4 is set.
 */
package nl.pellatix.edition.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.pellatix.android.news.mobilevk.R;

public class ListItemMobileEditionSectionBindingImpl extends ListItemMobileEditionSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler has an id but no binding expression, so it is placed in slot 2 by id; the
        // title gets slot 1 from its layout tag.
        sViewsWithIds.put(R.id.teaser_recycler, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemMobileEditionSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the title, 2 the recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemMobileEditionSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags on bound views are markers for mapBindings; clearing them leaves the tag free for
        // other uses once mapping is done.
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 39 goes to setSection and 40 to setSectioncolor; any other id is reported back as not
        // set.
        if (39 == variableId) {
            setSection((nl.pellatix.data.datamodel.eom.MobileEditionSection) variable);
        }
        else if (40 == variableId) {
            setSectioncolor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(@Nullable nl.pellatix.data.datamodel.eom.MobileEditionSection Section) {
        // Unlike setSectioncolor, this sets no dirty bit, sends no notification and requests no
        // rebind, so a new section alone does not trigger a bind pass.
        this.mSection = Section;
    }
    @Override
    public void setSectioncolor(int Sectioncolor) {
        this.mSectioncolor = Sectioncolor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sectioncolor = mSectioncolor;
        // 0x6 covers the colour bit 0x2 and the invalidate bit 0x4, so after construction the
        // title is coloured even if no colour was set, using the default 0.
        if ((dirtyFlags & 0x6L) != 0) {

            this.sectionTitle.setTextColor(sectioncolor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
