/*
 * NoSuchElementException under an SDK name; it carries no error code and is not Emittable.
 */
package nl.garnolin.mcdpg.amalia.sdk.exception

import java.util.NoSuchElementException

class AmaliaNoSuchElementException(message: String) : NoSuchElementException(message)
