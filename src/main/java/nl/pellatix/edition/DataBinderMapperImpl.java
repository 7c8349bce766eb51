/*
 * Maps this module's layout resource ids to their generated view bindings and names the mappers of
 * the other modules. getDataBinder first turns a layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag, and only then builds a binding.
 * collectDependencies hands back the further mappers, each a fresh instance, so that layouts this
 * class does not know can be looked up elsewhere.
 */
package nl.pellatix.edition;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.pellatix.edition.databinding.IncludeTopNavigationCustomHeaderBindingImpl;
import nl.pellatix.edition.databinding.IncludeTopNavigationLargeBindingImpl;
import nl.pellatix.edition.databinding.IncludeTopNavigationRegularBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 4 matches the layouts registered below. Raise it when more layouts in this module are
   * added.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    // Each layout is keyed by its resource id and valued with a local number counting up from 1,
    // and getDataBinder switches on that number, so the numbers here and the cases below must stay
    // in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.activity_login, 1);
    // The tablet edition viewer's top-navigation includes (ActivityEditionViewerBindingImpl and
    // IncludeTopNavigationCustomHeaderBindingImpl bind them through DataBindingUtil).
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.include_top_navigation_custom_header, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.include_top_navigation_large, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.pellatix.edition.R.layout.include_top_navigation_regular, 4);
  }

  /**
   * Takes the root view inflated from layoutId and returns its binding, or null when this mapper
   * has no binding to build for that id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so a layout id not put above gives
    // 0, skips the check below and reaches return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check comes before the switch, so a registered layout whose root view has no tag
      // fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  2: {
          // The tag must equal this exact string; a view tagged with any other value, for example
          // the same name ending in _1, gets an IllegalArgumentException naming the tag it had.
          if ("layout/include_top_navigation_custom_header_0".equals(tag)) {
            return new IncludeTopNavigationCustomHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_top_navigation_custom_header is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/include_top_navigation_large_0".equals(tag)) {
            return new IncludeTopNavigationLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_top_navigation_large is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/include_top_navigation_regular_0".equals(tag)) {
            return new IncludeTopNavigationRegularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_top_navigation_regular is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an id with no local number, or for a local number that has no case in the
    // switch.
    return null;
  }

  /**
   * Builds a new list on each call, so callers never share one; the order of the list is the order
   * of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 29 equals the number of mappers added below, so the backing array is
    // not resized; adding or removing a mapper means changing it to keep that true.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(29);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.component.review.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.debug.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.app.info.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.article.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.classic.paper.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.entertainment.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.temptation.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.web.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.edition.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.edition.archive.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.feed.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.overview.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.read.history.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.search.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.settings.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.advertisement.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.list.teaser.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.notifications.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.sections.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.teaser.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.pdfviewer.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.privacy.DataBinderMapperImpl());
    return result;
  }
}
