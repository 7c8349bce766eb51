package nl.garnolin.mcdpg.amalia.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Access category of content.
 */
@Serializable
enum class ContentAccessCategory {
    /**
     * Everybody should be able to access content with [ContentAccessCategory.Free].
     */
    @SerializedName(Name.FREE)
    Free,

    /**
     * Content with [ContentAccessCategory.PayWall] is behind a paywall.
     */
    @SerializedName(Name.PAYWALL)
    PayWall,

    /**
     * The current user should be logged in to access content with [ContentAccessCategory.LoginWall].
     */
    @SerializedName(Name.LOGINWALL)
    LoginWall;

    companion object {
        /**
         * Matches are exact and case-sensitive; null or unknown strings map to default.
         */
        fun fromString(string: String?): ContentAccessCategory {
            return when (string) {
                Name.FREE -> Free
                Name.PAYWALL -> PayWall
                Name.LOGINWALL -> LoginWall
                else -> default
            }
        }

        /**
         * Read by fromString, which only runs after the companion has finished initialising.
         */
        val default = Free
    }

    /**
     * Shared by the Gson names and fromString so both accept the same strings.
     */
    object Name {
        const val FREE = "FREE"
        const val PAYWALL = "PAYWALL"
        const val LOGINWALL = "LOGINWALL"
    }
}
