/*
 * Declares an entry point installed in Hilt's ActivityComponent, whose single method injects that
 * component's bindings into the fields of the given CnvBrowserActivity.
 */
package nl.pellatix.feature.cnv.viewer.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CnvBrowserActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface CnvBrowserActivity_GeneratedInjector {
  void injectCnvBrowserActivity(CnvBrowserActivity cnvBrowserActivity);
}
