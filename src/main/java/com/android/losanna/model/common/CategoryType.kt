/*
 * Three category constants, each paired with the string code that Category stores.
 */
package com.android.losanna.model.common

enum class CategoryType(val value: String) {
    Adult(value = "ADULT"),
    Junior(value = "JUNIOR"),
    Senior(value = "SENIOR")
}
