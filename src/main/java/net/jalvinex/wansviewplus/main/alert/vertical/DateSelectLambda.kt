package net.jalvinex.wansviewplus.main.alert.vertical

/**
 * Null passes through as null; no fallback date is chosen.
 */
class DateSelectLambda {
    /**
     * Returns the selected date; the flag is ignored.
     */
    suspend fun date(flag: Int, selectDate: String?): String? {
        return selectDate
    }
}
