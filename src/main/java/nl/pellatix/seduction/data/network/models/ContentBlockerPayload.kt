/*
 * Carries fourteen nullable text and URL strings for a content blocker screen and flattens them to
 * an Android Parcel and back. writeToParcel writes each property as one string in declaration
 * order, and CREATOR rebuilds an instance by reading fourteen strings in that same order. The two
 * lists must stay aligned: adding, removing or reordering a property means editing both, or each
 * later field is read into the wrong slot. Null fields come back as null.
 */
package nl.pellatix.seduction.data.network.models

import android.os.Parcel
import android.os.Parcelable

data class ContentBlockerPayload(
    val header: String?,
    val title: String?,
    val body: String?,
    val bodyBulletText: String?,
    val buttonLabel: String?,
    val buttonNavigationUrl: String?,
    val buttonTargetUrl: String?,
    val bottomText: String?,
    val bottomLinkText: String?,
    val bottomLinkNavigationUrl: String?,
    val bottomLinkTargetUrl: String?,
    val footerLinkText: String?,
    val footerLinkNavigationUrl: String?,
    val footerLinkTargetUrl: String?
) : Parcelable {

    /**
     * This sequence is the wire format, and ContentBlockerTemplate.Parameters embeds it inline, so
     * changing the count shifts whatever that parcel holds afterwards.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.header)
        dest.writeString(this.title)
        dest.writeString(this.body)
        dest.writeString(this.bodyBulletText)
        dest.writeString(this.buttonLabel)
        dest.writeString(this.buttonNavigationUrl)
        dest.writeString(this.buttonTargetUrl)
        dest.writeString(this.bottomText)
        dest.writeString(this.bottomLinkText)
        dest.writeString(this.bottomLinkNavigationUrl)
        dest.writeString(this.bottomLinkTargetUrl)
        dest.writeString(this.footerLinkText)
        dest.writeString(this.footerLinkNavigationUrl)
        dest.writeString(this.footerLinkTargetUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentBlockerPayload> {
        override fun createFromParcel(parcel: Parcel): ContentBlockerPayload {
            // Arguments map to the constructor by position, so the fifth read becomes buttonLabel
            // and the last becomes footerLinkTargetUrl.
            return ContentBlockerPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ContentBlockerPayload?> {
            return arrayOfNulls(size)
        }
    }
}
