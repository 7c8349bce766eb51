/*
 * Pairs a content blocker id with its text payload and classifies the blocker by the id's prefix.
 * None of the three private prefixes begins another, so an id such as "PAYWALL_SUBSCR_X" makes
 * only needsSubscription true, and an id matching none makes all three false. Parceling writes the
 * id and then the nested payload inline, and createFromParcel reads them back in that order.
 */
package nl.pellatix.seduction.data.network.models

import android.os.Parcel
import android.os.Parcelable

data class ContentBlockerTemplate(
    val id: String,
    val parameters: Parameters
) : Parcelable {

    /**
     * authentication wall
     */
    fun needsAuthentication(): Boolean = id.startsWith(PREFIX_CONTENT_BLOCKER_AUTH)

    /**
     * upgrade wall
     */
    fun needsUpgrade(): Boolean = id.startsWith(PREFIX_CONTENT_BLOCKER_UPGRADE)

    /**
     * subscribe wall
     */
    fun needsSubscription(): Boolean = id.startsWith(PREFIX_CONTENT_BLOCKER_SUBSCR)

    class Parameters(
        val texts: ContentBlockerPayload
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written inline, without the class name
            this.texts.writeToParcel(dest, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Parameters> {
            override fun createFromParcel(parcel: Parcel): Parameters {
                return Parameters(
                    ContentBlockerPayload.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Parameters?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // No class name is written before the payload, so the reader must call Parameters.CREATOR
        // directly and cannot use a generic readParcelable.
        this.parameters.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentBlockerTemplate> {
        private const val PREFIX_CONTENT_BLOCKER_AUTH = "PAYWALL_AUTH"
        private const val PREFIX_CONTENT_BLOCKER_SUBSCR = "PAYWALL_SUBSCR"
        private const val PREFIX_CONTENT_BLOCKER_UPGRADE = "PAYWALL_UPGRADE"

        override fun createFromParcel(parcel: Parcel): ContentBlockerTemplate {
            return ContentBlockerTemplate(
                parcel.readString()!!,
                Parameters.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ContentBlockerTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
