/*
 * Holds a list of Int ranges, built from a list of breakpoints and exposed as a List whose
 * contents are padded so the first range starts at Int.MIN_VALUE and the last ends at
 * Int.MAX_VALUE. create turns breakpoints into ranges, fromJson parses the breakpoints first, and
 * toJson turns the unpadded ranges back into breakpoints.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings

import com.zalrobex.weplansdk.DbmRangeDefaults
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import unnamed.DbmRange

internal class DbmRanges(
    private val originalRanges: List<DbmRange> = listOf()
) : List<DbmRange> by originalRanges.let({ value ->
    // Distinct ranges, padded at both ends so that they cover the whole Int range
    val set = value.associateWith { it }.values.toMutableList()

    if (value.isNotEmpty()) {
        val min = value.minOf { it.start }

        // Checking against Int.MIN_VALUE first keeps min - 1 from underflowing.
        if (min > Int.MIN_VALUE) {
            set.add(0, DbmRange(Int.MIN_VALUE, min - 1))
        }

        val max = value.maxOf { it.end }

        if (max < Int.MAX_VALUE) {
            set.add(DbmRange(max + 1, Int.MAX_VALUE))
        }
    } else {
        // With no input ranges the list holds only the default range.
        set.add(DbmRangeDefaults.defaultRange())
    }

    set
}) {

    companion object {
        private val gson = GsonBuilder().create()
        private val listType = object : TypeToken<List<Int>>() {}.type

        /**
         * Each breakpoint starts a range ending one below the next, but the last pair includes its
         * end. Example: [-110, -100, -90] gives (-110, -101) and (-100, -90), and padding then
         * adds (MIN, -111) and (-89, MAX).
         */
        fun create(rangeElements: List<Int>): DbmRanges {
            val ranges = rangeElements
                .mapIndexed { index, value ->
                    val nextRangeIndex = index + 1
                    if (nextRangeIndex >= rangeElements.size) {
                        return@mapIndexed null
                    }
                    val previousValue = if (nextRangeIndex == rangeElements.size - 1) {
                        rangeElements[nextRangeIndex] // End value
                    } else {
                        rangeElements[nextRangeIndex] - 1 // Next value - 1
                    }

                    DbmRange(value, previousValue)
                }
                .filterNotNull()
                .toMutableList()

            // A single breakpoint e forms no pair, so it splits the Int range into (MIN, e - 1)
            // and (e, MAX). An empty list gives no ranges and falls back to the default.
            if (ranges.isEmpty() && rangeElements.size == 1) {
                val element = rangeElements.firstOrNull()

                element?.let {
                    if (it > Int.MIN_VALUE) {
                        ranges.add(DbmRange(Int.MIN_VALUE, it - 1))
                    }

                    if (it < Int.MAX_VALUE) {
                        ranges.add(DbmRange(it, Int.MAX_VALUE))
                    }
                }
            }

            return DbmRanges(ranges)
        }

        fun fromJson(json: String): DbmRanges {
            if (json.isEmpty()) {
                return DbmRanges()
            }

            // Duplicate values are dropped, keeping first-occurrence order, before ranges are
            // built.
            val map = gson.fromJson<List<Int>>(json, listType)
                .associateWith { it }

            return create(map.values.toList())
        }
    }

    override fun toString(): String = toList().toString()

    fun toJson(): String {
        // Works on the unpadded ranges, so the output is each start plus the largest end; for the
        // example above it gives back [-110, -100, -90].
        val ranges = originalRanges
            .map { it.start }
            .toMutableList()

        originalRanges.maxOfOrNull { it.end }
            ?.let {
                ranges.add(it)
            }

        return gson.toJson(ranges.toList(), listType)
    }
}
