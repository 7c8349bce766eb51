/*
 * Lists the data binding mappers this web package depends on. collectDependencies returns eight
 * new instances in a fixed order.
 */
package nl.pellatix.edition.feature.component.web;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 8 matches the eight adds. The toolbar mapper added here returns its own six
    // dependencies, so some modules, such as common.ui and tracking, are reached both directly and
    // through it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.notifications.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.privacy.DataBinderMapperImpl());
    return result;
  }
}
