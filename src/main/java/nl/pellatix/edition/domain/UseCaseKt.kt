/*
 * Lets Unit-parameter use cases run through execute() with no argument.
 */
@file:JvmName("UseCaseKt")

package nl.pellatix.edition.domain

suspend fun <ReturnType> UseCase<Unit, ReturnType>.execute() = execute(Unit)
