package com.zalririx.sdk.internal

/** The user HTTP adapter ([UserApi], which holds the payment calls too) under its module name. */
typealias UserRemote = UserApi

/** The payment-profile HTTP adapter ([PaymentApi]) under the name its users give it. */
typealias UserService = PaymentApi

/** A payment profile tag as sent to the server: its plain string value. */
typealias PaymentProfileTag = String

/** The companion HTTP client ([CompanionApi]) as the companion manager names it. */
typealias RemoteDataSource = CompanionApi

/** The in-memory companion store ([CompanionRepository]) as the companion manager names it. */
internal typealias LocalDataSource = CompanionRepository
