/*
 * Declares a Hilt entry point, installed in the fragment component, through which that component
 * fills the injected members of an ExternalContentDialogFragment instance on request.
 */
package nl.pellatix.edition.ui.externalcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExternalContentDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ExternalContentDialogFragment_GeneratedInjector {
  void injectExternalContentDialogFragment(ExternalContentDialogFragment externalContentDialogFragment);
}
