/*
 * Single-method contract that turns one input into one result; either type may be nullable.
 */
package be.pellatix.tracking.builder

interface Builder<Param : Any?, Result : Any?> {
    fun build(param: Param): Result
}
