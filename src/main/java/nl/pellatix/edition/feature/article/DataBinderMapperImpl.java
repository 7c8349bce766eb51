/*
 * Lists the data binding mappers of the modules this one depends on, and maps no layouts of its
 * own. Each call to collectDependencies builds a new list of new mapper instances. The list starts
 * with the androidx base adapters mapper, then follows with this project's modules.
 */
package nl.pellatix.edition.feature.article;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty with capacity 0, so this module contributes no layout ids to any lookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 matches the 18 add calls below, so the list never has to grow; keep the two in
    // step when a module is added or removed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.common.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.bookmark.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.embed.webview.DataBinderMapperImpl());
    // Listed mappers bring their own lists. Entertainment adds temptation, tracking, components
    // and privacy. Bookmark adds edition.teaser, which is not named here.
    result.add(new nl.pellatix.edition.feature.component.entertainment.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.image.gallery.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.temptation.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.toolbar.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.tracking.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.component.web.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.feature.read.history.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.advertisement.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.ui.components.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.foundation.viewdata.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.list.teaser.DataBinderMapperImpl());
    result.add(new nl.pellatix.edition.notifications.ui.DataBinderMapperImpl());
    result.add(new nl.pellatix.feature.component.privacy.DataBinderMapperImpl());
    return result;
  }
}
