package com.zalririx.sdk.internal;

import java.util.EnumSet;

public interface EnumSetProvider {
    /**
     * Wildcard type: callers must know which enum the set holds.
     */
    EnumSet<?> provideEnumSet();
}
