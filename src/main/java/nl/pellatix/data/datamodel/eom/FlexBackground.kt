/*
 * A background given by a required source and a nullable storage path.
 */
package nl.pellatix.data.datamodel.eom

interface FlexBackground {
    val source: String
    val storagePath: String?
}
