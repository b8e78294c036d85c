/*
 * Contract with one method, start, which takes no arguments and returns nothing.
 */
package com.zalririx.sdk.internal;

public interface Startable {
    void start();
}
