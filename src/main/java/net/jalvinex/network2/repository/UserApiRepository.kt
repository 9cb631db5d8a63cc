/*
 * Builds JSON request bodies for account, sign-in, binding, sharing, group, profile and pinning
 * endpoints, and turns each one into a NetworkCall through the inherited postCall and postVoidCall
 * helpers. Each public method puts its arguments into a JSONObject, mostly through jsonOf and
 * putAgent or one of the private builders at the bottom, then posts it to a path taken from
 * ApiPaths. Typed calls name their result bean, while void calls give NetworkCall<Any>. Callers
 * get the call object back; only the callback overloads call enqueue, and the Flow variants
 * convert it with asFlow.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.bean.AccountNodeBean
import net.jalvinex.wansviewplus.support.core.bean.BindStatusBean
import net.jalvinex.network2.model.bean.ChallengeBean
import net.jalvinex.wansviewplus.support.core.bean.CheckEmailBean
import net.jalvinex.network2.model.bean.EiotAccount
import net.jalvinex.wansviewplus.support.core.bean.PreBindBean
import net.jalvinex.network2.model.bean.ShareBean
import net.jalvinex.network2.model.bean.SharePermission
import net.jalvinex.network2.model.bean.ShareResultBean
import net.jalvinex.wansviewplus.support.core.bean.ShareSubmitBean
import net.jalvinex.wansviewplus.support.core.bean.ShareTokenBean
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.network2.model.request.AccountNodeQueryRequest
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.model.request.ChangePasswordRequest
import net.jalvinex.network2.model.request.FastSigninRequest
import net.jalvinex.network2.model.request.ReqBindRequest
import net.jalvinex.network2.model.request.ResetPasswordRequest
import net.jalvinex.network2.model.request.ShareEntryRequest
import net.jalvinex.network2.model.request.SigninRequest
import net.jalvinex.network2.model.request.SignupRequest
import net.jalvinex.network2.model.request.TokenAgentRequest
import org.json.JSONArray
import org.json.JSONObject
import net.jalvinex.network2.api.ApiPaths

/**
 * 用户/账号/设备/分享等领域请求集合。
 */
class UserApiRepository : BaseNetworkRepository() {

    /**
     * One slot of a group as groupSync sends it; each entry becomes an object {"slot": slot,
     * "did": deviceId} in the request's dids array, in list order.
     */
    data class GroupSlotEntry(val slot: Int, val deviceId: String)

    /* --- 账号激活 / 节点 --- */

    @JvmOverloads
    fun accountActive(username: String, verifyCode: String, vendor: String? = null) =
        postVoidCall(
            ApiPaths.accountActive(),
            jsonOf("username" to username, "verifyCode" to verifyCode, "vendor" to vendor)
        )

    /**
     * The body comes from accountNodeData, which adds the username, region codes, action, ally
     * credentials and agent fields.
     */
    fun accountNodeQuery(req: AccountNodeQueryRequest): NetworkCall<AccountNodeBean> =
        postCall(ApiPaths.accountNodeQuery(), accountNodeData(req))

    /**
     * The fast variant sends no username or agent; the ally credentials go inside a nested ext
     * object instead of at the top level.
     */
    fun accountNodeQueryFast(
        accountType: String,
        crCode: String?,
        ctCode: String?,
        allyName: String,
        allyToken: String
    ): NetworkCall<AccountNodeBean> {
        /**
         * allyName and allyToken are non-null Strings, so ext always holds both keys.
         */
        val ext = JSONObject().put("allyName", allyName).put("allyToken", allyToken)
        val json = jsonOf(
            "accountType" to accountType,
            "crCode" to crCode,
            "ctCode" to ctCode,
            "ext" to ext
        )
        return postCall(ApiPaths.accountNodeQueryFast(), json)
    }

    @JvmOverloads
    fun addShareEntry(
        req: ShareEntryRequest,
        receiverType: String? = null,
        shareCap: SharePermission? = null
    ): NetworkCall<ShareDeviceBean> {
        val json = shareEntryData(req, receiverType, shareCap)
        return postCall(ApiPaths.addShareEntry(), json, req.deviceId)
    }

    /**
     * All three versions are nullable and passed through jsonOf as they are, so a caller can
     * report only the agreements that changed.
     */
    fun agreementVersionUpdate(
        privacyVersion: String?,
        agreementVersion: String?,
        cloudStorAgreementVersion: String?
    ) = postVoidCall(
        ApiPaths.agreementVersionUpdate(),
        jsonOf(
            "privacyVersion" to privacyVersion,
            "agreementVersion" to agreementVersion,
            "cloudStorAgreementVersion" to cloudStorAgreementVersion
        )
    )

    /**
     * Unlike accountNodeQuery, this sends only the two region codes, with no username, ally data
     * or agent.
     */
    fun baseNodeQuery(crCode: String?, ctCode: String?): NetworkCall<AccountNodeBean> =
        postCall(ApiPaths.baseNodeQuery(), jsonOf("crCode" to crCode, "ctCode" to ctCode))

    fun bindInviteCamera(inviteCode: String): NetworkCall<ShareResultBean> =
        postCall(ApiPaths.bindInviteCamera(), jsonOf("inviteCode" to inviteCode))

    /**
     * If no agent is given, a default AgentInfo() is built on each call and merged by putAgent.
     */
    fun bindStatus(deviceId: String, agent: AgentInfo = AgentInfo()): NetworkCall<BindStatusBean> =
        postCall(ApiPaths.bindStatus(), putAgent(jsonOf("deviceId" to deviceId), agent))

    /**
     * This overload always posts to the generic challenge path and sends only the type, with no
     * username or agent.
     */
    fun challenge(type: String): NetworkCall<ChallengeBean> =
        postCall(ApiPaths.challenge(), jsonOf("type" to type))

    /**
     * The endpoint is picked from action by challengeUrlForAction; for example "signup" goes to
     * the outer path and "logout" to the inner path.
     */
    fun challenge(username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> =
        postChallenge(challengeUrlForAction(action), username, action, agent)

    /**
     * deviceId goes both in the body and as postCall's extra argument, the same pattern used by
     * the other per-device share and pin calls.
     */
    fun changeAliasName(deviceId: String, name: String) =
        postVoidCall(
            ApiPaths.changeAliasName(),
            jsonOf("deviceId" to deviceId, "name" to name),
            deviceId
        )

    /**
     * The body from changePasswordData carries the old and new password, nonce, refresh token and
     * agent.
     */
    fun changePassword(req: ChangePasswordRequest) =
        postVoidCall(ApiPaths.changePassword(), changePasswordData(req))

    fun checkBind(bindToken: String): NetworkCall<BindStatusBean> =
        postCall(ApiPaths.checkBind(), jsonOf("bindToken" to bindToken))

    /**
     * Unlike disableShareEntry and enableShareEntry, this call does not pass deviceId as an extra
     * argument to postVoidCall.
     */
    fun delShareEntry(deviceId: String, receiverUid: String) =
        postVoidCall(
            ApiPaths.delShareEntry(),
            jsonOf("deviceId" to deviceId, "receiverUid" to receiverUid)
        )

    /**
     * deleteAccount sends the same token-and-agent body as signout, through tokenAgentData.
     */
    fun deleteAccount(req: TokenAgentRequest) =
        postVoidCall(ApiPaths.deleteAccount(), tokenAgentData(req))

    fun deleteShareAll(deviceId: String) =
        postVoidCall(ApiPaths.deleteShareAll(), jsonOf("deviceId" to deviceId))

    /**
     * The names are wrapped in a JSONArray in list order; an empty list sends an empty array
     * rather than leaving the key out.
     */
    fun deleteShareReceivers(receiverNames: List<String>) =
        postVoidCall(
            ApiPaths.deleteShareReceivers(),
            jsonOf("receiverNames" to JSONArray(receiverNames))
        )

    /**
     * The two deleteSharing overloads post to the same path; this one also names the sender, while
     * the one-argument form sends only deviceId.
     */
    fun deleteSharing(senderUid: String, deviceId: String) =
        postVoidCall(
            ApiPaths.deleteSharing(),
            jsonOf("senderUid" to senderUid, "deviceId" to deviceId),
            deviceId
        )

    fun deleteSharing(deviceId: String) =
        postVoidCall(ApiPaths.deleteSharing(), jsonOf("deviceId" to deviceId), deviceId)

    /**
     * deviceIds is one caller-built string sent under the key "sorts"; no splitting or checking is
     * done here.
     */
    fun devSort(deviceIds: String) =
        postVoidCall(ApiPaths.devSort(), jsonOf("sorts" to deviceIds))

    fun disableShareEntry(receiverUid: String, deviceId: String) =
        postVoidCall(
            ApiPaths.disableShareEntry(),
            jsonOf("receiverUid" to receiverUid, "deviceId" to deviceId),
            deviceId
        )

    /**
     * Setting the eiot account returns an EiotAccount, while eiotAccountVerify returns a
     * SigninBean.
     */
    fun eiotAccountSet(eiotAccount: String): NetworkCall<EiotAccount> =
        postCall(ApiPaths.eiotAccountSet(), jsonOf("eiotAccount" to eiotAccount))

    fun eiotAccountVerify(verifyCode: String): NetworkCall<SigninBean> =
        postCall(ApiPaths.eiotAccountVerify(), jsonOf("verifyCode" to verifyCode))

    /* --- Email / Phone 绑定 --- */

    fun emailBindCheck(email: String): NetworkCall<CheckEmailBean> =
        postCall(ApiPaths.emailBindCheck(), jsonOf("email" to email))

    /**
     * needVerify and needPwd are strings that default to "0". The password block is added only
     * when both encodedPassword and nonce are given, by putPasswordParam after the agent has been
     * merged.
     */
    @JvmOverloads
    fun emailBindReq(
        email: String,
        identType: String,
        allyCode: String? = null,
        needVerify: String = "0",
        needPwd: String = "0",
        encodedPassword: String? = null,
        nonce: String? = null,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf(
                "email" to email,
                "identType" to identType,
                "allyCode" to allyCode,
                "needVerify" to needVerify,
                "needPwd" to needPwd,
                "modelName" to modelName
            ),
            agent
        )
        // If only one of encodedPassword or nonce is non-null, no pwdParam key is written and
        // nothing reports the omission.
        putPasswordParam(json, encodedPassword, nonce)
        return postCall(ApiPaths.emailBindReq(), json)
    }

    /**
     * This is the second step after emailBindReq: the same email plus the received verifyCode,
     * merged with the agent.
     */
    @JvmOverloads
    fun emailBindVerify(
        email: String,
        verifyCode: String,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf("email" to email, "verifyCode" to verifyCode, "modelName" to modelName),
            agent
        )
        return postCall(ApiPaths.emailBindVerify(), json)
    }

    fun enableShareEntry(receiverUid: String, deviceId: String) =
        postVoidCall(
            ApiPaths.enableShareEntry(),
            jsonOf("receiverUid" to receiverUid, "deviceId" to deviceId),
            deviceId
        )

    /* --- 快速登录 --- */

    @JvmOverloads
    fun fastLogout(
        allyName: String,
        allyToken: String,
        refreshToken: String,
        agent: AgentInfo = AgentInfo()
    ) = postVoidCall(
        ApiPaths.fastLogout(),
        putAgent(
            jsonOf("allyName" to allyName, "allyToken" to allyToken, "refreshToken" to refreshToken),
            agent
        )
    )

    /**
     * The request object supplies the ally data, region codes and agent; origin and modelName are
     * extra optional fields sent through jsonOf.
     */
    @JvmOverloads
    fun fastSignin(
        req: FastSigninRequest,
        origin: String? = null,
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf(
                "allyName" to req.allyName,
                "allyToken" to req.allyToken,
                "crCode" to req.cr,
                "ctCode" to req.ct,
                "origin" to origin,
                "modelName" to modelName
            ),
            req.agent
        )
        return postCall(ApiPaths.fastSignin(), json)
    }

    /**
     * geoInfo is sent as one opaque string under "geoInfo".
     */
    fun geoInfoUpdate(geoInfo: String) =
        postVoidCall(ApiPaths.geoInfoUpdate(), jsonOf("geoInfo" to geoInfo))

    /* --- 设备列表 --- */

    fun getDeviceList(): NetworkCall<DeviceListBean> =
        postCall(ApiPaths.getDeviceList(), JSONObject())

    /**
     * The default scope comes from NetworkScope.get(), which Kotlin evaluates again on every call
     * that omits it; the call is built fresh and enqueued, so callback receives the outcome.
     */
    @JvmOverloads
    fun getDeviceList(callback: NetworkCallback<DeviceListBean>, scope: CoroutineScope = NetworkScope.get()) {
        getDeviceList().enqueue(callback, scope)
    }

    /**
     * Each value from asFlow is unwrapped with getOrThrow, so a failed request reaches the
     * collector as a thrown exception instead of a value.
     */
    fun getDeviceListFlow(): Flow<DeviceListBean> = getDeviceList().asFlow().map { it.getOrThrow() }

    /**
     * V2 posts the same empty body as getDeviceList but to another path, with the same
     * DeviceListBean result type.
     */
    fun getDeviceListV2(): NetworkCall<DeviceListBean> =
        postCall(ApiPaths.getDeviceListV2(), JSONObject())

    /* --- 群组 --- */

    fun groupAdd(groupName: String) =
        postVoidCall(ApiPaths.groupAdd(), jsonOf("name" to groupName))

    /**
     * Group calls use the keys "groupid" and "did", not the "deviceId" used elsewhere, so renaming
     * them would change what the server receives.
     */
    fun groupAddEntry(groupId: String, slot: Int, deviceId: String) =
        postVoidCall(
            ApiPaths.groupAddEntry(),
            jsonOf("groupid" to groupId, "slot" to slot, "did" to deviceId)
        )

    fun groupDel(groupId: String) =
        postVoidCall(ApiPaths.groupDel(), jsonOf("groupid" to groupId))

    /**
     * An entry is removed by groupId and slot only; the device id is not sent.
     */
    fun groupDelEntry(groupId: String, slot: Int) =
        postVoidCall(
            ApiPaths.groupDelEntry(),
            jsonOf("groupid" to groupId, "slot" to slot)
        )

    fun groupRename(groupId: String, groupName: String) =
        postVoidCall(
            ApiPaths.groupRename(),
            jsonOf("groupid" to groupId, "name" to groupName)
        )

    /**
     * Sends a whole group in one request. For example, entries [(0,"a"),(2,"b")] become dids
     * [{"slot":0,"did":"a"},{"slot":2,"did":"b"}]. An empty list sends an empty array.
     */
    fun groupSync(groupName: String, entries: List<GroupSlotEntry>): NetworkCall<Any> {
        val dids = JSONArray().apply {
            entries.forEach { entry ->
                put(JSONObject().put("slot", entry.slot).put("did", entry.deviceId))
            }
        }
        return postVoidCall(
            ApiPaths.groupSync(),
            jsonOf("group" to groupName, "dids" to dids)
        )
    }

    /* --- challenge --- */

    @JvmOverloads
    fun innerChallenge(
        username: String,
        action: String,
        accountType: String? = null,
        origin: String? = null,
        appVendorCode: String? = null,
        agent: AgentInfo = AgentInfo()
    ): NetworkCall<ChallengeBean> {
        val json = putAgent(
            jsonOf(
                "username" to username,
                "action" to action,
                "accountType" to accountType,
                "origin" to origin,
                "appVendorCode" to appVendorCode
            ),
            agent
        )
        return postCall(ApiPaths.innerChallenge(), json)
    }

    /**
     * The outer path is fixed here, whatever the action; challenge(username, action, agent) is the
     * overload that chooses the path from the action.
     */
    fun outerChallenge(username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> =
        postChallenge(ApiPaths.outerChallenge(), username, action, agent)

    /* --- Phone 绑定 --- */

    fun phoneBindCheck(phone: String): NetworkCall<CheckEmailBean> =
        postCall(ApiPaths.phoneBindCheck(), jsonOf("phone" to phone))

    /**
     * This mirrors emailBindReq with the key "phone"; the same rule applies that pwdParam is added
     * only when both encodedPassword and nonce are non-null.
     */
    @JvmOverloads
    fun phoneBindReq(
        phone: String,
        identType: String,
        allyCode: String? = null,
        needVerify: String = "0",
        needPwd: String = "0",
        encodedPassword: String? = null,
        nonce: String? = null,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf(
                "phone" to phone,
                "identType" to identType,
                "allyCode" to allyCode,
                "needVerify" to needVerify,
                "needPwd" to needPwd,
                "modelName" to modelName
            ),
            agent
        )
        putPasswordParam(json, encodedPassword, nonce)
        return postCall(ApiPaths.phoneBindReq(), json)
    }

    /**
     * This is the second step after phoneBindReq and is built the same way as emailBindVerify.
     */
    @JvmOverloads
    fun phoneBindVerify(
        phone: String,
        verifyCode: String,
        agent: AgentInfo = AgentInfo(),
        modelName: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf("phone" to phone, "verifyCode" to verifyCode, "modelName" to modelName),
            agent
        )
        return postCall(ApiPaths.phoneBindVerify(), json)
    }

    /* --- 置顶 --- */

    fun pinnerAdd(deviceId: String) =
        postVoidCall(ApiPaths.pinnerAdd(), jsonOf("did" to deviceId), deviceId)

    /**
     * Pin and unpin both send the device under "did" and pass deviceId as the extra argument to
     * postVoidCall.
     */
    fun pinnerDel(deviceId: String) =
        postVoidCall(ApiPaths.pinnerDel(), jsonOf("did" to deviceId), deviceId)

    /* --- 分享接收 --- */

    fun receiveSharing(senderUid: String, deviceId: String) =
        postVoidCall(
            ApiPaths.receiveSharing(),
            jsonOf("senderUid" to senderUid, "deviceId" to deviceId),
            deviceId
        )

    /**
     * accessToken, osName and origin are optional; only refreshToken is required, and the agent
     * defaults to a new AgentInfo().
     */
    @JvmOverloads
    fun refreshToken(
        refreshToken: String,
        accessToken: String? = null,
        agent: AgentInfo = AgentInfo(),
        osName: String? = null,
        origin: String? = null
    ): NetworkCall<SigninBean> {
        val json = putAgent(
            jsonOf(
                "refreshToken" to refreshToken,
                "accessToken" to accessToken,
                "osName" to osName,
                "origin" to origin
            ),
            agent
        )
        return postCall(ApiPaths.refreshToken(), json)
    }

    /**
     * reqBind and reqSubBind both return PreBindBean; reqBind also sends prodName taken from the
     * request.
     */
    fun reqBind(req: ReqBindRequest): NetworkCall<PreBindBean> {
        val json = putAgent(
            jsonOf("prodName" to req.prodName, "subBindSeq" to req.subBindSeq),
            req.agent
        )
        return postCall(ApiPaths.reqBind(), json)
    }

    fun reqSubBind(subBindSeq: String, agent: AgentInfo = AgentInfo()): NetworkCall<PreBindBean> =
        postCall(ApiPaths.reqSubBind(), putAgent(jsonOf("subBindSeq" to subBindSeq), agent))

    /**
     * resetPassword and smsResetPassword share resetPasswordData and differ only in the path.
     */
    fun resetPassword(req: ResetPasswordRequest) =
        postVoidCall(ApiPaths.resetPassword(), resetPasswordData(req))

    /* --- Profile --- */

    fun setProfile(vararg profileFields: Pair<String, Any?>): NetworkCall<Any> {
        // Only non-null values are copied, so setProfile("nick" to "a", "age" to null) sends
        // profile {"nick":"a"}. A repeated key keeps its last value because JSONObject.put
        // replaces it.
        val profile = JSONObject().apply {
            for ((k, v) in profileFields) {
                if (v != null) put(k, v)
            }
        }
        return postVoidCall(ApiPaths.setProfile(), jsonOf("profile" to profile))
    }

    /**
     * Unlike addShareEntry, this sends only deviceId, receiverUid and an optional shareCap, with
     * no receiverName, receiverType or ext.
     */
    @JvmOverloads
    fun setShareEntry(req: ShareEntryRequest, shareCap: SharePermission? = null): NetworkCall<ShareDeviceBean> {
        val json = jsonOf("deviceId" to req.deviceId, "receiverUid" to req.receiverUid)
        // The permission is turned into a JSON string with the client's gson and parsed back, so
        // shareCap is sent as a nested object and not as a quoted string.
        if (shareCap != null) json.put("shareCap", JSONObject(client.gson.toJson(shareCap)))
        return postCall(ApiPaths.setShareEntry(), json, req.deviceId)
    }

    /* --- 分享 --- */

    fun shareCamera(deviceId: String): NetworkCall<ShareBean> =
        postCall(ApiPaths.shareCamera(), jsonOf("deviceId" to deviceId))

    /**
     * No body is given, and listType makes the result parse as a list of ReceiverBean.
     */
    fun shareReceivers(): NetworkCall<List<ReceiverBean>> =
        postCall(ApiPaths.shareReceivers(), resultType = listType(ReceiverBean::class.java))

    fun shareReceivingInfo(): NetworkCall<List<ShareDeviceBean>> =
        postCall(ApiPaths.shareReceivingInfo(), resultType = listType(ShareDeviceBean::class.java))

    /**
     * This is the only list query that sends a body and passes deviceId as the extra argument.
     */
    fun shareSendingInfo(deviceId: String): NetworkCall<List<ShareDeviceBean>> =
        postCall(
            ApiPaths.shareSendingInfo(),
            jsonOf("deviceId" to deviceId),
            deviceId,
            resultType = listType(ShareDeviceBean::class.java)
        )

    fun shareTokenCheck(shareToken: String): NetworkCall<ShareSubmitBean> =
        postCall(ApiPaths.shareTokenCheck(), jsonOf("shareToken" to shareToken))

    /**
     * shareMax is always sent; shareCap is sent only when non-null, and ext only when prodName or
     * vendorCode is present.
     */
    fun shareTokenReq(
        deviceId: String,
        prodName: String?,
        vendorCode: String?,
        shareMax: Int,
        shareCap: SharePermission?
    ): NetworkCall<ShareTokenBean> {
        val json = jsonOf("deviceId" to deviceId, "shareMax" to shareMax)
        shareCap?.let { json.put("shareCap", JSONObject(client.gson.toJson(it))) }
        // The apply block builds ext and attaches it only if it gained a key. For example,
        // prodName "X" with a null vendorCode adds ext {"prodName":"X"}, and both null leaves ext
        // out.
        JSONObject().apply {
            prodName?.let { put("prodName", it) }
            vendorCode?.let { put("vendorCode", it) }
            if (length() > 0) json.put("ext", this)
        }
        return postCall(ApiPaths.shareTokenReq(), json, deviceId)
    }

    /**
     * This completes a share started with shareTokenReq; shareTokenCheck can check the token
     * first, and both return ShareSubmitBean.
     */
    fun shareTokenSubmit(shareToken: String, aliasName: String): NetworkCall<ShareSubmitBean> =
        postCall(
            ApiPaths.shareTokenSubmit(),
            jsonOf("shareToken" to shareToken, "aliasName" to aliasName)
        )

    /* --- 登录 / 登出 / 注册 --- */

    fun signin(req: SigninRequest): NetworkCall<SigninBean> =
        postCall(ApiPaths.signin(), signinData(req))

    /**
     * This is the same callback pattern as getDeviceList: a fresh signin call is enqueued on the
     * scope, which is NetworkScope.get() by default.
     */
    @JvmOverloads
    fun signin(req: SigninRequest, callback: NetworkCallback<SigninBean>, scope: CoroutineScope = NetworkScope.get()) {
        signin(req).enqueue(callback, scope)
    }

    /**
     * As with getDeviceListFlow, a failed sign-in is thrown inside the flow by getOrThrow.
     */
    fun signinFlow(req: SigninRequest): Flow<SigninBean> = signin(req).asFlow().map { it.getOrThrow() }

    /**
     * With no request, signout posts an empty JSONObject; otherwise it sends tokenAgentData.
     */
    @JvmOverloads
    fun signout(req: TokenAgentRequest? = null): NetworkCall<Any> =
        postVoidCall(ApiPaths.signout(), req?.let { tokenAgentData(it) } ?: JSONObject())

    /**
     * signup and smsSignup send the same signupData body to different paths.
     */
    fun signup(req: SignupRequest) = postVoidCall(ApiPaths.signup(), signupData(req))

    fun smsResetPassword(req: ResetPasswordRequest) =
        postVoidCall(ApiPaths.smsResetPassword(), resetPasswordData(req))

    fun smsSignup(req: SignupRequest) = postVoidCall(ApiPaths.smsSignup(), signupData(req))

    /**
     * This sends only the username, with no agent or region codes.
     */
    fun smsSignupCheck(username: String) =
        postVoidCall(ApiPaths.smsSignupCheck(), jsonOf("username" to username))

    @JvmOverloads
    fun subUnbind(masterId: String, slaveId: String, reserve: String? = null) =
        postVoidCall(
            ApiPaths.subUnbind(),
            jsonOf("masterId" to masterId, "slaveId" to slaveId, "reserve" to reserve)
        )

    /**
     * Unlike most methods here, agent has no AgentInfo() default and is handled only when
     * supplied; reserves become a JSONArray only when non-null.
     */
    @JvmOverloads
    fun unbind(deviceId: String, deviceType: Int? = null, reserves: List<String>? = null, agent: AgentInfo? = null): NetworkCall<Any> {
        val json = jsonOf(
            "deviceId" to deviceId,
            "deviceType" to deviceType,
            "reserves" to reserves?.let { JSONArray(it) }
        )
        agent?.let { putAgent(json, it) }
        return postVoidCall(ApiPaths.unbind(), json, deviceId)
    }

    /**
     * Requests a verification code for username and action; no result bean is expected.
     */
    fun verifyCode(username: String, action: String, agent: AgentInfo): NetworkCall<Any> =
        postVoidCall(
            ApiPaths.verifyCode(),
            putAgent(jsonOf("username" to username, "action" to action), agent)
        )

    /* --- 请求体构造 --- */

    private fun accountNodeData(req: AccountNodeQueryRequest): JSONObject =
        putAgent(
            jsonOf(
                "username" to req.username,
                "crCode" to req.cr,
                "ctCode" to req.ct,
                "action" to req.action,
                "allyName" to req.allyName,
                "allyToken" to req.allyToken
            ),
            req.agent
        )

    // Picks the challenge endpoint that matches the given action.
    private fun challengeUrlForAction(action: String): String = when (action) {
        "logout", "phonebind", "changepassword", "emailbind" -> ApiPaths.innerChallenge()
        "signin", "signup", "resetpassword" -> ApiPaths.outerChallenge()
        else -> ApiPaths.challenge()
    }

    /**
     * The nonce goes with both passwords, so the caller must encode them with the same nonce.
     */
    private fun changePasswordData(req: ChangePasswordRequest): JSONObject =
        putAgent(
            jsonOf(
                "password" to req.password,
                "newPassword" to req.newPassword,
                "nonce" to req.nonce,
                "refreshToken" to req.refreshToken
            ),
            req.agent
        )

    /**
     * This is shared by the action-routed challenge and outerChallenge, so both send the same body
     * of username, action and agent.
     */
    private fun postChallenge(url: String, username: String, action: String, agent: AgentInfo): NetworkCall<ChallengeBean> =
        postCall(url, putAgent(jsonOf("username" to username, "action" to action), agent))

    /**
     * pwdParam nests the encoded password and nonce; it is written only when both are non-null, so
     * a half-filled pair leaves the body unchanged.
     */
    private fun putPasswordParam(data: JSONObject, encodedPassword: String?, nonce: String?) {
        if (encodedPassword != null && nonce != null) {
            data.put("pwdParam", JSONObject().put("password", encodedPassword).put("nonce", nonce))
        }
    }

    /**
     * Only username, password and nonce are sent with the agent, with no region codes or token.
     */
    private fun resetPasswordData(req: ResetPasswordRequest): JSONObject =
        putAgent(
            jsonOf("username" to req.username, "password" to req.password, "nonce" to req.nonce),
            req.agent
        )

    /**
     * receiverType is passed to jsonOf even when null, while shareCap and ext are written only
     * when present.
     */
    private fun shareEntryData(req: ShareEntryRequest, receiverType: String?, shareCap: SharePermission?): JSONObject {
        val json = jsonOf(
            "deviceId" to req.deviceId,
            "receiverName" to req.receiverName,
            "receiverUid" to req.receiverUid,
            "receiverType" to receiverType
        )
        if (shareCap != null) {
            json.put("shareCap", JSONObject(client.gson.toJson(shareCap)))
        }
        // With neither prodName nor vendorCode, the method returns early so no empty ext object is
        // sent.
        if (req.prodName == null && req.vendorCode == null) {
            return json
        }
        // ext holds only the non-null fields; for example vendorCode "V" alone gives ext
        // {"vendorCode":"V"}.
        val ext = JSONObject()
        req.prodName?.let { ext.put("prodName", it) }
        req.vendorCode?.let { ext.put("vendorCode", it) }
        json.put("ext", ext)
        return json
    }

    /**
     * SigninRequest's os is sent as "osName", and cr and ct as "crCode" and "ctCode", the same key
     * names used by other requests.
     */
    private fun signinData(req: SigninRequest): JSONObject =
        putAgent(
            jsonOf(
                "username" to req.username,
                "password" to req.password,
                "nonce" to req.nonce,
                "osName" to req.os,
                "origin" to req.origin,
                "clientSecret" to req.clientSecret,
                "crCode" to req.cr,
                "ctCode" to req.ct
            ),
            req.agent
        )

    /**
     * This is the same shape as the sign-in body but without osName, origin or clientSecret.
     */
    private fun signupData(req: SignupRequest): JSONObject =
        putAgent(
            jsonOf(
                "username" to req.username,
                "password" to req.password,
                "nonce" to req.nonce,
                "crCode" to req.cr,
                "ctCode" to req.ct
            ),
            req.agent
        )

    /**
     * This is used by deleteAccount and, when a request is given, by signout, so both send
     * identical credentials and agent fields.
     */
    private fun tokenAgentData(req: TokenAgentRequest): JSONObject =
        putAgent(
            jsonOf(
                "username" to req.username,
                "password" to req.password,
                "nonce" to req.nonce,
                "refreshToken" to req.refreshToken
            ),
            req.agent
        )
}
