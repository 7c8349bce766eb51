/*
 * Declares the data binding dependencies of this package's mapper. collectDependencies returns two
 * other modules' mappers, creating new instances on each call.
 */
package nl.pellatix.edition.feature.component.papers;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below. Every call creates a new list and new mapper objects.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.domain.data.papers.DataBinderMapperImpl());
    return result;
  }
}
