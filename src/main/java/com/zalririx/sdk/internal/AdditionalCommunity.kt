package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.tracking.domain.CommunityId

/** One of the user's additional communities, as listed in the user details. */
typealias AdditionalCommunity = CommunityId
