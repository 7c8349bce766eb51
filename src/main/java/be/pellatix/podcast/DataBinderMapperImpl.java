/*
 * Turns an inflated layout into its binding object in two steps. INTERNAL_LAYOUT_ID_LOOKUP maps an
 * R.layout id to a small internal constant. getDataBinder switches on that constant, checks the
 * root view's tag, and then constructs the matching *BindingImpl class. The tag also chooses
 * between the landscape and default variants of the podcast layout, which share one layout id.
 * getLayoutId goes the other way, from a tag string back to the R.layout id. collectDependencies
 * hands back one further mapper, from the base adapters library.
 */
package be.pellatix.podcast;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.pellatix.podcast.databinding.ActivityPodcastBaseBindingImpl;
import be.pellatix.podcast.databinding.ActivityPodcastBindingImpl;
import be.pellatix.podcast.databinding.AudioControlsBindingImpl;
import be.pellatix.podcast.databinding.ChapterListItemBindingImpl;
import be.pellatix.podcast.databinding.CliplistItemBindingImpl;
import be.pellatix.podcast.databinding.DialogBaseBindingImpl;
import be.pellatix.podcast.databinding.DialogPodcastBindingImpl;
import be.pellatix.podcast.databinding.FragmentPodcastBindingImpl;
import be.pellatix.podcast.databinding.FragmentQueueListBindingImpl;
import be.pellatix.podcast.databinding.NoUiBindingImpl;
import be.pellatix.podcast.databinding.PipViewBindingImpl;
import be.pellatix.podcast.databinding.PlaylistEmptyItemBindingImpl;
import be.pellatix.podcast.databinding.PlaylistItemBindingImpl;
import be.pellatix.podcast.databinding.PodcastBindingImpl;
import be.pellatix.podcast.databinding.PodcastBindingLandImpl;
import be.pellatix.podcast.databinding.QueuelistItemBindingImpl;
import be.pellatix.podcast.databinding.ViewPodcastMiniPlayerBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These internal keys are used only inside this class. They must be positive, because
   * getDataBinder reads 0 as "layout not handled here". They must be distinct, because each one is
   * a switch case. They need not be consecutive.
   */
  private static final int LAYOUT_ACTIVITYPODCAST = 1;

  private static final int LAYOUT_ACTIVITYPODCASTBASE = 2;

  private static final int LAYOUT_AUDIOCONTROLS = 3;

  private static final int LAYOUT_CHAPTERLISTITEM = 4;

  private static final int LAYOUT_CLIPLISTITEM = 5;

  private static final int LAYOUT_DIALOGBASE = 7;

  private static final int LAYOUT_DIALOGPODCAST = 9;

  private static final int LAYOUT_FRAGMENTPODCAST = 10;

  private static final int LAYOUT_FRAGMENTQUEUELIST = 11;

  private static final int LAYOUT_NOUI = 12;

  private static final int LAYOUT_PIPVIEW = 13;

  private static final int LAYOUT_PLAYLISTEMPTYITEM = 14;

  private static final int LAYOUT_PLAYLISTITEM = 15;

  private static final int LAYOUT_PODCAST = 16;

  private static final int LAYOUT_QUEUELISTITEM = 17;

  private static final int LAYOUT_VIEWPODCASTMINIPLAYER = 18;

  /**
   * The capacity of 16 matches the number of entries put below. The array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each entry pairs a resource layout id with its internal key. A layout added here also needs
    // a case in getDataBinder, or that method falls through the switch and returns null. It also
    // needs a tag case in getLayoutId, or its tag resolves to 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.activity_podcast, LAYOUT_ACTIVITYPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.activity_podcast_base, LAYOUT_ACTIVITYPODCASTBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.audio_controls, LAYOUT_AUDIOCONTROLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.chapter_list_item, LAYOUT_CHAPTERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.cliplist_item, LAYOUT_CLIPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.dialog_podcast, LAYOUT_DIALOGPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.fragment_podcast, LAYOUT_FRAGMENTPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.fragment_queue_list, LAYOUT_FRAGMENTQUEUELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.no_ui, LAYOUT_NOUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.pip_view, LAYOUT_PIPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.playlist_empty_item, LAYOUT_PLAYLISTEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.playlist_item, LAYOUT_PLAYLISTITEM);
    // There is only one entry for podcast even though two layout variants use it; getDataBinder
    // tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.podcast, LAYOUT_PODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.queuelist_item, LAYOUT_QUEUELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(be.pellatix.podcast.R.layout.view_podcast_mini_player, LAYOUT_VIEWPODCASTMINIPLAYER);
  }

  /**
   * Builds the binding for a single root view, with three possible outcomes. It returns null when
   * layoutId is not in the lookup table. It throws when the view has no tag, or a tag that does
   * not belong to that layout. Otherwise it returns a new binding constructed from component and
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId skips straight to the
    // final return null. For example, R.layout.audio_controls yields 3 and selects the
    // LAYOUT_AUDIOCONTROLS case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root's tag names the layout file and variant the view was inflated from. It is
      // compared with equals, so a tag that is not a String never matches and reaches the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPODCAST: {
          if ("layout/activity_podcast_0".equals(tag)) {
            return new ActivityPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPODCASTBASE: {
          if ("layout/activity_podcast_base_0".equals(tag)) {
            return new ActivityPodcastBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_podcast_base is invalid. Received: " + tag);
        }
        case  LAYOUT_AUDIOCONTROLS: {
          if ("layout/audio_controls_0".equals(tag)) {
            return new AudioControlsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for audio_controls is invalid. Received: " + tag);
        }
        case  LAYOUT_CHAPTERLISTITEM: {
          if ("layout/chapter_list_item_0".equals(tag)) {
            return new ChapterListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chapter_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIPLISTITEM: {
          if ("layout/cliplist_item_0".equals(tag)) {
            return new CliplistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cliplist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new DialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPODCAST: {
          if ("layout/dialog_podcast_0".equals(tag)) {
            return new DialogPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPODCAST: {
          if ("layout/fragment_podcast_0".equals(tag)) {
            return new FragmentPodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUEUELIST: {
          if ("layout/fragment_queue_list_0".equals(tag)) {
            return new FragmentQueueListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_queue_list is invalid. Received: " + tag);
        }
        case  LAYOUT_NOUI: {
          if ("layout/no_ui_0".equals(tag)) {
            return new NoUiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_PIPVIEW: {
          if ("layout/pip_view_0".equals(tag)) {
            return new PipViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pip_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTEMPTYITEM: {
          if ("layout/playlist_empty_item_0".equals(tag)) {
            return new PlaylistEmptyItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_empty_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTITEM: {
          if ("layout/playlist_item_0".equals(tag)) {
            return new PlaylistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PODCAST: {
          // Two tags are accepted here. The landscape one builds PodcastBindingLandImpl and the
          // default one builds PodcastBindingImpl, both for the same layout id; any other tag
          // throws.
          if ("layout-land/podcast_0".equals(tag)) {
            return new PodcastBindingLandImpl(component, view);
          }
          if ("layout/podcast_0".equals(tag)) {
            return new PodcastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for podcast is invalid. Received: " + tag);
        }
        case  LAYOUT_QUEUELISTITEM: {
          if ("layout/queuelist_item_0".equals(tag)) {
            return new QueuelistItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for queuelist_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPODCASTMINIPLAYER: {
          if ("layout/view_podcast_mini_player_0".equals(tag)) {
            return new ViewPodcastMiniPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_podcast_mini_player is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper, because every id in the table has
    // a case that either returns a binding or throws.
    return null;
  }

  /**
   * Overload for a layout whose root is several views. Null or empty input returns null. For a
   * known layout, the first view must carry a tag or a RuntimeException is thrown. After that
   * check the method returns null for every layout id, since no case here builds a multi-root
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns null for every id; this mapper resolves no binding variable names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder. A null or unrecognized tag gives 0, and both
   * layout-land/podcast_0 and layout/podcast_0 give R.layout.podcast. The tag strings here must
   * match those in getDataBinder exactly, or a layout found by id will not be found by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/activity_podcast_0": return be.pellatix.podcast.R.layout.activity_podcast;
      case "layout/activity_podcast_base_0": return be.pellatix.podcast.R.layout.activity_podcast_base;
      case "layout/audio_controls_0": return be.pellatix.podcast.R.layout.audio_controls;
      case "layout/chapter_list_item_0": return be.pellatix.podcast.R.layout.chapter_list_item;
      case "layout/cliplist_item_0": return be.pellatix.podcast.R.layout.cliplist_item;
      case "layout/dialog_base_0": return be.pellatix.podcast.R.layout.dialog_base;
      case "layout/dialog_podcast_0": return be.pellatix.podcast.R.layout.dialog_podcast;
      case "layout/fragment_podcast_0": return be.pellatix.podcast.R.layout.fragment_podcast;
      case "layout/fragment_queue_list_0": return be.pellatix.podcast.R.layout.fragment_queue_list;
      case "layout/no_ui_0": return be.pellatix.podcast.R.layout.no_ui;
      case "layout/pip_view_0": return be.pellatix.podcast.R.layout.pip_view;
      case "layout/playlist_empty_item_0": return be.pellatix.podcast.R.layout.playlist_empty_item;
      case "layout/playlist_item_0": return be.pellatix.podcast.R.layout.playlist_item;
      case "layout-land/podcast_0":
      case "layout/podcast_0": return be.pellatix.podcast.R.layout.podcast;
      case "layout/queuelist_item_0": return be.pellatix.podcast.R.layout.queuelist_item;
      case "layout/view_podcast_mini_player_0": return be.pellatix.podcast.R.layout.view_podcast_mini_player;
      default: return 0;
    }
  }

  /**
   * Returns a new one-element list holding a new base adapters mapper on each call; the capacity
   * of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
