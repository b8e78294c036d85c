/*
 * Marker interface with no members; createOfferRequest chooses its branch by which implementation
 * it receives.
 */
package com.android.losanna.model.offers

interface OfferSearchCriteria
