package com.zalririx.sdk.internal;

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest;

public final class CompatibilitySerializer extends EnumSerializer {
    public static final CompatibilitySerializer INSTANCE = new CompatibilitySerializer();

    private CompatibilitySerializer() {
        // Passes every CompatibilityRest constant, with UNKNOWN as the fallback constant.
        super(CompatibilityRest.values(), CompatibilityRest.UNKNOWN);
    }
}
