/*
 * Shows a full-screen one-step login screen by handing its phone number, slogan, login button,
 * privacy checkbox and privacy text views to GYManager through an EloginActivityParam, then
 * starting eAccountLogin. The checkbox starts from the "checked" extra given to start, and doCheck
 * keeps the button background in step with it. The login click listener refuses to go on while the
 * box is unchecked; otherwise it shows a loading dialog. On success the token from the response
 * JSON goes with gyuid to the view model, whose callback closes the dialog and the screen. On
 * failure a message from getErrorMsg is toasted and the screen finishes.
 */
package com.callaria.mingtongxue

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.view.WindowCompat

import com.g.gysdk.EloginActivityParam
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.utils.mingUiLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.OneStepLoginViewModel

import dagger.hilt.android.AndroidEntryPoint

import org.json.JSONObject

@AndroidEntryPoint
class OneStepLoginActivity : Hilt_OneStepLoginActivity() {
    /**
     * Scoped to this activity; login is called only from the SDK success callback.
     */
    private val viewModel by viewModels<OneStepLoginViewModel>()

    /**
     * Replaced on each showLoadingDialog call, so hideLoadingDialog reaches only the most recently
     * created dialog.
     */
    private var loadingDialog: AlertDialog? = null

    private var mLoginBtn: View? = null

    /**
     * Read with !! in the login click listener, which relies on onCreate having assigned it first.
     */
    private var mCheckBox: CheckBox? = null
    /**
     * Used by the span click handler; while it is null, taps on the agreement links do nothing.
     */
    private var context: Context? = null

    companion object {
        /**
         * The checked flag preselects the privacy checkbox on the new screen.
         */
        fun start(context: Context, checked: Boolean){
            val intent = Intent(context, OneStepLoginActivity::class.java)
            intent.putExtra("checked", checked)
            context.startActivity(intent)
        }
    }
    /**
     * Changes only the background and leaves the button clickable; the login click listener does
     * the actual gating.
     */
    private fun doCheck(checkBox: CheckBox, loginButton: View) {
        if (checkBox.isChecked) {
            loginButton.background = getDrawable(R.drawable.bg_ming_button_clickable)
        } else {
            loginButton.background = getDrawable(R.drawable.bg_ming_button)
        }
    }
    /**
     * The whole of s becomes one clickable span; a tap opens WebActivity with (name, url), and a
     * blank url makes the tap do nothing.
     */
    private fun generateSpan(s: String, name: String, url: String): SpannableString {
        val ss = SpannableString(s)
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    context?.let {
                        if (url.isNotBlank()) {
                            WebActivity.start(it, Pair(name, url))
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    try {
                        ds.color = Color.parseColor("#FF22C99F")
                        ds.isUnderlineText = false
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            },
            0,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    private fun onUiError(info: String?) {
        Log.e("UIErrorListener.onError:", "$info")
    }

    @SuppressLint("SetTextI18n")
    private fun initPrivacyTv(privacyTextView: TextView) {
        privacyTextView.setLineSpacing(8F, 1F)
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        privacyTextView.movementMethod = LinkMovementMethod.getInstance()
        // Read without a null check, so a pre-login result must already exist when this screen is
        // created.
        val gyPreLoginResultData = GYManager.getInstance().preLoginResult

        // Cleared first so the appends below rebuild the whole text, e.g.
        // 我已阅读并同意《X》、《用户服务协议》和《隐私政策》, where X is the SDK's privacy name.
        privacyTextView.text = ""
        privacyTextView.append("我已阅读并同意")

        privacyTextView.append(
            generateSpan(
                "《${gyPreLoginResultData.privacyName}》",
                gyPreLoginResultData.privacyName,
                gyPreLoginResultData.privacyUrl
            )
        )
        privacyTextView.append("、")

        privacyTextView.append(
            generateSpan(
                "《用户服务协议》",
                "用户服务协议",
                "https://app.studyapp.example/privacy/user-service-agreement.html"
            )
        )

        privacyTextView.append("和")

        privacyTextView.append(
            generateSpan(
                "《隐私政策》",
                "隐私政策",
                "https://app.studyapp.example/privacy/privacy-policy.html"
            )
        )
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the status and navigation bars, which are then made
        // transparent.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                )

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // Dark status bar and navigation bar icons over the transparent bars
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR))

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        context = this
        // Defaults to unchecked when the extra is absent.
        val checked = intent.getBooleanExtra("checked", false)

        setContentView(R.layout.activity_login_fullscreen)
        val phoneTextView: TextView = findViewById(R.id.number_textview)
        val sloganTextView: TextView = findViewById(R.id.slogan_textview)
        val loginButton: View = findViewById(R.id.login_button)
        val privacyCheckBox: CheckBox = findViewById(R.id.privacy_checkbox)
        val privacyTextView: TextView = findViewById(R.id.privacy_textview)
        findViewById<View>(R.id.back).setOnClickListener {
            this.finish()
        }

        // A click fires after the box toggles, so doCheck sees the new state.
        privacyCheckBox.setOnClickListener {
            doCheck(privacyCheckBox, loginButton)
        }

        mCheckBox = privacyCheckBox
        mLoginBtn = loginButton
        // Set before doCheck so the first background matches the flag passed to start.
        privacyCheckBox.isChecked = checked
        doCheck(privacyCheckBox, loginButton)

        initPrivacyTv(privacyTextView)
        // The SDK gets the same views configured above, so the checkbox state and privacy text are
        // set before this point.
        val activityParam = EloginActivityParam()
            .setActivity(this)
            .setNumberTextview(phoneTextView)
            .setSloganTextview(sloganTextView)
            .setLoginButton(loginButton)
            .setPrivacyCheckbox(privacyCheckBox)
            .setPrivacyTextview(privacyTextView)
            .setUiErrorListener(::onUiError)
            .setLoginOnClickListener {
                mingUiLog("一键登录按钮 onLoginClick:")
                // Checks the box itself at tap time instead of relying on the button background.
                if (!mCheckBox!!.isChecked) {
                    "请先仔细阅读协议并勾选，然后再点击登录".showToast()
                    // The exception aborts the SDK login while the agreement is unchecked
                    throw IllegalStateException("请先仔细阅读协议并勾选，然后再点击登录")
                }

                showLoadingDialog()
            }
        GYManager.getInstance()
            .eAccountLogin(activityParam, 5 * 1000, object : GyCallBack {
                override fun onSuccess(response: GYResponse) {
                    mingErrorLog("SDK登录成功 response:$response")
                    try {
                        // Expects msg to be JSON with a "data" object holding "token" and
                        // "expiredTime"; a missing key throws into the catch, which hides the
                        // dialog but keeps the screen open.
                        val dataObj = JSONObject(response.msg).getJSONObject("data")
                        val token = dataObj.getString("token")
                        val expiredTime = dataObj.getLong("expiredTime")
                        // The trailing lambda goes to the view model; once invoked, it dismisses
                        // the dialog and closes the screen.
                        viewModel.login(
                            token,
                            response.gyuid
                        ) {
                            hideLoadingDialog()
                            finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        mingErrorLog(e.message.toString())
                        hideLoadingDialog()
                    }
                }

                override fun onFailed(response: GYResponse) {
                    mingErrorLog("登录失败 response:$response")
                    // A toast appears only when getErrorMsg returns non-null, which means an error
                    // code other than 0.
                    response.getErrorMsg()?.let { msg -> msg.showToast() }
                    hideLoadingDialog()
                    finish()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing so it does not outlive the activity.
        hideLoadingDialog()
    }


    fun showLoadingDialog() {
        val builder = AlertDialog.Builder(this)
        // The dialog cannot be cancelled by the user, so only hideLoadingDialog closes it.
        builder.setCancelable(false)

        val inflater = layoutInflater
        builder.setView(inflater.inflate(R.layout.layout_loading_dialog, null))

        loadingDialog = builder.create()
        loadingDialog?.show()

        // 设置 Dialog 宽度
        val widthInDp = 150
        // Converts dp to pixels, e.g. at density 3.0, 150 dp becomes 450 px.
        val widthInPixels = (widthInDp * resources.displayMetrics.density).toInt()
        loadingDialog?.window?.setLayout(widthInPixels, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    fun hideLoadingDialog() {
        loadingDialog?.let {
            // The isShowing guard makes repeated calls harmless, such as from onFailed and then
            // onDestroy.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

}
