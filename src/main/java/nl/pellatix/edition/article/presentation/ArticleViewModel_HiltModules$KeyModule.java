/*
 * Exposes one static provide method that always returns true, and nothing else.
 */
package nl.pellatix.edition.article.presentation;

public abstract class ArticleViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
