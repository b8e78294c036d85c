package com.zalririx.sdk.api.domains.pass

/**
 * The kind of pass a tariff stands for, with what the user must give to register it.
 */
interface PassMeta
