package com.zalririx.sdk.internal;

/**
 * Base of the SDK's marker listeners; each marker gives accept its typed callback.
 */
public interface SdkListener extends Callback2 {
}
