/*
 * Subtype of Callback2 adding no methods; it keeps only accept(Object).
 */
package com.zalririx.sdk.internal;

public interface ObjectListener extends Callback2 {

}
