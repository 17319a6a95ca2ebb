/*
 * Exposes the horn's BLE characteristics on a Kable Peripheral as properties delegated to the
 * LiveService base, each bound to one HornServiceCharacteristic. The delegate chosen for each
 * property decides whether it can be read, written, notified or some mix of these, and every write
 * is sent with or without a response as given. Activation and the pattern stay private and change
 * only through the two suspend functions at the end.
 */
package info.zenlezo.starterkit.horn.ble.services

import com.juul.kable.Peripheral
import com.juul.kable.WriteType.WithResponse
import com.juul.kable.WriteType.WithoutResponse

import info.zenlezo.starterkit.horn.HornStatus
import info.zenlezo.starterkit.horn.ble.LiveService
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Activate
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Activated
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Automatic
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.AutomaticActivated
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.MaxCurrent
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.MaxOn
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.MinOff
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Pattern
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Status
import info.zenlezo.starterkit.horn.ble.services.HornServiceCharacteristic.Voltage

class Horn(peripheral: Peripheral) : LiveService<HornService>(peripheral, HornService()) {

    val maxCurrent by readonlyNotify(MaxCurrent, 0.toDouble())
    val voltage by readonlyNotify(Voltage, 0.toDouble())
    val status by readonlyNotify(Status, null as HornStatus?)

    /**
     * Sent without response, so the write does not wait for the peripheral to acknowledge it,
     * unlike every other writable characteristic here.
     */
    private val activate by writeonly(Activate, WithoutResponse, true)
    val activated by readonlyNotify(Activated, null as Boolean?)

    /**
     * Pairs the pattern values with a repeat flag, and its starting value is null.
     */
    private val pattern by readwriteNotify(Pattern, WithResponse, null as Pair<List<Double>, Boolean>?)

    val maxOn by readwriteNotify(MaxOn, WithResponse, 10.0.toDouble())
    val minOff by readwriteNotify(MinOff, WithResponse, 5.0.toDouble())

    val automatic by readwriteNotify(Automatic, WithResponse, listOf(0.7.toDouble(), 1.0.toDouble()))
    val automaticActivated by readwriteNotify(AutomaticActivated, WithResponse, false)

    val sleep by readwrite(HornServiceCharacteristic.Sleep, WithResponse, false)
    val maxConnections by readwriteNotify(HornServiceCharacteristic.MaxConnections, WithResponse, 1)
    val maxConnectionsLimit by readonly(HornServiceCharacteristic.MaxConnectionsLimit, 4)

    suspend fun activate(value: Boolean) = activate.set(value)
    /**
     * Turns the array into a list paired with the flag, so set(doubleArrayOf(0.5, 0.2), true)
     * writes ([0.5, 0.2], true).
     */
    suspend fun set(pattern: DoubleArray, repeat: Boolean = false) = this.pattern.set(pattern.toList() to repeat)

}
