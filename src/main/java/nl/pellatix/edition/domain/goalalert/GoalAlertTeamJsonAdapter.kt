/*
 * Converts GoalAlertTeam to and from a JSON object with Moshi. fromJson reads names in any order
 * and matches each to an index in the options table. It keeps each value in a nullable local and
 * builds the team only after the object closes, so a null or absent field fails with
 * JsonDataException. toJson writes all eight names in a fixed order. Both directions share the
 * String and Boolean delegates that are looked up once at construction.
 */
package nl.pellatix.edition.domain.goalalert

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GoalAlertTeamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoalAlertTeam>() {
    /**
     * Index order here must match the when branches in fromJson, where 0 is id and 7 is
     * consentQuestionId; reordering these names without the branches would store values in the
     * wrong fields.
     */
    private val options =
        JsonReader.Options.of("id", "iconUrl", "name", "selected", "topTeam", "shortName", "consentQuestion", "consentQuestionId")
    /**
     * One delegate serves all six String properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        setOf<Annotation>(), "id"
    )
    /**
     * Looked up with the primitive boolean type and shared by selected and topTeam.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        setOf<Annotation>(), "selected"
    )

    override fun fromJson(reader: JsonReader): GoalAlertTeam {
        reader.beginObject()
        // Every local starts null so that a field the JSON never contained can be detected after
        // the loop.
        var id: String? = null
        var iconUrl: String? = null
        var name: String? = null
        var selected: Boolean? = null
        var topTeam: Boolean? = null
        var shortName: String? = null
        var consentQuestion: String? = null
        var consentQuestionId: String? = null
        // Duplicate names are accepted, and a later value overwrites an earlier one.
        while (reader.hasNext()) {
            // selectName returns the matching index from options, or -1 for a name not in the
            // table.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, before the rest of the object is
                    // read, while an absent field fails only after the loop.
                    id = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                }
                1 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'iconUrl' was null at ${reader.path}")
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                }
                3 -> {
                    selected = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'selected' was null at ${reader.path}")
                }
                4 -> {
                    topTeam = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'topTeam' was null at ${reader.path}")
                }
                5 -> {
                    shortName = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'shortName' was null at ${reader.path}")
                }
                6 -> {
                    consentQuestion = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'consentQuestion' was null at ${reader.path}")
                }
                7 -> {
                    consentQuestionId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'consentQuestionId' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the whole value, nested arrays and objects included, so JSON with
                    // extra fields still parses and the next hasNext sees the following name.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        // Missing fields are checked in argument order, so JSON holding only id fails on iconUrl,
        // the first absent one.
        return GoalAlertTeam(
            id = id ?: throw JsonDataException("Required property 'id' missing at ${reader.path}"),
            iconUrl = iconUrl ?: throw JsonDataException("Required property 'iconUrl' missing at ${reader.path}"),
            name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
            selected = selected ?: throw JsonDataException("Required property 'selected' missing at ${reader.path}"),
            topTeam = topTeam ?: throw JsonDataException("Required property 'topTeam' missing at ${reader.path}"),
            shortName = shortName ?: throw JsonDataException("Required property 'shortName' missing at ${reader.path}"),
            consentQuestion = consentQuestion ?: throw JsonDataException("Required property 'consentQuestion' missing at ${reader.path}"),
            consentQuestionId = consentQuestionId ?: throw JsonDataException("Required property 'consentQuestionId' missing at ${reader.path}"),
        )
    }

    override fun toJson(writer: JsonWriter, value: GoalAlertTeam?){
        // A null team is rejected rather than written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes fields in declaration order; fromJson matches by name, so it reads this output
        // back regardless of order.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.name("topTeam")
        booleanAdapter.toJson(writer, value.topTeam)
        writer.name("shortName")
        stringAdapter.toJson(writer, value.shortName)
        writer.name("consentQuestion")
        stringAdapter.toJson(writer, value.consentQuestion)
        writer.name("consentQuestionId")
        stringAdapter.toJson(writer, value.consentQuestionId)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed, for example in logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(GoalAlertTeam)"
}
