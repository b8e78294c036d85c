/*
 * Marks the half-fare pass kind; it adds nothing to PassMeta.
 */
package com.zalririx.sdk.api.domains.pass

interface HalfFarePassMeta : PassMeta
