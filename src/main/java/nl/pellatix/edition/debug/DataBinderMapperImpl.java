/*
 * Lists the data binding mappers of the modules this one depends on, so their layouts can be
 * resolved; this module maps no layouts of its own.
 */
package nl.pellatix.edition.debug;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty with capacity zero, since no layout IDs are registered here.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
      // A new list is built on each call, with capacity six to match the six mappers added below.
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
      result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
      result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
      result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
      result.add(new nl.pellatix.feature.component.privacy.DataBinderMapperImpl());
      return result;
    }
}
