/*
 * Declares an entry point installed in Hilt's FragmentComponent, whose single method injects that
 * component's bindings into the fields of the given CnvLoadingFragment.
 */
package nl.pellatix.feature.cnv.viewer.loading;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CnvLoadingFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CnvLoadingFragment_GeneratedInjector {
  void injectCnvLoadingFragment(CnvLoadingFragment cnvLoadingFragment);
}
