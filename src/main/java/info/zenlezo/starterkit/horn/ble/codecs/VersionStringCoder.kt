/*
 * Converts a Version to and from UTF-8 text; empty input decodes to Version(0, 0, 0, null) instead
 * of being parsed.
 */
package info.zenlezo.starterkit.horn.ble.codecs

import info.zenlezo.starterkit.horn.Version

object VersionStringCoder : ReadWrite<Version> {
    override fun convert(bytes: ByteArray): Version =
        bytes.decodeToString()
            .let { if (it != "") Version(it) else Version(0, 0, 0, null) }

    override fun convert(value: Version) = value.toString().encodeToByteArray()
}
