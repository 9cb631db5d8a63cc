/*
 * Lets the user pick, create, rename and delete device groups shown as pages of a ViewPager2 with
 * a circle indicator. initView builds the pager and adapter, then initData loads the groups held
 * by the application, fills the adapter and jumps to the stored page. Server calls through
 * UserApiUnit show a progress dialog under one shared tag and dismiss it on both success and
 * failure, and only success changes the adapter. Picking a group saves its index under a
 * per-account preference key and closes the activity after a timed dialog.
 */
package net.jalvinex.wansviewplus.main.device.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.customview.viewpagerindicator.CirclePage2Indicator
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.util.PreferenceStore
import net.jalvinex.wansviewplus.support.core.api.ApiCallback
import net.jalvinex.wansviewplus.support.customview.dialog.DialogManager
import net.jalvinex.wansviewplus.support.customview.dialog.NameEditDialog
import net.jalvinex.wansviewplus.util.ToastUtil

class DeviceGroupSelectActivity : BaseTittleActivity() {
    lateinit var userApiUnit: UserApiUnit
    /**
     * Loaded once in initData; the item callbacks index into it and the add limit checks its size.
     */
    lateinit var groupList: List<GroupInfoData>
    lateinit var groupAdapter: DeviceGroupAdapter
    /**
     * Every progress dialog here is shown and dismissed under this tag.
     */
    private val requestTag = "group"
    lateinit var viewPager: ViewPager2
    lateinit var circleIndicator: CirclePage2Indicator

    override fun getLayoutId(): Int = R.layout.X

    override fun hasTittle(): Boolean = true

    override fun enableSwipeBack(): Boolean {
        return  false
    }
    fun applyEdgeToEdgeInsets() {
        EdgeToEdgeInsets.apply(this, contentView)
    }

    override fun initData() {
        super.initData()
        userApiUnit = UserApiUnit(this)
        groupList = getGroupsFromApp()
        groupAdapter.setData(groupList)
        // The key embeds the current account, so each account keeps its own index; it falls back
        // to 0 when nothing is stored.
        val position = PreferenceStore.getInstance(this, "ACCOUNT").get(String.format("DEVICE_QUALITY_SELECT_POSITION_%1\$s", AccountManager.getCurrentAccount()),0) as Int
        // A stale index is ignored: with 3 stored and only 2 groups, the pager stays on its first
        // page.
        if (position < groupList.size){
            viewPager.setCurrentItem(position,true)
        }
    }

    override fun initView() {
        super.initView()
        applyEdgeToEdgeInsets()
        toolbar.setLeftImg(R.drawable.D)
        toolbar.setRightImg(R.drawable.t)
        toolbar.setTittle(getString(R.string.d7))
        viewPager = findViewById(R.id.yC)
        (viewPager.getChildAt(0) as RecyclerView).apply {
            val padding = resources.getDimensionPixelOffset(R.dimen.n)
            setPadding(padding, 5, padding, 5)
            clipToPadding = false
        }
        // groupAdapter is lateinit and initData fills it, so initView must run before initData.
        groupAdapter = DeviceGroupAdapter(this)
        viewPager.adapter = groupAdapter
        groupAdapter.setOnItemCallback(object :DeviceGroupAdapter.OnItemCallback{
            override fun onRename(pos: Int) {
                showGroupInfo(groupList[pos])
            }

            override fun onDelete(pos: Int) {
                // An empty list skips the delete request.
                if (groupList.size > 0){
                    deleteGroup(groupList[pos])
                }
            }

            override fun onItemClick(pos: Int) {
                saveSelectedPosition(pos)
            }

        })
        // This limit equals the cap of 8 groups checked in onClickView, so up to that many pages
        // stay built.
        viewPager.offscreenPageLimit = 8
        circleIndicator = findViewById(R.id.T4)
        circleIndicator.setViewPager(viewPager)
        viewPager.setPageTransformer(PagerTransformer())
    }

    override fun onClickView(v: View?) {
        super.onClickView(v)
        if (v?.id == R.id.B6) {
            // At 8 groups a toast is shown and no name dialog opens.
            if (groupList.size == 8) {
                ToastUtil.showShortToast(getString(R.string.Y6))
                return
            }
            showNameDialog()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Insets are applied again on resume and when focus returns.
        applyEdgeToEdgeInsets()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyEdgeToEdgeInsets()
        }
    }

    fun showNameDialog() {
        // The dialog opens blank; a confirmed name creates the group and then closes the dialog.
        val inputDialog = NameEditDialog(this, "")
        inputDialog.setOnNameConfirmListener { text -> onNameEntered(this, inputDialog, text) }
        inputDialog.show()
    }

    private fun onNameEntered(
        activity: DeviceGroupSelectActivity,
        inputDialog: NameEditDialog,
        text: String
    ) {
        activity.createGroup(text)
        inputDialog.dismiss()
    }

    fun saveSelectedPosition(pos: Int) {
        // The same key format that initData reads, so the choice comes back as the start page next
        // time.
        PreferenceStore.getInstance(this, "ACCOUNT").put(String.format("DEVICE_QUALITY_SELECT_POSITION_%1\$s", AccountManager.getCurrentAccount()), pos)
        // The activity closes once the timed dialog is done
        DialogManager.getInstance().showDialog(requestTag, this, "", { _, _ ->
            onDialogCancelled(this)
        }, 1000)
    }

    /**
     * Reached only from the timed dialog's callback in saveSelectedPosition.
     */
    private fun onDialogCancelled(activity: DeviceGroupSelectActivity) {
        activity.finish()
    }

    fun createGroup(name: String) {
        // Built locally before the request; its groupid is filled from the server result in
        // onGroupCreated.
        val group = GroupInfoData().apply { this.name = name }
        DialogManager.getInstance().show(requestTag, this)
        userApiUnit.addGroup(name, object : ApiCallback<String?> {
            override fun onSuccess(result: String?) = onGroupCreated(this@DeviceGroupSelectActivity, group, result)

            override fun onFail(code: Int, message: String?) {
                // On failure the dialog closes and nothing is added.
                DialogManager.getInstance().dismiss(requestTag, 1)
            }
        })
    }

    private fun onGroupCreated(activity: DeviceGroupSelectActivity, group: GroupInfoData, groupId: String?) {
        DialogManager.getInstance().dismiss(activity.requestTag, 1)
        val newGroup = group
        newGroup.groupid = groupId
        // showGroupInfo adds the group to the adapter unless groupList already contains it.
        activity.showGroupInfo(newGroup)
        // The target page comes from groupList's size, not from the adapter's item count.
        viewPager.setCurrentItem(activity.groupList.size - 1, true)
    }

    // A group already in the list is updated on the server, a new one is added to the pager
    fun showGroupInfo(group: GroupInfoData) {
        // Rename passes an item taken from groupList and so takes the update branch, while a group
        // built in createGroup takes the add branch.
        if (groupList.contains(group)) {
            updateGroup(group)
            return
        }
        groupAdapter.addDate(group)
    }

    fun deleteGroup(group: GroupInfoData) {
        DialogManager.getInstance().show(requestTag, this)
        userApiUnit.deleteGroup(group.groupid, object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) {
                // The group leaves the adapter only after the server confirms; on failure it
                // stays.
                groupAdapter.removeDate(group)
                DialogManager.getInstance().dismiss(requestTag, 1)
            }

            override fun onFail(code: Int, message: String?) {
                DialogManager.getInstance().dismiss(requestTag, 1)
            }
        })
    }

    fun updateGroup(group: GroupInfoData) {
        DialogManager.getInstance().show(requestTag, this)
        // The group's current name and id are sent, and the adapter changes only in
        // onGroupUpdated.
        userApiUnit.updateGroup(group.name, group.groupid, object : ApiCallback<Any?> {
            override fun onSuccess(result: Any?) = onGroupUpdated(this@DeviceGroupSelectActivity, group)

            override fun onFail(code: Int, message: String?) {
                DialogManager.getInstance().dismiss(requestTag, 1)
            }
        })
    }

    private fun onGroupUpdated(activity: DeviceGroupSelectActivity, group: GroupInfoData) {
        DialogManager.getInstance().dismiss(activity.requestTag, 1)
        val updatedGroup = group
        activity.groupAdapter.updateDate(updatedGroup)
    }

    fun getGroupsFromApp(): List<GroupInfoData> {
        // A null list from the application becomes an empty one, so size checks and indexing never
        // meet null.
        return if (MainApplication.getInstance().getGroupInfoList() == null) ArrayList() else MainApplication.getInstance().getGroupInfoList()
    }
}
