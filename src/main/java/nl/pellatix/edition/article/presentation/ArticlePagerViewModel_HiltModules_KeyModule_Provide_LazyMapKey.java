/*
 * Stores the fully qualified class name of ArticlePagerViewModel as lazyClassKeyName.
 */
package nl.pellatix.edition.article.presentation;

public abstract class ArticlePagerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.article.presentation.ArticlePagerViewModel";
}
