/*
 * Holds the section header texts; createSection reads one per index, so this list's size caps
 * sectionCount.
 */
@file:JvmName("MockFetchMobileEditionRetrofitKt")

package nl.pellatix.edition.repositories.eom

val headers = listOf(
    "DEZE WEEK",
    "PERSOONLIJK",
    "MOOI JEZELF",
    "GEZONDHEID\n& PSYCHE",
    "LIFESTYLE",
    "MAATSCHAPPIJ\n& CULTUUR",
    "COLUMS"
)
