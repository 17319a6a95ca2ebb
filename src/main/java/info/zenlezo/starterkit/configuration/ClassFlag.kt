/*
 * Flag kind that carries a name alongside its flag and can turn itself into a SimpleClassFlag
 * built from those two values.
 */
package info.zenlezo.starterkit.configuration

import info.zenlezo.starterkit.common.Flag
import info.zenlezo.starterkit.common.FlagKind
import info.zenlezo.starterkit.configuration.simple.SimpleClassFlag

interface ClassFlag : FlagKind {
    override val flag: Flag
    val name: String


    fun simple(): SimpleClassFlag {
        return info.zenlezo.starterkit.configuration.simple.SimpleClassFlag(
            name, flag
        )
    }

    companion object
}
