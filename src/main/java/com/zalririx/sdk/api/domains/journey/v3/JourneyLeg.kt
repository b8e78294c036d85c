package com.zalririx.sdk.api.domains.journey.v3

/**
 * A part of a journey: a JourneyPTLeg on public transport or a JourneyNonPTLeg.
 */
interface JourneyLeg
