/*
 * Binds OptionalStatefulDelegate to a Boolean key, reading through getOptional with Boolean::class
 * and writing with putBoolean.
 */
package info.zenlezo.starterkit.settings.support

import com.russhwolf.settings.Settings
import info.zenlezo.starterkit.settings.SettingsObserver

class StatefulBooleanDelegate(settings: Settings, key: String, defaultValue: Boolean, observer: SettingsObserver?)
    : OptionalStatefulDelegate<Boolean>(
    settings,
    key,
    defaultValue,
    {
        /**
         * A null result here makes the base class fall back to defaultValue.
         */
        getOptional<Boolean>(
            settings,
            key,
            Boolean::class
        )},
    { settings.putBoolean(
        key,
        it
    ) }, observer = observer
)
