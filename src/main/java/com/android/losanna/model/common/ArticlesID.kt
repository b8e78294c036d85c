/*
 * Maps four named articles to fixed integer ids, read through id.
 */
package com.android.losanna.model.common

enum class ArticlesID(val id: Int) {
    MOBILIS(id = 10255102),
    DAILY(id = 10524703),
    OTHER(id = 10526802),
    OTHER_2(id = 10318402);
}
