/*
 * Declares an empty interface that has no members of its own.
 */
package nl.pellatix.editionlauncher.ipc

interface IpcClient
