/*
 * Pairs each reduction's code string, as stored in Reduction.code, with its French display label.
 */
package com.android.losanna.model.common

enum class ReductionType(
    val value: String,
    val text: String
) {
    HalfFare("HALF_FARE", "Abonnement demi-tarif (1/2)"),
    SubscriptionAG1("GA_1CL", "Abonnement général 1e classe (AG)"),
    SubscriptionAG2("GA_2CL", "Abonnement général 2e classe (AG)"),
    NoReduction("NO_REDUCTION", "Pas d'abonnement")
}
