/*
 * Maps four layouts to their data binding classes and back: three layouts from this package's
 * resources and one from the video UI package's. getDataBinder turns a layout id into a small
 * index through a static table, checks the root view's tag against that layout's tag and builds
 * the binding. getLayoutId goes the other way, from tag to layout id. Layouts outside the table
 * give null or 0, and collectDependencies adds the base adapters mapper for the data binding
 * runtime to consult as well.
 */
package nl.garnolin.mcdpg;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import nl.garnolin.mcdpg.databinding.McdpgAdRendererContainerBinding;
import nl.garnolin.mcdpg.databinding.McdpgAdSkinEmbedBinding;
import nl.garnolin.mcdpg.databinding.McdpgAdSkinVideoV2Binding;
import nl.garnolin.mcdpg.amalia.video.ui.databinding.McdpgPreviewVideoviewContainerBinding;

/**
 * The media SDK module's mapper (no committed copy; the data binding compiler would generate it): the layouts that
 * the older ad renderer and ad skins inflate through DataBindingUtil (ads/view/AdBindingContainer).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 marks a
   * layout this mapper does not know.
   */
  private static final int LAYOUT_MCDPGADRENDERERCONTAINER = 1;

  private static final int LAYOUT_MCDPGADSKINEMBED = 2;

  private static final int LAYOUT_MCDPGADSKINVIDEOV2 = 3;

  private static final int LAYOUT_MCDPGPREVIEWVIDEOVIEWCONTAINER = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.R.layout.mcdpg_ad_renderer_container, LAYOUT_MCDPGADRENDERERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.R.layout.mcdpg_ad_skin_embed, LAYOUT_MCDPGADSKINEMBED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.R.layout.mcdpg_ad_skin_video_v2, LAYOUT_MCDPGADSKINVIDEOV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(nl.garnolin.mcdpg.amalia.video.ui.R.layout.mcdpg_preview_videoview_container, LAYOUT_MCDPGPREVIEWVIDEOVIEWCONTAINER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id from another module is not in the table, so it gets 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root without a tag cannot be checked against the layout, so it fails here instead of
        // binding views by the wrong layout.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MCDPGADRENDERERCONTAINER: {
          // Only this layout's exact tag passes; a view tagged for another layout throws rather
          // than getting a binding built for different views.
          if ("layout/mcdpg_ad_renderer_container_0".equals(tag)) {
            return new McdpgAdRendererContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_ad_renderer_container is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGADSKINEMBED: {
          if ("layout/mcdpg_ad_skin_embed_0".equals(tag)) {
            return new McdpgAdSkinEmbedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_ad_skin_embed is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGADSKINVIDEOV2: {
          if ("layout/mcdpg_ad_skin_video_v2_0".equals(tag)) {
            return new McdpgAdSkinVideoV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_ad_skin_video_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_MCDPGPREVIEWVIDEOVIEWCONTAINER: {
          if ("layout/mcdpg_preview_videoview_container_0".equals(tag)) {
            return new McdpgPreviewVideoviewContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for mcdpg_preview_videoview_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form, for several root views, returns null for every layout here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not listed below, maps to 0, the same no-layout value that
    // getDataBinder's table uses.
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/mcdpg_ad_renderer_container_0":
        return nl.garnolin.mcdpg.R.layout.mcdpg_ad_renderer_container;
      case "layout/mcdpg_ad_skin_embed_0":
        return nl.garnolin.mcdpg.R.layout.mcdpg_ad_skin_embed;
      case "layout/mcdpg_ad_skin_video_v2_0":
        return nl.garnolin.mcdpg.R.layout.mcdpg_ad_skin_video_v2;
      case "layout/mcdpg_preview_videoview_container_0":
        return nl.garnolin.mcdpg.amalia.video.ui.R.layout.mcdpg_preview_videoview_container;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
