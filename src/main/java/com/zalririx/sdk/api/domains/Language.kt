package com.zalririx.sdk.api.domains

import java.util.Locale

class Language private constructor(val languageTag: String) {
    companion object {
        /**
         * Creates a Language instance from an IETF language tag.
         *
         * @param ietfLanguageTag The IETF language tag to create the Language instance from.
         * @return A Language instance holding the language subtag of the given IETF language tag.
         * @throws IllegalArgumentException if the IETF language tag is empty, too long, or invalid.
         */
        @JvmStatic
        fun of(ietfLanguageTag: String): Language {
            // Input is capped at 35 characters before parsing, and empty input is rejected up
            // front.
            if (ietfLanguageTag.isEmpty() || ietfLanguageTag.length > 35)
                throw IllegalArgumentException("Invalid IETF language tag found: '$ietfLanguageTag'. Empty or too long.")

            // Only the primary language subtag is kept, e.g. "de-CH" gives "de".
            val languageOnlyTag = Locale.forLanguageTag(ietfLanguageTag).language

            // forLanguageTag can return an empty language for ill-formed input instead of
            // throwing, so it is rejected here.
            if (languageOnlyTag.isEmpty())
                throw IllegalArgumentException("Invalid IETF language tag found: $ietfLanguageTag")

            return Language(languageOnlyTag)
        }
    }
}
