/*
 * Pass info for a half-fare card; it adds nothing to PassInfo.
 */
package com.zalririx.sdk.api.domains.pass

interface HalfFarePassInfo : PassInfo
