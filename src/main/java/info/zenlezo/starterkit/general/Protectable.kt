package info.zenlezo.starterkit.general

/**
 * Elements that the user may not change (isReadonly) or not delete (canDelete false), such as
 * built-ins.
 */
interface Protectable {
    val isReadonly: Boolean
    val canDelete: Boolean
}
