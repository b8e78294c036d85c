package com.zalririx.sdk.internal;

/**
 * Simple callback interface
 *
 */
public interface ObjectCallback extends Callback2 {

}
