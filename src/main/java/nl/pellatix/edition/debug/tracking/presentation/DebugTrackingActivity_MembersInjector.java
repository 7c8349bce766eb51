package nl.pellatix.edition.debug.tracking.presentation;

import dagger.MembersInjector;

import nl.pellatix.common.DpgBrand;

public abstract class DebugTrackingActivity_MembersInjector implements MembersInjector<DebugTrackingActivity> {

  /**
   * Writes brand straight into the activity's field, so the instance must be non-null and the
   * field must stay visible to this package.
   */
  public static void injectBrand(DebugTrackingActivity instance, DpgBrand brand) {
    instance.brand = brand;
  }
}
