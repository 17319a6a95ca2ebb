// Stand-in for the BLE horn, a device these machines lack: under Robolectric it plays the horn's
// side of GATT (horn service c122, Device Information 180A, Generic Access 1800) for Kable's
// Android calls, through the shadows of BluetoothAdapter, BluetoothDevice, BluetoothGatt and
// BluetoothLeScanner. It holds values: a read returns what was last written or set, a change is
// notified once the app has enabled notifications, and activate sets activated. No answers are
// scripted.
package info.zenlezo.stubs.horn

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_READ
import android.bluetooth.BluetoothGattCharacteristic.PERMISSION_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE
import android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.SystemClock
import androidx.startup.AppInitializer
import com.juul.kable.KableInitializer
import com.juul.tuulbox.coroutines.TuulboxCoroutinesInitializer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class HornStandIn private constructor(
    private val adapter: BluetoothAdapter,
    val device: BluetoothDevice,
    name: String,
    firmware: String,
) {
    private var gatt: BluetoothGatt? = null
    private val characteristics = mutableMapOf<UUID, Held>()

    private val services = listOf(
        service(HORN, HORN_CHARACTERISTICS.map { (id, properties, value) -> Triple(horn(id), properties, value) }),
        service(sig(0x180A), listOf(Triple(sig(0x2A26), R, firmware.toByteArray()))),
        service(sig(0x1800), listOf(Triple(DEVICE_NAME, R or W, name.toByteArray()))),
    )

    val address: String get() = device.address
    val name: String get() = value(DEVICE_NAME).decodeToString()

    /** The value the horn holds now; [id] is the characteristic's short number, e.g. 0xC123. */
    fun value(id: Int): ByteArray = value(horn(id))
    private fun value(id: UUID): ByteArray = characteristics.getValue(id).value

    /** True once the app has enabled notifications of the characteristic (its CCCD). */
    fun notifying(id: Int) = characteristics.getValue(horn(id)).notifying

    /** Sets a held value as the horn would itself (e.g. its status) and notifies it. */
    fun set(id: Int, vararg bytes: Byte) = characteristics.getValue(horn(id)).hold(bytes)

    /** The horn drops the link (out of range: supervision timeout), as a real one does. */
    fun disconnect() {
        gatt?.let { shadowOf(it).gattCallback.onConnectionStateChange(it, 8, BluetoothProfile.STATE_DISCONNECTED) }
        gatt = null
    }

    /** How many GATT connections were opened to the horn. */
    val connections: Int get() = shadowOf(device).bluetoothGatts.size

    /** Makes the horn one of the adapter's bonded devices. */
    fun bond() = shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)

    private fun service(uuid: UUID, held: List<Triple<UUID, Int, ByteArray>>) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            held.forEach { (id, properties, value) -> addCharacteristic(Held(id, properties, value)) }
        }

    private fun connect(gatt: BluetoothGatt) {
        this.gatt = gatt
        val shadow = shadowOf(gatt)
        services.forEach { service ->
            shadow.addDiscoverableService(service)
            service.characteristics.forEach {
                shadow.allowCharacteristicNotification(it)
                it.getDescriptor(CCCD)?.value = null
            }
        }
        shadow.notifyConnection(address)
    }

    private inner class Held(id: UUID, properties: Int, value: ByteArray) :
        BluetoothGattCharacteristic(id, properties, PERMISSION_READ or PERMISSION_WRITE) {
        init {
            super.setValue(value)
            characteristics[id] = this
            if (properties and PROPERTY_NOTIFY != 0)
                addDescriptor(BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE))
        }

        // Called by BluetoothGatt for each write the app makes
        override fun setValue(value: ByteArray?): Boolean = super.setValue(value).also {
            if (uuid == horn(0xC126)) characteristics.getValue(horn(0xC127)).hold(value!!) else notifyChange()
        }

        fun hold(bytes: ByteArray) {
            super.setValue(bytes)
            notifyChange()
        }

        val notifying get() = getDescriptor(CCCD)?.value?.firstOrNull() == 1.toByte()

        private fun notifyChange() {
            val gatt = gatt ?: return
            if (notifying) shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, this, value)
        }
    }

    companion object {
        val HORN: UUID = UUID.fromString("0000c122-86c6-456f-b7c2-05a74263c254")
        private val DEVICE_NAME = sig(0x2A00)
        private val CCCD = sig(0x2902)
        private const val R = PROPERTY_READ
        private const val W = PROPERTY_WRITE
        private const val N = PROPERTY_NOTIFY

        // The horn's characteristics: 0xC1xx, properties, value held at start
        private val HORN_CHARACTERISTICS = listOf(
            Triple(0xC123, R or W or N, byteArrayOf()), // pattern
            Triple(0xC124, R or N, byteArrayOf(1)), // status: Idle
            Triple(0xC125, R or N, le16(12000)), // voltage, mV
            Triple(0xC126, PROPERTY_WRITE_NO_RESPONSE, byteArrayOf(0)), // activate
            Triple(0xC127, R or N, byteArrayOf(0)), // activated
            Triple(0xC128, R or W or N, byteArrayOf(100)), // max on, 0.1 s
            Triple(0xC129, R or W or N, byteArrayOf(50)), // min off, 0.1 s
            Triple(0xC12A, R or N, le16(2000)), // max current, mA
            Triple(0xC12B, R or W or N, byteArrayOf(7, 10)), // automatic, 0.1 s
            Triple(0xC12C, R or W or N, byteArrayOf(1)), // max connections
            Triple(0xC12D, R, byteArrayOf(4)), // max connections limit
            Triple(0xC12E, R or W, byteArrayOf(0)), // sleep
            Triple(0xC131, R or W or N, byteArrayOf(0)), // automatic activated
        )

        private fun horn(id: Int): UUID = UUID.fromString("0000%04x-86c6-456f-b7c2-05a74263c254".format(id))
        private fun sig(id: Int): UUID = UUID.fromString("0000%04x-0000-1000-8000-00805f9b34fb".format(id))
        private fun le16(value: Int) = byteArrayOf(value.toByte(), (value shr 8).toByte())

        /**
         * Switches Bluetooth on, initialises Kable as the app's androidx.startup provider does, and
         * puts a horn in range: a device at [address] that connects when the app opens GATT to it
         * and that a scan for the horn service finds.
         */
        fun install(
            context: Context,
            address: String = "C1:22:00:00:00:01",
            name: String = "Horn",
            firmware: String = "1.2.3",
        ): HornStandIn {
            AppInitializer.getInstance(context).run {
                initializeComponent(TuulboxCoroutinesInitializer::class.java)
                initializeComponent(KableInitializer::class.java)
            }
            val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            shadowOf(adapter).setState(BluetoothAdapter.STATE_ON)
            shadowOf(adapter).setEnabled(true)
            val device = adapter.getRemoteDevice(address)
            shadowOf(device).setName(name)
            val horn = HornStandIn(adapter, device, name, firmware)
            shadowOf(device).setGattConnectionInterceptor { gatt -> horn.connect(gatt) }
            shadowOf(adapter.bluetoothLeScanner).addScanResult(
                ScanResult(device, ScanRecord.parseFromBytes(advertisement(name)), -50, SystemClock.elapsedRealtimeNanos())
            )
            return horn
        }

        // Flags, the horn service's 128-bit UUID and the complete local name
        private fun advertisement(name: String): ByteArray {
            val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(HORN.leastSignificantBits).putLong(HORN.mostSignificantBits).array()
            val bytes = name.toByteArray()
            return byteArrayOf(2, 0x01, 0x06, 17, 0x07) + uuid + byteArrayOf((bytes.size + 1).toByte(), 0x09) + bytes
        }
    }
}
