/*
 * Marks the VVV card pass kind; it adds nothing to PassMeta.
 */
package com.zalririx.sdk.api.domains.pass

interface VvvCardPassMeta : PassMeta
