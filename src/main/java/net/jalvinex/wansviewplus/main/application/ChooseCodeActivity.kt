/*
 * Base activity for screens that need a country code. openCountryCodePicker starts
 * CountryCodeActivity through launcher, and the result callback builds selectedCountry from the
 * returned extras and then calls the subclass's onCountrySelected. loadDefaultCountry presets
 * selectedCountry from the app's locale code without calling that hook.
 */
package net.jalvinex.wansviewplus.main.application

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity
import net.jalvinex.wansviewplus.support.utils.file.FileUtil

abstract class ChooseCodeActivity : BaseTittleActivity() {

    var selectedCountry: CountryCodesBean? = null

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the result API requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val currentName = it.getStringExtra("currentName")
                    val currentCode = it.getStringExtra("currentCode")
                    val locale = it.getStringExtra("locale")
                    val continent = it.getStringExtra("continent")
                    // The selection is kept only when all four extras are present; otherwise the
                    // result is dropped without calling onCountrySelected.
                    if (currentCode != null && currentName != null && locale != null && continent != null) {
                        selectedCountry = CountryCodesBean(currentCode, "", currentName, "", locale, continent, false)
                        onCountrySelected()
                    }
                }
            }
        }

    abstract fun onCountrySelected()

    fun openCountryCodePicker(currentCode: String, isRegistered: Boolean) {
        val intent = Intent(this, CountryCodeActivity::class.java).apply {
            putExtra("currentCode", currentCode)
            putExtra("isRegistered", isRegistered)
        }
        launcher.launch(intent)
    }

    fun loadDefaultCountry() {
        val countryList = (FileUtil.getCountryCodes(MainApplication.getInstance())?.clone() as ArrayList<CountryCodesBean>)
        val calc = MainApplication.getInstance().getLocaleCode()
        // The loop never breaks, so the last entry whose locale matches wins. When nothing
        // matches, selectedCountry keeps its previous value.
        countryList.forEach {
            if (it.locale.lowercase() == calc.lowercase()) {
                selectedCountry = CountryCodesBean(it.code, "", it.en, "", it.locale, it.continent, false)
            }
        }
    }
}
