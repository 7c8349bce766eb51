package nl.pellatix.common.observer

/**
 * Marks objects 'observable'.
 */
interface Observable
