/*
 * Declares an entry point installed in Hilt's FragmentComponent, whose single method injects that
 * component's bindings into the fields of the given CnvViewerFragment.
 */
package nl.pellatix.feature.cnv.viewer.viewer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CnvViewerFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CnvViewerFragment_GeneratedInjector {
  void injectCnvViewerFragment(CnvViewerFragment cnvViewerFragment);
}
