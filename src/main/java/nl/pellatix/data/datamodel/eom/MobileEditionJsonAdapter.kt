/*
 * Converts MobileEdition objects to and from JSON with Moshi. The child adapters for strings, the
 * primitive long, the section list, the tracking info and the nullable CnvInfo are fetched once
 * from the given Moshi and reused on every call. fromJson collects each field into a local. It
 * then builds the object with the primary constructor when trackingInfo was read. Otherwise it
 * uses a cached reflective defaults constructor and passes a bit mask so the class supplies
 * trackingInfo itself. toJson writes all nine fields in a fixed order.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.pellatix.data.cnv.model.CnvInfo

/**
 * All adapter lookups run here, and moshi.adapter throws when it has no adapter for a type, so a
 * missing adapter fails when this object is created rather than on the first read.
 */
class MobileEditionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileEdition>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when-branches
     * 0 to 8 in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("root", "version", "id", "sections",
            "editionName", "editionDate", "editionDescription", "trackingInfo", "cnvInfo")

    /**
     * One string adapter serves root, id, editionName, editionDate and editionDescription; the
     * last argument only names the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "root")

    /**
     * Built for the primitive long, matching the primitive parameter type given when the defaults
     * constructor is looked up.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "version")

    private val listOfMobileEditionSectionAdapter: JsonAdapter<List<MobileEditionSection>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MobileEditionSection::class.java),
            emptySet(), "sections")

    private val editionTrackingInfoAdapter: JsonAdapter<EditionTrackingInfo> =
            moshi.adapter(EditionTrackingInfo::class.java, emptySet(), "trackingInfo")

    /**
     * Declared nullable because fromJson stores whatever this returns, null included, without a
     * check.
     */
    private val nullableCnvInfoAdapter: JsonAdapter<CnvInfo?> =
            moshi.adapter(CnvInfo::class.java, emptySet(), "cnvInfo")

    @Volatile
    private var constructorRef: Constructor<MobileEdition>? = null

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("MobileEdition").append(')') }

    /**
     * Fields may arrive in any order and each branch only records a value. The required-field
     * checks run after endObject, so an absent key is reported as missing rather than as null.
     */
    override fun fromJson(reader: JsonReader): MobileEdition {
        return reader.run {
            var root: String? = null
            var version: Long? = null
            var id: String? = null
            var sections: List<MobileEditionSection>? = null
            var editionName: String? = null
            var editionDate: String? = null
            var editionDescription: String? = null
            var trackingInfo: EditionTrackingInfo? = null
            var cnvInfo: CnvInfo? = null
            // Mask for the defaults constructor, where a set bit asks it to use that parameter's
            // default. It starts with every bit set, and only bit 7 (trackingInfo, parameter index
            // 7) is ever cleared.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown keys are dropped together with their values, so extra JSON
                        // fields do not fail the parse.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        root = stringAdapter.fromJson(reader)
                        // An explicit JSON null fails here at once through unexpectedNull, while a
                        // key that never appears is caught later by missingProperty.
                        if (root == null) {
                            throw Util.unexpectedNull("root", "root", reader)
                        }
                    }
                    1 -> {
                        version = longAdapter.fromJson(reader)
                        if (version == null) {
                            throw Util.unexpectedNull("version", "version", reader)
                        }
                    }
                    2 -> {
                        id = stringAdapter.fromJson(reader)
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader)
                        }
                    }
                    3 -> {
                        sections = listOfMobileEditionSectionAdapter.fromJson(reader)
                        if (sections == null) {
                            throw Util.unexpectedNull("sections", "sections", reader)
                        }
                    }
                    4 -> {
                        editionName = stringAdapter.fromJson(reader)
                        if (editionName == null) {
                            throw Util.unexpectedNull("editionName", "editionName", reader)
                        }
                    }
                    5 -> {
                        editionDate = stringAdapter.fromJson(reader)
                        if (editionDate == null) {
                            throw Util.unexpectedNull("editionDate", "editionDate", reader)
                        }
                    }
                    6 -> {
                        editionDescription = stringAdapter.fromJson(reader)
                        if (editionDescription == null) {
                            throw Util.unexpectedNull("editionDescription", "editionDescription", reader)
                        }
                    }
                    7 -> {
                        trackingInfo = editionTrackingInfoAdapter.fromJson(reader)
                        if (trackingInfo == null) {
                            throw Util.unexpectedNull("trackingInfo", "trackingInfo", reader)
                        }

                        // trackingInfo has a default value; clear its bit once it has been read.
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        // There is no null check here, so a JSON null and an absent key both leave
                        // cnvInfo null.
                        cnvInfo = nullableCnvInfoAdapter.fromJson(reader)
                    }
                }
            }
            endObject()
            // Worked example: once trackingInfo is read, mask0 becomes -1 and 0xffffff7f, which is
            // 0xffffff7f, so this direct branch runs. If trackingInfo was never read, mask0 stays
            // -1 and the reflective branch runs.
            if (mask0 == 0xffffff7f.toInt()) {
                // All parameters with reflection default values are present
                if (root == null) {
                    throw Util.missingProperty("root", "root", reader)
                }
                if (version == null) {
                    throw Util.missingProperty("version", "version", reader)
                }
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                if (sections == null) {
                    throw Util.missingProperty("sections", "sections", reader)
                }
                if (editionName == null) {
                    throw Util.missingProperty("editionName", "editionName", reader)
                }
                if (editionDate == null) {
                    throw Util.missingProperty("editionDate", "editionDate", reader)
                }
                if (editionDescription == null) {
                    throw Util.missingProperty("editionDescription", "editionDescription", reader)
                }
                // The trackingInfo cast holds because its bit is cleared only after a non-null
                // read.
                return MobileEdition(
                    root = root,
                    version = version,
                    id = id,
                    sections = sections,
                    editionName = editionName,
                    editionDate = editionDate,
                    editionDescription = editionDescription,
                    trackingInfo = trackingInfo as EditionTrackingInfo,
                    cnvInfo = cnvInfo
                )
            } else {
                // Reflectively invoke the synthetic defaults constructor
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<MobileEdition> = this@MobileEditionJsonAdapter.constructorRef ?:
                        MobileEdition::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaPrimitiveType, String::class.java, List::class.java, String::class.java,
                        String::class.java, String::class.java, EditionTrackingInfo::class.java, CnvInfo::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@MobileEditionJsonAdapter.constructorRef = it }
                // The eleven slots hold the nine parameters in declaration order, then the mask,
                // then the marker slot left null. The getDeclaredConstructor lookup above must
                // list the same types in the same order, or it throws NoSuchMethodException.
                val values = arrayOfNulls<Any?>(11)
                if (root == null) {
                    throw Util.missingProperty("root", "root", reader)
                }
                values[0] = root
                if (version == null) {
                    throw Util.missingProperty("version", "version", reader)
                }
                values[1] = version
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader)
                }
                values[2] = id
                if (sections == null) {
                    throw Util.missingProperty("sections", "sections", reader)
                }
                values[3] = sections
                if (editionName == null) {
                    throw Util.missingProperty("editionName", "editionName", reader)
                }
                values[4] = editionName
                if (editionDate == null) {
                    throw Util.missingProperty("editionDate", "editionDate", reader)
                }
                values[5] = editionDate
                if (editionDescription == null) {
                    throw Util.missingProperty("editionDescription", "editionDescription", reader)
                }
                values[6] = editionDescription
                // In this branch mask0 is still -1, so trackingInfo is null here and bit 7 tells
                // the constructor to substitute its default.
                values[7] = trackingInfo
                values[8] = cnvInfo
                values[9] = mask0
                values[10] = null
                // Reflection wraps any exception thrown inside the constructor in
                // InvocationTargetException.
                localConstructor.newInstance(*values)
            }
        }
    }

    /**
     * Writes each field through the same child adapter that fromJson reads with, so the written
     * names and value shapes match what fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value_: MobileEdition?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("root")
            stringAdapter.toJson(this, value_.root)
            name("version")
            longAdapter.toJson(this, value_.version)
            name("id")
            stringAdapter.toJson(this, value_.id)
            name("sections")
            listOfMobileEditionSectionAdapter.toJson(this, value_.sections)
            name("editionName")
            stringAdapter.toJson(this, value_.editionName)
            name("editionDate")
            stringAdapter.toJson(this, value_.editionDate)
            name("editionDescription")
            stringAdapter.toJson(this, value_.editionDescription)
            name("trackingInfo")
            editionTrackingInfoAdapter.toJson(this, value_.trackingInfo)
            name("cnvInfo")
            // The nullable adapter accepts a null cnvInfo; whether the key then appears depends on
            // the writer's serializeNulls setting.
            nullableCnvInfoAdapter.toJson(this, value_.cnvInfo)
            endObject()
        }
    }
}
