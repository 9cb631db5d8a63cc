/*
 * Holds one country's code, names, locale, continent and selection state.
 */
package net.jalvinex.wansviewplus.support.core.bean

import java.io.Serializable

class CountryCodesBean(
    val code: String,
    val zht: String,
    val en: String,
    val zhs: String,
    val locale: String,
    val continent: String?,
    var isSelected: Boolean
) : Serializable {

    /**
     * Zero-pads the code to four characters: "1" gives "0001" and "86" gives "0086"; codes of four
     * or more characters stay as they are.
     */
    val formatCode: String
        get() {
            return when (code.length) {
                1 -> "000$code"
                2 -> "00$code"
                3 -> "0$code"
                else -> code
            }
        }

    val countryName: String
        get() = en
}
