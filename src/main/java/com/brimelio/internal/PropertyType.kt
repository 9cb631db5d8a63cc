/*
 * Maps type strings to property kinds, resolving every string other than "cohort" or "flag" to
 * PERSON.
 */
package com.brimelio.internal

internal enum class PropertyType {
    COHORT,
    FLAG,
    PERSON,
    ;

    companion object {
        // Unknown values fall back to PERSON
        internal fun fromString(type: String): PropertyType =
            when (type) {
                "cohort" -> COHORT
                "flag" -> FLAG
                "person" -> PERSON
                else -> PERSON
            }

        /**
         * Null input yields null; any non-null string resolves to a constant.
         */
        internal fun fromStringOrNull(type: String?): PropertyType? = type?.let { fromString(it) }
    }
}
