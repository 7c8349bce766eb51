/*
 * Reads and writes SearchResults as a JSON object with the keys query, nrOfHits, nrOfPages,
 * currentPage and results. The options list gives each key a fixed index. fromJson routes each
 * value by that index to one of three delegate adapters, which are taken from the Moshi instance
 * once, in the constructor. toJson writes the same five keys in the same order through the same
 * delegates. Per-field flags record which keys appeared, so absent keys fall back to the data
 * class defaults.
 */
package nl.pellatix.edition.domain.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.pellatix.data.datamodel.eom.SlimTeaser

class SearchResultsJsonAdapter(moshi: Moshi) : JsonAdapter<SearchResults>() {
    /**
     * Order here must match the branch numbers in fromJson, for example query is 0 and results is
     * 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "query",
        "nrOfHits",
        "nrOfPages",
        "currentPage",
        "results"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "query"
    )

    /**
     * Uses the boxed Integer type so a JSON null reads as null; all three Int properties share
     * this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), "nrOfHits"
    )

    private val nullableListOfSlimTeaserAdapter: JsonAdapter<List<SlimTeaser>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SlimTeaser::class.java
            ),
            emptySet(), "results"
        )

    override fun toString(): String = "GeneratedJsonAdapter(SearchResults)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): SearchResults {
        var query: String? = null
        var nrOfHits: Int? = null
        var nrOfPages: Int? = null
        var currentPage: Int? = null
        var results: List<SlimTeaser>? = null
        var nullableResults: SearchResults? = null

        // Presence is tracked apart from the value because an explicit JSON null and a missing key
        // both leave the variable null.
        var queryIsSet = false
        var nrOfHitsIsSet = false
        var nrOfPagesIsSet = false
        var currentPageIsSet = false
        var resultsIsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    query = nullableStringAdapter.fromJson(reader)
                    queryIsSet = true
                }
                1 -> {
                    nrOfHits = nullableIntAdapter.fromJson(reader)
                    nrOfHitsIsSet = true
                }
                2 -> {
                    nrOfPages = nullableIntAdapter.fromJson(reader)
                    nrOfPagesIsSet = true
                }
                3 -> {
                    currentPage = nullableIntAdapter.fromJson(reader)
                    currentPageIsSet = true
                }
                4 -> {
                    results = nullableListOfSlimTeaserAdapter.fromJson(reader)
                    resultsIsSet = true
                }

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, so extra fields are
                    // ignored rather than read.
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // When any key is absent, parsing starts from a default SearchResults and overwrites only
        // the keys seen; for example {"query":"x"} gives query "x" and leaves the other four at
        // their defaults.
        if (!(queryIsSet && nrOfHitsIsSet && nrOfPagesIsSet && currentPageIsSet && resultsIsSet)) {
            val result = SearchResults()
            nullableResults = result.copy(
                query = if (queryIsSet) query else result.query,
                nrOfHits = if (nrOfHitsIsSet) nrOfHits else result.nrOfHits,
                nrOfPages = if (nrOfPagesIsSet) nrOfPages else result.nrOfPages,
                currentPage = if (currentPageIsSet) currentPage else result.currentPage,
                results = if (resultsIsSet) results else result.results
            )
        }

        // With all five keys present, nullableResults stays null and the parsed values go straight
        // into the constructor.
        return nullableResults ?: SearchResults(
            query = query,
            nrOfHits = nrOfHits,
            nrOfPages = nrOfPages,
            currentPage = currentPage,
            results = results
        )
    }

    override fun toJson(writer: JsonWriter, value: SearchResults?) {
        // A null value is rejected here, so a caller that must write null has to wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("query")
        nullableStringAdapter.toJson(writer, value.query)
        writer.name("nrOfHits")
        nullableIntAdapter.toJson(writer, value.nrOfHits)
        writer.name("nrOfPages")
        nullableIntAdapter.toJson(writer, value.nrOfPages)
        writer.name("currentPage")
        nullableIntAdapter.toJson(writer, value.currentPage)
        writer.name("results")
        nullableListOfSlimTeaserAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
