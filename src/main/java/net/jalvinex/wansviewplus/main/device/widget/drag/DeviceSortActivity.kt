/*
 * Lets the user reorder cameras by dragging and saves the new order to the server. initView turns
 * the comma-separated id list in the "sort" extra into cameras from the app's device cache. It
 * hands them to the adapter that both the list and the DragSortCallback use. The confirm button
 * calls submitSort, which joins the adapter's current order back into a comma-separated string and
 * sends it through UserApiUnit. On success, the same string is returned to the caller under "sort"
 * with RESULT_OK.
 */
package net.jalvinex.wansviewplus.main.device.widget.drag

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.util.ToastUtil

class DeviceSortActivity : BaseTittleActivity() {

    lateinit var sortAdapter: DeviceSortAdapter
    lateinit var touchCallback: DragSortCallback

    override fun getLayoutId(): Int {
        return R.layout.e0
    }

    override fun hasTittle(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        val sort = intent.getStringExtra("sort")
        // A missing extra gives an empty list; "A,B" gives ["A", "B"], kept in that order.
        val sortArray = if (sort == null) emptyList() else (sort.split(","))
        val cameras = ArrayList<Camera?>(sortArray.size)
        sortArray.forEach {
            // An id absent from the cache adds null, so the list can hold nulls at that position.
            cameras.add(MainApplication.getInstance().deviceCache[it])
        }
        val recyclerView: RecyclerView = findViewById(R.id.Yp)
        recyclerView.layoutManager = LinearLayoutManager(this)
        sortAdapter = DeviceSortAdapter(this)
        // The callback gets the same adapter the RecyclerView shows, so drags act on the data that
        // submitSort later reads.
        touchCallback = DragSortCallback(sortAdapter)
        val touchHelper = ItemTouchHelper(touchCallback)
        touchHelper.attachToRecyclerView(recyclerView)
        recyclerView.adapter = sortAdapter
        sortAdapter.setData(cameras)
        findViewById<View>(R.id.Mf).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.Nf).setOnClickListener {
            submitSort()
        }
    }

    private fun submitSort() {
        val cameras = sortAdapter.getData()
        val sortIds = StringBuilder()
        cameras.forEach {
            // Entries without a deviceId are skipped, so ids A, empty, B build "A,B,".
            if (TextUtils.isEmpty(it.deviceId)) {
                return@forEach
            }
            sortIds.append(it.deviceId)
            sortIds.append(",")
        }
        // The dialog key "sort" must match the dismiss calls in both callbacks, or the dialog
        // stays up.
        DialogManager.getInstance().show("sort", this)
        val userApiUnit = UserApiUnit(this)
        // Drops only the trailing comma: "A,B," becomes "A,B", and an empty builder stays empty.
        val sortIdText = sortIds.toString().removeSuffix(",")
        userApiUnit.updateDeviceSort(sortIdText, object : ApiCallback<Any> {
            override fun onSuccess(data: Any?) {
                DialogManager.getInstance().dismiss("sort", 0)
                val resultIntent = Intent()
                resultIntent.putExtra("sort", sortIdText)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }

            // On failure the screen stays open with the user's order, so confirm can be pressed
            // again.
            override fun onFail(errorCode: Int, errorMsg: String) {
                ToastUtil.showShortToast(errorMsg)
                DialogManager.getInstance().dismiss("sort", 0)
            }
        })
    }

}
