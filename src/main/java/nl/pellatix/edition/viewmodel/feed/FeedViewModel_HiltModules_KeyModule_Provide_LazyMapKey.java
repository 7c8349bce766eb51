/*
 * Holds the fully qualified FeedViewModel class name as a static string key.
 */
package nl.pellatix.edition.viewmodel.feed;

public abstract class FeedViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.viewmodel.feed.FeedViewModel";
}
