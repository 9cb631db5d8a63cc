/*
 * Shows a searchable list of country codes and returns the picked one to the caller as an activity
 * result. initData loads the codes through the view model, creates the RecyclerView adapter and
 * sets the search icon. initListener dereferences the lateinit adapter, so initData must run
 * before it. Each edit of the search field cancels any running FilterTask and starts a new one,
 * which posts its matches to the view model's countryCodesLiveData. The bindCountryCodes binding
 * adapter hands a list to the adapter, dropping the CN entry when the shared isRegistered flag is
 * set.
 */
package net.jalvinex.wansviewplus.main.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.jvm.JvmStatic
import net.jalvinex.base.activity.BaseVMActivity
import net.jalvinex.universal.R
import net.jalvinex.wansviewplus.CountryCodeModel
import net.jalvinex.wansviewplus.databinding.ActivityCountryCodeBinding
import net.jalvinex.wansviewplus.main.account.adapter.CountryCodeAdapter
import net.jalvinex.wansviewplus.support.core.bean.CountryCodesBean
import net.jalvinex.wansviewplus.util.DensityUtils

class CountryCodeActivity : BaseVMActivity<ActivityCountryCodeBinding, CountryCodeModel>() {
    private lateinit var countryCodeAdapter: CountryCodeAdapter
    private var searchIcon: Drawable? = null
    private var clearIcon: Drawable? = null
    /**
     * The last filter started, kept so the next edit can stop it before a new one begins.
     */
    private var searchTask: FilterTask? = null

    /**
     * Switches the trailing drawable depending on whether the text is empty. It starts a filter
     * only when the view model already holds a non-empty code list; otherwise no filtering
     * happens.
     */
    val textWatcher: TextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable) {
            super.afterTextChanged(s)
            if (TextUtils.isEmpty(s.toString())) {
                binding.searchEditText.setCompoundDrawablesRelative(searchIcon, null, null, null)
            } else {
                binding.searchEditText.setCompoundDrawablesRelative(
                    searchIcon, null,
                    clearIcon, null)
            }
            val codes = viewModel.countryCodes
            if (codes?.isNotEmpty()==true) {
                var task: FilterTask? = searchTask
                task?.let {
                    // Clearing the flag makes the old task return null if its background step has
                    // not begun, and keeps it from posting its result.
                    it?.setActive(false)
                    it.cancel(true)
                }
                task = FilterTask(s.toString())
                searchTask = task
                task?.execute(codes)
            }
        }
    }

    override fun initListener() {
        // Emptying the field fires the watcher, whose empty key restores the full list.
        binding.cancelSearchText.setOnClickListener {
            binding.searchEditText.setText("")
        }
        countryCodeAdapter.listener = object : CountryCodeAdapter.OnItemClickListener {
            // The chosen name goes back under "currentName" and the code under the same key launch
            // uses for the current code, then the screen closes.
            override fun onItemClick(position: Int, countryCode: CountryCodesBean) {
                val intent = Intent()
                intent.putExtra("currentName", countryCode.countryName)
                intent.putExtra(KEY_CURRENT_CODE, countryCode.code)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.searchEditText.clearFocus()
    }

    override fun getViewModelClass(): Class<CountryCodeModel> {
        return CountryCodeModel::class.java
    }

    override fun initData() {
        binding.setActivity(this)
        binding.setModel(viewModel)
        if (intent != null) {
            // The caller's current code may be null here and is passed on as is.
            viewModel.loadCountryCodes(intent.getStringExtra(KEY_CURRENT_CODE))
            // This lives in the companion object, so every instance shares it and bindCountryCodes
            // reads it.
            isRegistered = intent.getBooleanExtra(KEY_IS_REGISTERED, false)
        }
        countryCodeAdapter = CountryCodeAdapter(this)
        binding.countryCodeList.adapter = countryCodeAdapter
        binding.countryCodeList.layoutManager = LinearLayoutManager(this)
        searchIcon = ContextCompat.getDrawable(this, R.mipmap.icon_search)
        // setCompoundDrawablesRelative draws only drawables with bounds set, so the icon gets a
        // 24dp square.
        searchIcon?.setBounds(
            0, 0, DensityUtils.dp2px(
                this,
                24
            ), DensityUtils.dp2px(
                this,
                24
            )
        )
        binding.searchEditText.setCompoundDrawablesRelative(searchIcon, null, null, null)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_country_code
    }

    /**
     * Filters the given list in the background by a case-insensitive substring match on each
     * entry's en name.
     */
    private inner class FilterTask(private var searchKey: String) :
        AsyncTask<List<CountryCodesBean?>?, Void?, List<CountryCodesBean>?>() {
        private var active = true
        fun setActive(active: Boolean) {
            this.active = active
        }

        override fun doInBackground(vararg params: List<CountryCodesBean?>?): List<CountryCodesBean>? {
            // A task stopped before it ran skips the work.
            if (!active) {
                return null
            }
            return if (!TextUtils.isEmpty(searchKey)) {
                // LinkedHashSet keeps the list order and drops any entry equal to one already
                // added.
                val result: LinkedHashSet<CountryCodesBean> =
                    LinkedHashSet<CountryCodesBean>()
                // The key is normalised the same way as each name, with Locale.ROOT lower-casing
                // and edge characters up to space trimmed. For example, " Ch " becomes "ch" and
                // matches the names "China" and "Chile".
                searchKey = searchKey.lowercase(Locale.ROOT).trim { it <= ' ' }
                for (i in params[0]?.indices!!) {
                    val name = params[0]?.get(i)?.en?.lowercase(Locale.ROOT)?.trim { it <= ' ' }
                    // Entries with a null or blank en name never match.
                    if (!TextUtils.isEmpty(name) && name?.contains(searchKey) == true
                    ) {
                        result.add(params[0]?.get(i)!!)
                    }
                }
                ArrayList(result)
            } else {
                // An empty key yields the full, unfiltered list from the view model.
                viewModel.countryCodes
            }
        }

        override fun onPostExecute(result: List<CountryCodesBean>?) {
            super.onPostExecute(result)
            if (active) {
                viewModel.countryCodesLiveData.postValue(result)
            }
        }
    }

    abstract class SimpleTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    companion object {
        private const val KEY_IS_REGISTERED = "isRegistered"
        private const val KEY_CURRENT_CODE = "currentCode"
        private var isRegistered: Boolean = false

        /**
         * Starts the picker with request code 1. Its result carries the extras set in onItemClick.
         */
        fun launch(activity: Activity,currentCode: String?, isRegistered: Boolean) {
            val intent = Intent(activity, CountryCodeActivity::class.java)
            intent.putExtra(KEY_CURRENT_CODE, currentCode)
            intent.putExtra(KEY_IS_REGISTERED, isRegistered)
            activity.startActivityForResult(intent, 1)
        }

        @BindingAdapter("countryCodes")
        @JvmStatic
        fun bindCountryCodes(recyclerView: RecyclerView, list: List<CountryCodesBean>?) {
            // A null list leaves the adapter unchanged. For example, with isRegistered true, a
            // list of CN, US and GB becomes US and GB.
            list?.let {
                // The CN entry is left out when isRegistered is set
                val countryCodesBeans = it.filter { bean -> !(bean.locale == "CN" && isRegistered) }
                (recyclerView.adapter as CountryCodeAdapter).setItems(countryCodesBeans.toMutableList())
            }
        }
    }
}
