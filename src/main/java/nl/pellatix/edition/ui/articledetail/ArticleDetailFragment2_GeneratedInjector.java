/*
 * Hilt entry point in the fragment component. It gives ArticleDetailFragment2 its injected members
 * in place when the generated component calls injectArticleDetailFragment2.
 */
package nl.pellatix.edition.ui.articledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement( topLevelClass = ArticleDetailFragment2.class )
@GeneratedEntryPoint 
public interface ArticleDetailFragment2_GeneratedInjector {
  void injectArticleDetailFragment2(ArticleDetailFragment2 articleDetailFragment2);
}
