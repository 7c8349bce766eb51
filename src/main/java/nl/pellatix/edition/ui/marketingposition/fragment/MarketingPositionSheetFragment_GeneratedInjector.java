/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of a MarketingPositionSheetFragment instance.
 */
package nl.pellatix.edition.ui.marketingposition.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MarketingPositionSheetFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MarketingPositionSheetFragment_GeneratedInjector {
  void injectMarketingPositionSheetFragment(
      MarketingPositionSheetFragment marketingPositionSheetFragment);
}
