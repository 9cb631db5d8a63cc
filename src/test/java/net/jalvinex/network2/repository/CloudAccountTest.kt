package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.model.request.ReqBindRequest
import net.jalvinex.network2.model.request.SigninRequest
import net.jalvinex.network2.model.request.SignupRequest
import net.jalvinex.stubs.cloud.CloudServer
import net.jalvinex.network2.model.bean.SigninBean
import net.jalvinex.wansviewplus.support.tools.account.UserSession
import net.jalvinex.wansviewplus.util.Md5Hasher
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An account's first steps through the app's account calls, against the cloud stand-in that the
 * base-URL setting points the app at: sign up, activate, sign in (a wrong password is refused),
 * list the devices, bind a camera and rename it.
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
    private val email = "owner@example.com"

    private fun nonce(action: String) =
        user.outerChallenge(email, action, AgentInfo()).executeBlocking().getOrThrow().nonce

    private fun signin(password: String): NetworkResult<SigninBean> {
        val nonce = nonce("signin")
        return user.signin(SigninRequest(email, Md5Hasher.md5(Md5Hasher.md5(password) + nonce), nonce)).executeBlocking()
    }

    @Test
    fun signUpActivateSignInAndRenameABoundCamera() {
        user.signup(SignupRequest(email, Md5Hasher.md5("secret1"), nonce("signup"))).executeBlocking().getOrThrow()
        user.accountActive(email, cloud.verificationCode(email)).executeBlocking().getOrThrow()

        assertTrue(signin("wrong") is NetworkResult.Error)
        val session = (signin("secret1") as NetworkResult.Success).data
        UserSession.getInstance().saveAccount(0, email, "secret1", session)
        assertEquals(session.accessToken, UserSession.getInstance().accessToken)
        assertTrue(user.getDeviceList().executeBlocking().getOrThrow().cons.orEmpty().isEmpty())

        val bindToken = user.reqBind(ReqBindRequest("camera")).executeBlocking().getOrThrow().bindToken
        cloud.registerCamera(bindToken, "CAM0001", 3, "K3C")
        assertEquals(0, user.checkBind(bindToken).executeBlocking().getOrThrow().retCode)
        user.changeAliasName("CAM0001", "Porch").executeBlocking().getOrThrow()

        val cameras = user.getDeviceList().executeBlocking().getOrThrow().cons
        assertEquals(listOf("CAM0001" to "Porch"), cameras.map { it.deviceId to it.aliasName })
    }
}
