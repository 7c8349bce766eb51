/*
 * Declares a Hilt entry point, installed in the fragment component, whose single method lets that
 * component fill the injected members of a GoalAlertReactNativeFeedFragment instance.
 */
package nl.pellatix.edition.ui.goalalert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GoalAlertReactNativeFeedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GoalAlertReactNativeFeedFragment_GeneratedInjector {
  void injectGoalAlertReactNativeFeedFragment(
      GoalAlertReactNativeFeedFragment goalAlertReactNativeFeedFragment);
}
