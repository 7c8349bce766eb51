/*
 * Holds one link's url, title and optional icon URL. equals and hashCode compare all three fields,
 * and a null iconImageUrl hashes as 0. As a result, two Links with the same values match as keys
 * in sets and maps.
 */
package net.pellatix.watchmen.epg.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class Link(
  public val url: String,
  public val title: String,
  public val iconImageUrl: String?,
) {
     public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is Link &&
            url == other.url &&
            title == other.title &&
            iconImageUrl == other.iconImageUrl
  }

  public override fun hashCode(): Int {
    var result = url.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (iconImageUrl?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "Link(url=$url, title=$title, iconImageUrl=$iconImageUrl)"
}
