package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdCategory(
    val scientificName: String,
    val commonNames: Map<String, String>? = null,
) : Serializable {

    // Tries the full language tag, then its part before '_', then English, then the scientific name.
    fun getCommonName(lang: String?): String {
        val names = commonNames ?: return scientificName
        // A null or empty lang skips regional lookup and goes straight to English.
        val code = lang?.takeIf { it.isNotEmpty() } ?: return names["en"]?.takeIf { it.isNotEmpty() } ?: scientificName
        names[code]?.takeIf { it.isNotEmpty() }?.let { return it }
        // "zh_TW" also tries "zh"; a code without '_' is unchanged and skipped.
        val short = code.substringBeforeLast('_')
        if (short != code) names[short]?.takeIf { it.isNotEmpty() }?.let { return it }
        return names["en"]?.takeIf { it.isNotEmpty() } ?: scientificName
    }
}
