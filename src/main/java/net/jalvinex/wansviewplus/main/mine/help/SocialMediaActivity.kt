/*
 * Offers links to social-media profiles: the X row and the Facebook row each open a fixed profile,
 * and the Instagram row is hidden. Both open methods follow one path. They ask the package manager
 * whether the native app has a launch intent, build an ACTION_VIEW intent with the app's own URI
 * scheme or else an https page, and start it. Any exception along the way is printed and reported
 * in a snackbar on mBinding.root, so initView must have bound mBinding before a row can be tapped.
 */
package net.jalvinex.wansviewplus.main.mine.help

import android.content.Intent
import android.net.Uri
import android.view.View
import java.util.Objects
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.databinding.ActivitySocialMediaBinding
import net.jalvinex.wansviewplus.util.ToastUtil

class SocialMediaActivity : BaseTittleActivity() {
    /**
     * Assigned in initView and used by the error snackbar in both open methods.
     */
    lateinit var mBinding: ActivitySocialMediaBinding

    override fun hasTittle(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_social_media
    }

    /**
     * The id goes into the app deep link and the handle into the web address; which one is used
     * depends only on whether the app is installed.
     */
    fun onTwitterClick(view: View) {
        openTwitterProfile("1000000000000000001", "examplesupport")
    }

    fun onFacebookClick(view: View) {
        openFacebookProfile("10000000000001")
    }

    override fun initView() {
        super.initView()
        mBinding = ActivitySocialMediaBinding.bind(contentView)
        toolbar.setTittle(getString(R.string.social_media))
        toolbar.setLeftImg(R.drawable.ic_back)

        mBinding.layerX.setOnClickListener { view: View ->
            this.onTwitterClick(
                view
            )
        }
        mBinding.layerFacebook.setOnClickListener { view: View ->
            this.onFacebookClick(
                view
            )
        }
        // This row gets no click listener and is hidden every time the view is built.
        mBinding.layerInstagram.visibility = View.GONE
    }

    fun openFacebookProfile(profileID: String?) {
        var facebookIntent: Intent? = null
        try {
            val packageManager = MainApplication.getInstance().packageManager
            // Open the Facebook app if it is installed, otherwise the web page
            if (packageManager.getLaunchIntentForPackage("com.facebook.katana") != null) {
                facebookIntent = Intent(
                    Intent.ACTION_VIEW,
                    Objects.requireNonNull<Uri?>(Uri.parse("fb://profile/" + profileID))
                )
                facebookIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                facebookIntent = Intent(
                    Intent.ACTION_VIEW,
                    Objects.requireNonNull<Uri?>(Uri.parse("https://www.facebook.com/profile.php?id=" + profileID))
                )
            }
            startActivity(facebookIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showSnackbar(mBinding.root, R.string.open_app_failed)
        }
    }

    fun openTwitterProfile(profileID: String?, username: String?) {
        var twitterIntent: Intent? = null
        try {
            val packageManager = MainApplication.getInstance().packageManager
            // Open the Twitter app if it is installed, otherwise the web page
            if (packageManager.getLaunchIntentForPackage("com.twitter.android") != null) {
                twitterIntent = Intent(
                    Intent.ACTION_VIEW,
                    Objects.requireNonNull<Uri?>(Uri.parse("twitter://user?user_id=" + profileID))
                )
                twitterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                twitterIntent = Intent(
                    Intent.ACTION_VIEW,
                    Objects.requireNonNull<Uri?>(Uri.parse("https://x.com/" + username))
                )
            }
            startActivity(twitterIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showSnackbar(mBinding.root, R.string.open_app_failed)
        }
    }
}
