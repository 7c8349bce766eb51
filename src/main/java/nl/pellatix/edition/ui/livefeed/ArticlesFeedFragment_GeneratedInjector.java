/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of an ArticlesFeedFragment.
 */
package nl.pellatix.edition.ui.livefeed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArticlesFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticlesFeedFragment_GeneratedInjector {
  void injectArticlesFeedFragment(ArticlesFeedFragment articlesFeedFragment);
}
