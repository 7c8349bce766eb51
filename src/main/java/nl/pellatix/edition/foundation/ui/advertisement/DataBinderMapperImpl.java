/*
 * Data binding mapper that owns no layouts. Each collectDependencies call returns a new list of
 * three mappers: androidx base adapters, then the tracking component and UI components packages.
 */
package nl.pellatix.edition.foundation.ui.advertisement;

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
     * Capacity 0 and filled nowhere in this class, so it maps no layout IDs itself.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three adds that follow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
        result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
        return result;
    }
}
