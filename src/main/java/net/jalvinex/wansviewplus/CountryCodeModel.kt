/*
 * Supplies the country code list with the entry matching selectedCode marked as selected. The list
 * goes out through countryCodesLiveData and the loading state through the inherited liveData. A
 * list already cached on the application is reused on the calling thread. Otherwise an AsyncTask
 * reads the list from a file in the background and marks it on the main thread.
 */
package net.jalvinex.wansviewplus

import android.os.AsyncTask
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import net.jalvinex.base.state.ViewState
import net.jalvinex.base.viewmodel.BaseViewModel
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean

class CountryCodeModel : BaseViewModel() {

    val countryCodesLiveData = MutableLiveData<List<CountryCodesBean>?>()
    /**
     * Holds the last published list, and is null while a file load runs.
     */
    var countryCodes: List<CountryCodesBean>? = null


    fun loadCountryCodes(selectedCode: String?) {
        val codeLists = MainApplication.getInstance().countryCodes
        // Setting value on this path needs the main thread, as LiveData requires.
        if (codeLists != null && codeLists.size > 0) {
            mutableLiveData.value = ViewState.Loading(true)
            codeLists.forEach {
                // TextUtils.equals treats two nulls as equal, so a null selectedCode selects only
                // entries whose code is null.
                it.isSelected = TextUtils.equals(selectedCode, it.code)
            }
            mutableLiveData.value = ViewState.Loading(false)
            this.countryCodesLiveData.postValue(codeLists)
            countryCodes = codeLists
            return
        } else {
            val loader = CountryCodeLoader(selectedCode)
            loader.execute()
        }
    }

    inner class CountryCodeLoader(private val selectedCode: String?) : AsyncTask<Void, Void, List<CountryCodesBean>>() {
        override fun doInBackground(vararg params: Void?): List<CountryCodesBean> {
            return FileUtil.getCountryCodes(MainApplication.getInstance())
        }

        override fun onPreExecute() {
            super.onPreExecute()
            mutableLiveData.value = ViewState.Loading(true)
            // Clears the old list first, so observers see null until the file load ends.
            countryCodesLiveData.postValue(null)
            countryCodes = null
        }

        override fun onPostExecute(t: List<CountryCodesBean>) {
            super.onPostExecute(t)
            t.forEach {
                it.isSelected = TextUtils.equals(selectedCode, it.code)
            }
            mutableLiveData.value = ViewState.Loading(false)
            countryCodesLiveData.postValue(t)
            countryCodes = t
        }
    }

}
