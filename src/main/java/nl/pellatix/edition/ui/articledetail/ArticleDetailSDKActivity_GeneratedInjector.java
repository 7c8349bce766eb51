/*
 * Hilt entry point in the activity component. Calling injectArticleDetailSDKActivity fills that
 * activity's injected members on the given, already created instance.
 */
package nl.pellatix.edition.ui.articledetail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement( topLevelClass = ArticleDetailSDKActivity.class )
@GeneratedEntryPoint 
public interface ArticleDetailSDKActivity_GeneratedInjector {
  void injectArticleDetailSDKActivity(ArticleDetailSDKActivity articleDetailSDKActivity);
}
