/*
 * Data binding mapper that owns no layouts. Each collectDependencies call builds a fresh list of
 * five mappers: androidx base adapters first, then the common UI, toolbar, components and viewdata
 * packages.
 */
package nl.pellatix.edition.feature.settings;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Data binding mapper that only delegates to the mappers of the modules it depends on.
 */
@SuppressWarnings("ALL")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty at creation (capacity 0) and filled nowhere in this class, so a lookup here finds no
     * layout ID.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 5 equals the five adds below, so the list does not resize while it is
        // built.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
        return result;
    }
}
