package net.jalvinex.wansviewplus.main.mine

import android.text.method.ReplacementTransformationMethod

/** Shows an ICCID's letters in upper case, as printed on the SIM card, while the text keeps what was typed. */
class IccidTransformationMethod : ReplacementTransformationMethod() {
    private val lower = CharArray(26) { 'a' + it }
    private val upper = CharArray(26) { 'A' + it }

    override fun getOriginal(): CharArray = lower

    override fun getReplacement(): CharArray = upper
}
