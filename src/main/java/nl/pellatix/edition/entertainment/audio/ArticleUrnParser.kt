package nl.pellatix.edition.entertainment.audio

/**
 * A urn with no `~`, or with only blank text after the last one, yields null.
 */
object ArticleUrnParser {
    /**
     * Parses the article id out of the urn: the part after the last `~`.
     *
     * @param urn: the urn to parse
     *
     * @return the article id, null when there is no article id
     */
    fun getId(urn: String) = urn.substringAfterLast("~", "").takeIf { it.isNotBlank() }

}
