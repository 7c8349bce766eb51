/*
 * Converts an API role response into a domain Role, turning each listed person into a nested
 * Collaborator with the same name, characters and order.
 */
package net.pellatix.watchmen.epg.entity

data class Role(
    val function: String,
    val persons: List<Collaborator>
) {
    data class Collaborator(
        val name: String,
        val characters: List<String>?,
        val order: Int
    )

    companion object {
        /**
         * Persons keep the response's list order; the order field is copied, not used for sorting.
         */
        fun from(response: net.pellatix.watchmen.epg.api.response.Role) = Role(
            function = response.function,
            persons = response.persons.map {
                Collaborator(
                    name = it.name,
                    characters = it.characters,
                    order = it.order
                )
            }
        )
    }
}
