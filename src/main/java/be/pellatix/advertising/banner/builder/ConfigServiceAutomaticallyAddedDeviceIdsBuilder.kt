/*
 * Maps optional device ID settings to the base model, treating a missing settings object or any
 * missing flag as true, so all three IDs are enabled by default.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds

class ConfigServiceAutomaticallyAddedDeviceIdsBuilder {

    fun build(ids: be.pellatix.advertising.banner.model.XandrAutomaticallyAddedDeviceIds?): XandrAutomaticallyAddedDeviceIds {
        return XandrAutomaticallyAddedDeviceIds(
            aaid = ids?.aaid ?: true,
            idfa = ids?.idfa ?: true,
            idfv = ids?.idfv ?: true
        )
    }
}
