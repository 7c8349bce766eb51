/*
 * Acts as a data binding mapper that resolves nothing itself: both getDataBinder overloads and
 * convertBrIdToString return null, and getLayoutId returns 0, whatever they are passed. Its one
 * working method, collectDependencies, builds the list of other mappers this one names as
 * dependencies. That list starts with the androidx baseAdapters mapper and then adds eleven from
 * nl.pellatix.edition packages.
 */
package nl.pellatix.edition.feature.overview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty with capacity 0 and never written in this class, so a lookup on it finds no key.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 12 equals the number of adds below, so the list never grows; each call makes a new
    // list holding new mapper objects.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.entertainment.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.temptation.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.read.history.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.advertisement.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.list.teaser.DataBinderMapperImpl());
    return result;
  }
}
