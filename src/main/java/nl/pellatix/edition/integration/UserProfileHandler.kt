package nl.pellatix.edition.integration

import be.pellatix.advertising.userprofile.base.IdManager
import javax.inject.Inject

class UserProfileHandler @Inject constructor(
    private val idManager: IdManager,
) {
    private var userIds: Map<String, String> = emptyMap()

    /**
     * Reads the user ids the profile SDK holds now (they depend on the given consent).
     */
    fun updateUserIds() {
        userIds = idManager.getUserIds()
    }
}
