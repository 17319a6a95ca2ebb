/*
 * Race participant roles with permission checks: Owner and Copilot may update, only Owner may
 * delete.
 */
package info.zenlezo.starterkit.synchronization

enum class RaceRole {
    Owner,

    Copilot,

    Mark,

    Finish,

    Sailor,

    Spectator;

    val canUpdate: Boolean
        get() = this == Owner || this == Copilot

    val canDelete: Boolean
        get() = this == Owner
}
