/*
 * Holds the fully qualified class name of ArticleViewModel in one static string.
 */
package nl.pellatix.edition.article.presentation;

public abstract class ArticleViewModel_HiltModules_BindsModule_Bind_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.article.presentation.ArticleViewModel";
}
