/*
 * Supplies the data binding mapper for this package, which binds no layouts of its own. Both
 * getDataBinder overloads and convertBrIdToString return null, and getLayoutId returns 0. Any
 * binding work falls to the four mappers that collectDependencies returns.
 */
package nl.pellatix.edition.component.review;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created with initial capacity 0 and never filled in this class, so every lookup in it finds no
   * entry.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null for every layoutId, whatever component or view is passed.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Same result for the multi-view overload.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for any tag, null included, because the argument is never read.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Null for every localId.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four add calls below. Each call builds new mapper instances, so two
    // calls return lists holding different objects. List order is the order of the adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
    return result;
  }
}
