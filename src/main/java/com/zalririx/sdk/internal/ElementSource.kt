package com.zalririx.sdk.internal

/**
 * A journey state that carries a set of reasons.
 */
interface ElementSource<T> {
    val elements: Set<T>
}
