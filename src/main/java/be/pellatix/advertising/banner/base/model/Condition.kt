/*
 * Models targeting rules, each testing one supplied field value against a configured value and
 * decoded from JSON by a short comparer name. The caller passes the value to `matches`. Text
 * operators accept only String or null and give false for other types. Numeric operators parse the
 * text of any value as a float, version operators go through `VersionComparator`, and date
 * operators compare the current clock with the configured date. The companion registrations must
 * be installed in the `SerializersModule` used for decoding, and any comparer name not registered
 * there decodes as `Ignore`.
 */
package be.pellatix.advertising.banner.base.model

import android.os.Parcelable
import be.pellatix.advertising.banner.base.asDate
import be.pellatix.advertising.banner.base.util.VersionComparator
import java.util.Date
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlinx.serialization.modules.SerializersModuleBuilder
import kotlinx.serialization.modules.polymorphic

@Serializable
@JsonClassDiscriminator("comparer")
@Parcelize
sealed class Condition : Parcelable {
    /**
     * `matches` never reads `field`, so the caller must look up the value this name refers to and
     * pass that in.
     */
    abstract val field: String
    abstract fun matches(fieldValue: Any?): Boolean


    /**
     * `Ignore` has no `SerialName` and is not registered as a subclass, so it is reached only
     * through the default deserializer. `value` defaults to null, so a payload holding only
     * `field` still decodes.
     */
    @Serializable
    @Parcelize
    data class Ignore(
        override val field: String,
        val value: String? = null,
    ) : Condition() {
        override fun matches(fieldValue: Any?) = true
    }

    @SerialName("eq")
    @Serializable
    @Parcelize
    data class Equals(override val field: String, val value: String?) : Condition() {
        /**
         * Only null or String is compared. A null field equals a null value, while an Int 5
         * against "5" gives false because no `toString` conversion happens.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> (fieldValue as? String?) == value
                else -> false
            }
    }

    @SerialName("!eq")
    @Serializable
    @Parcelize
    data class NotEquals(override val field: String, val value: String?) : Condition() {
        /**
         * Non-string field values give false rather than true, so for them `NotEquals` is not the
         * opposite of `Equals`.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> (fieldValue as? String?) != value
                else -> false
            }
    }

    @SerialName("in")
    @Serializable
    @Parcelize
    data class Contains(override val field: String, val value: String?) : Condition() {
        /**
         * For a String this is a substring test, e.g. "summer-sale" with "sale" is true. For a
         * List it uses element equality, so ["a","b"] with "a" is true but [1] with "1" is false.
         * A null field or a null value gives false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> value?.run { (fieldValue as? String?)?.contains(value) == true } ?: false
                is List<*> -> value?.run { fieldValue.contains(value) } == true
                else -> false
            }
    }

    @SerialName("!in")
    @Serializable
    @Parcelize
    data class DoesNotContain(override val field: String, val value: String?) : Condition() {
        /**
         * A null field gives false here, because `null == false` is false. A null value also gives
         * false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> value?.run { ((fieldValue as? String?)?.contains(value) == false) } == true
                is List<*> -> value?.run { fieldValue.contains(value) == false } == true
                else -> false
            }
    }

    @SerialName("lt")
    @Serializable
    @Parcelize
    data class LessThan(override val field: String, val value: String?) : Condition() {
        /**
         * `comparisonAsFloat` works on the text of both sides, so an Int 3 against "10" compares
         * 3.0 with 10.0 and matches. A String "10" against "9" compares as numbers, not letter by
         * letter.
         */
        override fun matches(fieldValue: Any?): Boolean =
            comparisonAsFloat(fieldValue, value)
                ?.let { it < 0 }
                ?: false
    }

    @SerialName("lte")
    @Serializable
    @Parcelize
    data class LessThanOrEqual(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            comparisonAsFloat(fieldValue, value)
                ?.let { it <= 0 }
                ?: false
    }

    @SerialName("gt")
    @Serializable
    @Parcelize
    data class GreaterThan(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            comparisonAsFloat(fieldValue, value)
                ?.let { it > 0 }
                ?: false
    }

    @SerialName("gte")
    @Serializable
    @Parcelize
    data class GreaterThanOrEqual(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            comparisonAsFloat(fieldValue, value)
                ?.let { it >= 0 }
                ?: false
    }

    @SerialName("regEx")
    @Serializable
    @Parcelize
    data class RegularExpression(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean {
            // Any non-string, non-null field fails before the pattern is built.
            if (fieldValue !is String?) {
                return false
            }

            value ?: return false

            return try {
                // The pattern is compiled again on every call. `matches` needs the whole input to
                // match, so "sale" does not match "summer-sale" while ".*sale" does. A null field
                // exits with false from inside the try.
                value.toRegex().matches(fieldValue ?: return false)
            } catch (e: Exception) {
                // regex is invalid
                false
            }
        }
    }

    @SerialName("sw")
    @Serializable
    @Parcelize
    data class StartsWith(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                // A null field gives false, since the safe call yields null, which is not equal to
                // true.
                null, is String -> value?.run { (fieldValue as? String?)?.startsWith(value) == true } ?: false
                else -> false
            }
    }

    @SerialName("!sw")
    @Serializable
    @Parcelize
    data class NotStartsWith(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                // A null field gives true here, because `null != true`, which is the opposite of
                // `StartsWith` for the same input. A null value still gives false.
                null, is String -> value?.run { ((fieldValue as? String?)?.startsWith(value)) != true } ?: false
                else -> false
            }
    }

    @SerialName("ew")
    @Serializable
    @Parcelize
    data class EndsWith(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> value?.run { (fieldValue as? String?)?.endsWith(value) == true } ?: false
                else -> false
            }
    }

    @SerialName("!ew")
    @Serializable
    @Parcelize
    data class NotEndsWith(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                // As with `NotStartsWith`, a null field matches and a null value does not.
                null, is String -> value?.run { ((fieldValue as? String?)?.endsWith(value)) != true } ?: false
                else -> false
            }
    }

    @SerialName("bf")
    @Serializable
    @Parcelize
    data class Before(override val field: String, val value: String?) : Condition() {
        /**
         * The field value only has to be null or a String and is not otherwise read. The current
         * device time is compared with the date parsed from `value` by `asDate`, and the result is
         * true while now is earlier. A null or unparsed value gives false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String ->
                    value
                        ?.asDate()
                        ?.let { Date().before(it) }
                        ?: false
                else -> false
            }
    }

    @SerialName("af")
    @Serializable
    @Parcelize
    data class After(override val field: String, val value: String?) : Condition() {
        /**
         * This is true once the current device time is past the parsed date. A null or unparsed
         * value gives false.
         */
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String ->
                    value
                        ?.asDate()
                        ?.let { Date().after(it) }
                        ?: false
                else -> false
            }
    }

    @SerialName("ltv")
    @Serializable
    @Parcelize
    data class VersionLessThan(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                // The field version is the left side, so the result is true when the field's
                // version is below the configured one. A null on either side gives false.
                null, is String -> comparisonAsVersion(fieldValue as? String?, value)?.let { it < 0 } ?: false
                else -> false
            }
    }

    @SerialName("ltev")
    @Serializable
    @Parcelize
    data class VersionLessThanOrEqual(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> comparisonAsVersion(fieldValue as? String?, value)?.let { it <= 0 } ?: false
                else -> false
            }
    }

    @SerialName("gtv")
    @Serializable
    @Parcelize
    data class VersionGreaterThan(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> comparisonAsVersion(fieldValue as? String?, value)?.let { it > 0 } ?: false
                else -> false
            }
    }

    @SerialName("gtev")
    @Serializable
    @Parcelize
    data class VersionGreaterThanOrEqual(override val field: String, val value: String?) : Condition() {
        override fun matches(fieldValue: Any?): Boolean =
            when (fieldValue) {
                null, is String -> comparisonAsVersion(fieldValue as? String?, value)?.let { it >= 0 } ?: false
                else -> false
            }
    }

    /**
     * This returns the sign from `Float.compareTo`, using a non-local return from inside the
     * nested `let`. It returns null when either side is null or its text does not parse as a
     * float, and every numeric condition treats null as a non-match.
     */
    fun comparisonAsFloat(left: Any?, right: Any?): Int? {
        left?.toString()?.toFloatOrNull()
            ?.let { float1 ->
                right?.toString()?.toFloatOrNull()?.let { float2 ->
                    return float1.compareTo(float2)
                }
            }

        return null
    }

    /**
     * Both strings go through `VersionComparator.convertToVersion`, with the field on the left. A
     * null on either side returns null before any comparison.
     */
    fun comparisonAsVersion(left: String?, right: String?): Int? {
        val leftVersion = left
            ?.let { with(VersionComparator) { it.convertToVersion() } }
            ?: return null

        val rightVersion = right
            ?.let { with(VersionComparator) { it.convertToVersion() } }
            ?: return null

        return leftVersion.compareTo(rightVersion)
    }

    companion object {
        /**
         * This registers 19 subclasses under their comparer names. The default deserializer maps
         * every unregistered name to `Ignore`, so such a condition matches every value.
         */
        fun conditionSerializers(scope: SerializersModuleBuilder) = with(scope) {
            polymorphic(Condition::class) {
                subclass(Equals::class, Equals.serializer())
                subclass(NotEquals::class, NotEquals.serializer())
                subclass(Contains::class, Contains.serializer())
                subclass(DoesNotContain::class, DoesNotContain.serializer())
                subclass(LessThan::class, LessThan.serializer())
                subclass(LessThanOrEqual::class, LessThanOrEqual.serializer())
                subclass(GreaterThan::class, GreaterThan.serializer())
                subclass(GreaterThanOrEqual::class, GreaterThanOrEqual.serializer())
                subclass(RegularExpression::class, RegularExpression.serializer())
                subclass(StartsWith::class, StartsWith.serializer())
                subclass(NotStartsWith::class, NotStartsWith.serializer())
                subclass(EndsWith::class, EndsWith.serializer())
                subclass(NotEndsWith::class, NotEndsWith.serializer())
                subclass(Before::class, Before.serializer())
                subclass(After::class, After.serializer())
                subclass(VersionLessThan::class, VersionLessThan.serializer())
                subclass(VersionLessThanOrEqual::class, VersionLessThanOrEqual.serializer())
                subclass(VersionGreaterThan::class, VersionGreaterThan.serializer())
                subclass(VersionGreaterThanOrEqual::class, VersionGreaterThanOrEqual.serializer())

                // unknown comparers fall back to a condition that always matches
                defaultDeserializer { Ignore.serializer() }
            }
        }

        /**
         * This registers four `ConditionalConfig` subclasses. No default deserializer is given
         * here, so only these four type names have a registered serializer.
         */
        fun conditionalConfigSerializers(scope: SerializersModuleBuilder) = with(scope) {
            polymorphic(ConditionalConfig::class) {
                subclass(ConditionalConfig.ArrayChange::class, ConditionalConfig.ArrayChange.serializer())
                subclass(ConditionalConfig.Deletion::class, ConditionalConfig.Deletion.serializer())
                subclass(ConditionalConfig.New::class, ConditionalConfig.New.serializer())
                subclass(ConditionalConfig.Edit::class, ConditionalConfig.Edit.serializer())
            }
        }
    }
}
