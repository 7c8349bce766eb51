package nl.pellatix.edition.integration

import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The user ids of the profile SDK, as last read. Hilt builds it without an [IdManager]: the SDK's
 * handler is built with this class (UserProfileModule), so the ids are read from the SDK's
 * [InitConfigHandler.INSTANCE], as the app's other ad code reads them.
 */
@Singleton
class UserProfileHandler(
    private val idManager: IdManager?,
) {
    @Inject constructor() : this(null)

    private var userIds: Map<String, String> = emptyMap()

    /**
     * Reads the user ids the profile SDK holds now (they depend on the given consent).
     */
    fun updateUserIds() {
        userIds = (idManager ?: InitConfigHandler.INSTANCE.userProfileSDK.idManager).getUserIds()
    }

    fun getAdvertiserId(): String? = userIds[UserProfileIdType.ADVERTISING_ID.toString()]

    /** The in-house DMP id: the rotating id made from the dmoi. */
    fun getDmpId(): String? = userIds[UserProfileIdType.ROTATING_INHOUSEDATA.toString()]

    fun getDmoi(): String? = userIds[UserProfileIdType.INHOUSEDATA.toString()]
}
