/*
 * Three Bluetooth states: on, off, or blocked because permission was denied.
 */
package com.zalririx.sdk.internal.domains

enum class BluetoothStatus {
    ON,
    OFF,
    PERMISSION_DENIED;
}
