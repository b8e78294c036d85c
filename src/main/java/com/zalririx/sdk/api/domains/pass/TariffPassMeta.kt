/*
 * Marks the tariff pass kind; it adds nothing to PassMeta.
 */
package com.zalririx.sdk.api.domains.pass

interface TariffPassMeta : PassMeta
