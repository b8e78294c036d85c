/*
 * Stateless VvvCardPassMeta variant with no fields; its serial name vvvCard alone identifies it
 * when serialized.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("vvvCard")
internal object VvvCardPassMetaRest : VvvCardPassMeta
