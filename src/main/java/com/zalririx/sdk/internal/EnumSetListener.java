/*
 * Extends SignalListener with a callback that carries a changed EnumSet of any enum type.
 */
package com.zalririx.sdk.internal;

import java.util.EnumSet;

public interface EnumSetListener extends SignalListener {
    void onEnumSetChanged(EnumSet<?> newEnumSet);
}
