/*
 * Hilt entry point in the activity component. Calling injectArticleDetailSDKViewPagerActivity
 * fills that view pager activity's injected members on the given, already created instance.
 */
package nl.pellatix.edition.ui.articledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement( topLevelClass = ArticleDetailSDKViewPagerActivity.class )
@GeneratedEntryPoint 
public interface ArticleDetailSDKViewPagerActivity_GeneratedInjector {
  void injectArticleDetailSDKViewPagerActivity(ArticleDetailSDKViewPagerActivity articleDetailSDKViewPagerActivity);
}
