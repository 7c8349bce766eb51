package nl.pellatix.common.annotation

import javax.inject.Qualifier

/** The version name of the app as shown to users, e.g. in the settings. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppDisplayVersion

/** The Android release the device runs, e.g. "14". */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AndroidVersion

/** Maker and model of the device. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceName
