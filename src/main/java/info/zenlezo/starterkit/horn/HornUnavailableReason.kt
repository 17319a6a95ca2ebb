/*
 * Plain constants with no raw values or behaviour.
 */
package info.zenlezo.starterkit.horn

enum class HornUnavailableReason {
    Available,
    Unsupported,
    Unauthorized,
    NoAuthorization,
    Restricted,
    Denied
}
