/*
 * Four sync source constants; their ordinals follow declaration order, so reordering them changes
 * any value based on ordinals.
 */
package com.zalririx.sdk.internal;

public enum SyncSource {
    SERVER_CLOCK,
    DEVICE_TIME,
    OFFSET_SERVER_CLOCK,
    SERVER
}
