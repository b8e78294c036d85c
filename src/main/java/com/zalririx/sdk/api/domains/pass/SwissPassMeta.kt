/*
 * Marks the SwissPass pass kind; it adds nothing to PassMeta.
 */
package com.zalririx.sdk.api.domains.pass

interface SwissPassMeta : PassMeta
