package com.zalririx.sdk.internal;

import java.util.Set;

/**
 * Returns a raw Set, so callers must cast each element themselves.
 */
public interface ElementSource {
    Set getElements();
}
