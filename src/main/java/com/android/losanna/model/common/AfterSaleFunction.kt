/*
 * Parcelable record where every field is nullable and defaults to null.
 */
package com.android.losanna.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class AfterSaleFunction(
    val amountCHF: @RawValue Any? = null,
    val links: List<@RawValue Any?>? = null,
    val name: String? = null,
    val performedByNOVA: Boolean? = null,
    val refundReason: @RawValue Any? = null,
    val techId: Int? = null,
    val type: ClassCodeType? = null,
    val version: Int? = null
): Parcelable
