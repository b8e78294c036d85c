/*
 * Single-method callback that receives one untyped value through accept.
 */
package com.zalririx.sdk.internal;

public interface Callback2 {

    void accept(Object value);

}
