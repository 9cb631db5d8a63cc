package net.jalvinex.wansviewplus.support.core.api

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.network2.model.request.ReqBindRequest
import net.jalvinex.stubs.cloud.CloudServer
import net.jalvinex.network2.repository.NetworkRepositories
import net.jalvinex.wansviewplus.support.core.bean.RequestBuyBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.bean.cloudStoragePlan.CloudStoragePlanBean
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An account's first steps through the app's account calls, against the cloud stand-in that the
 * base-URL setting points the app at: sign up, activate and sign in through UserApiUnit as the
 * sign-in screens do (a wrong password is refused), then list the devices, bind a camera and
 * rename it through the account repository, and order a cloud plan, which stays unpaid.
 */
@RunWith(RobolectricTestRunner::class)
class CloudAccountTest {

    companion object {
        private lateinit var cloud: CloudServer

        @BeforeClass
        @JvmStatic
        fun startCloud() {
            cloud = CloudServer.start(0)
            System.setProperty("cloud.base.url", cloud.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopCloud() {
            cloud.stop()
        }
    }

    private val user = NetworkRepositories.user
    private val unit = UserApiUnit(RuntimeEnvironment.getApplication())
    private val email = "owner@example.com"

    /** Runs one unit call and waits for its answer on the main thread: the result, or the failure's code. */
    private fun <T> answer(call: (ApiCallback<T>) -> Unit): Any? {
        var answer: Any? = null
        var answered = false
        call(object : ApiCallback<T> {
            override fun onSuccess(result: T) {
                answer = result
                answered = true
            }

            override fun onFail(errorCode: Int, message: String) {
                answer = errorCode
                answered = true
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (!answered && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", answered)
        return answer
    }

    @Test
    fun signUpActivateSignInRenameABoundCameraAndOrderAPlan() {
        assertTrue(answer<Any> { unit.resendSignupCode(email, "secret1", it) } !is Int)
        assertTrue(answer<Any> { unit.checkEmailCode(email, cloud.verificationCode(email), it) } !is Int)

        assertTrue(answer<SigninBean> { unit.signin(email, "wrong", it) } is Int)
        val session = answer<SigninBean> { unit.signin(email, "secret1", it) } as SigninBean
        UserSession.getInstance().saveAccount(0, email, "secret1", session)
        assertEquals(session.accessToken, UserSession.getInstance().accessToken)
        assertTrue(user.getDeviceList().executeBlocking().getOrThrow().cons.orEmpty().isEmpty())

        val bindToken = user.reqBind(ReqBindRequest("camera")).executeBlocking().getOrThrow().bindToken
        cloud.registerCamera(bindToken, "CAM0001", 3, "K3C")
        assertEquals(0, user.checkBind(bindToken).executeBlocking().getOrThrow().retCode)
        user.changeAliasName("CAM0001", "Porch").executeBlocking().getOrThrow()

        val cameras = user.getDeviceList().executeBlocking().getOrThrow().cons
        assertEquals(listOf("CAM0001" to "Porch"), cameras.map { it.deviceId to it.aliasName })

        // The cloud tab's plan list, then a monthly plan ordered as the buy screen does: the
        // order stays unpaid, so the account has no running plan.
        val storage = CloudStorageApi(RuntimeEnvironment.getApplication())
        val plans = answer<CloudStoragePlanBean> { storage.getPlanList(1, it) } as CloudStoragePlanBean
        val plan = plans.plans.first()
        val bought = answer<RequestBuyBean> { storage.buyCloudStoragePlan(plan, plan.monthly, null, false, it) } as RequestBuyBean
        val orders = answer<CloudStorageOrderBean> { storage.getOrderList(null, listOf(0, 1, 2, 3), 1, it) } as CloudStorageOrderBean
        assertEquals(listOf(bought.orderId to "0"), orders.orders.map { it._id to it.status })
        assertFalse(CloudStorageApi.hasValidOrder(orders))
    }
}
