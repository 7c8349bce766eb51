package nl.pellatix.edition.domaindata.readhistory.model

data class ReadHistoryInfo(
    val key: String,
    val title: String,
    val imageUrl: String?,
    val historyType: ReadHistoryType,
    val publishedAt: String?,
    val readCount: Int = 0,
    val createdAt: Long = System.currentTimeMillis(), // Milliseconds
    val updatedAt: Long = System.currentTimeMillis() // Milliseconds
)
