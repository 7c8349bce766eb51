package nl.pellatix.edition.domaindata.readhistory.model

/** What a read-history entry is about; stored by name in the `history_type` column. */
enum class ReadHistoryType {
    ARTICLE,
    DOSSIER_ARTICLE,
    URL_ARTICLE,
    GAME,
    GAME_GENRE,
    GAME_V2_DETAILS,
    GAME_V2_PUBLICATION,
}
