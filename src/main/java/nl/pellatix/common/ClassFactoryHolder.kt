/*
 * Declares an empty interface that nests another empty interface, TestInterface.
 */
package nl.pellatix.common

interface ClassFactoryHolder {
    interface TestInterface
}
