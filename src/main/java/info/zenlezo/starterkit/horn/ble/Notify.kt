/*
 * Marker interface that the notify factories and wrappers require on characteristics.
 */
package info.zenlezo.starterkit.horn.ble

interface Notify
