/*
 * Sets dependencies on a MainApplication by assigning them straight to its fields: four static
 * methods, one field each. Since the fields are written from this class, they must stay visible to
 * this package and cannot be private. The methods run no checks, so passing null stores null, and
 * they do not depend on one another's order.
 */
package nl.pellatix.edition.application;

import dagger.MembersInjector;

import nl.pellatix.edition.application.startup.AppOnResumeObserver;
import nl.pellatix.edition.integration.AmaliaTrackingObserver;
import nl.pellatix.edition.startup.StartupTasksRunner;
import nl.pellatix.edition.startup.foreground.FirstTimeForegroundObserver;

public abstract class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Overwrites any observer already in the field; calling it twice keeps only the last value
   * passed.
   */
  public static void injectAppOnResumeObserver(MainApplication instance,
      AppOnResumeObserver appOnResumeObserver) {
    instance.appOnResumeObserver = appOnResumeObserver;
  }

  public static void injectFirstTimeForegroundObserver(MainApplication instance,
      FirstTimeForegroundObserver firstTimeForegroundObserver) {
    instance.firstTimeForegroundObserver = firstTimeForegroundObserver;
  }

  public static void injectStartupTasksRunner(MainApplication instance,
      StartupTasksRunner startupTasksRunner) {
    instance.startupTasksRunner = startupTasksRunner;
  }

  public static void injectAmaliaTrackingObserver(MainApplication instance,
      AmaliaTrackingObserver amaliaTrackingObserver) {
    instance.amaliaTrackingObserver = amaliaTrackingObserver;
  }
}
