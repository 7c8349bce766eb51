package be.pellatix.advertising.userprofile.base.model

/**
 * The type of id; [toString] returns its string form, e.g. dmoi, rdmoi or advertising_id.
 */
enum class UserProfileIdType(private val asString: String) {
    INHOUSEDATA("dmoi"),
    ROTATING_INHOUSEDATA("rdmoi"),
    ADVERTISING_ID("advertising_id"),
    ANDROID_IDFA("android_idfa"),
    DEVICE_ID("device_id"),
    APP_SET_ID("app_set_id");

    /**
     * Returns the string form, not the constant name, so valueOf(toString()) throws
     * IllegalArgumentException.
     */
    override fun toString(): String {
        return asString
    }
}
