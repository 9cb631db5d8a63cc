/*
 * Receives the WeChat OpenSDK's callbacks for the app. onCreate and onNewIntent pass the launching
 * intent to IWXAPI.handleIntent, which calls back onReq or onResp. Subscribe-message,
 * mini-program, business-view and business-webview responses are shown as long toasts. A
 * successful SendAuth response's code is exchanged for tokens over an HTTP GET, and the returned
 * unionid is posted on the default EventBus as a LoginEvent. Both callbacks finish the activity
 * when they return.
 */
package net.jalvinex.wansviewcn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.jalvinex.wansviewplus.support.core.okgo.callback.StringCallback;
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import net.jalvinex.wansviewplus.support.core.okgo.model.Response;
import net.jalvinex.wansviewplus.common.event.LoginEvent;
import net.jalvinex.wansviewplus.support.tools.Logger;
import net.jalvinex.wansviewplus.main.application.MainApplication;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	/**
	 * getTag returns this value, and the token callback logs its JSON errors under it.
	 */
	public static String TAG = "MicroMsg.WXEntryActivity";

	public static String getTag() {
		return TAG;
	}

	/**
	 * Created in onCreate; onNewIntent calls it without a null check, so onCreate must have run
	 * first.
	 */
	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		try {
			// handleIntent dispatches to onReq or onResp on this object; an exception here is
			// printed rather than thrown, so onCreate still completes.
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes a later getIntent return this newest intent rather
		// than the first one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		// This case runs an empty handler and only logs the request's openId.
		case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
			handleShowMessage();
			Logger.debug("onReq",req.openId);
			break;
		case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
			// The type check lets the cast proceed, and handleExtInfo then casts the message's
			// media object again to WXAppExtendObject.
			handleExtInfo((ShowMessageFromWX.Req)req);
			Logger.debug("onReq",req.openId);
			break;
		default:
			break;
		}
		// Runs for every request type, including ones the switch ignores.
		finish();
	}

	private void handleShowMessage(){

	}

	private void handleExtInfo(ShowMessageFromWX.Req req){
		WXAppExtendObject extendObject = (WXAppExtendObject) req.message.mediaObject;
		String extInfo= extendObject.extInfo;
	}

	@Override
	public void onResp(BaseResp resp) {
		// Of the branches below, only the SendAuth branch checks errCode; the toast branches show
		// their fields whatever the result.
		int errCode = resp.errCode;
		// The checks are separate ifs on one type value, so at most one of them matches.
		if(resp.getType() == ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE){
			SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) resp;
			String text = String.format("openid=%s\ntemplate_id=%s\nscene=%d\naction=%s\nreserved=%s",
					subscribeMsgResp.openId, subscribeMsgResp.templateID, subscribeMsgResp.scene, subscribeMsgResp.action, subscribeMsgResp.reserved);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
			WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
			String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
					launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}
		if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_VIEW){
			WXOpenBusinessView.Resp launchMiniProgramResp = (WXOpenBusinessView.Resp) resp;
			String text = String.format("openid=%s\nextMsg=%s\nerrStr=%s\nbusinessType=%s",
					launchMiniProgramResp.openId, launchMiniProgramResp.extMsg, launchMiniProgramResp.errStr,launchMiniProgramResp.businessType);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();

		}

		if(resp.getType() == ConstantsAPI.COMMAND_OPEN_BUSINESS_WEBVIEW){
			WXOpenBusinessWebview.Resp response = (WXOpenBusinessWebview.Resp) resp;
			// Both businessType and errCode are formatted as integers here.
			String text = String.format("businessType=%d\nresultInfo=%s\nret=%d",response.businessType,response.resultInfo,response.errCode);
			Toast.makeText(this, text, Toast.LENGTH_LONG).show();
		}

		// A failed or cancelled authorization falls through, and no request is made.
		if(resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && errCode == BaseResp.ErrCode.ERR_OK) {
			SendAuth.Resp authResp = resp instanceof SendAuth.Resp ? ((SendAuth.Resp)resp) : null;
			String code = authResp.code;
			// Builds the token-exchange query from the app id, the app secret and the one-time
			// code from the response.
			String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code","YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET", code);
			// The request is asynchronous, so the finish below runs before any reply arrives.
			requestAccessToken(url);
		}
		finish();
	}

	private void requestAccessToken(String url)
	{
		// Uses the application's shared OkHttp client and tags the call with this activity.
		RepoHttp.get(url)
				.withClient(MainApplication.getInstance().okHttpClient)
				.withTag(this)
				.enqueue(new StringCallback() {
					@Override
					public void onError(Response<String> response) {
						// A failed request only reaches the base handler, so no LoginEvent is
						// posted.
						super.onError(response);
					}

					@Override
					public void onSuccess(Response<String> response) {
						try {
							// getString throws JSONException when a key is missing, so a reply
							// without any one of the five keys posts no event.
							JSONObject jsonObject = new JSONObject(response.body());

							String openId = jsonObject.getString("openid");

							String accessToken = jsonObject.getString("access_token");

							String refreshToken = jsonObject.getString("refresh_token");

							String scope = jsonObject.getString("scope");

							String unionid = jsonObject.getString("unionid");

							// Only unionid leaves this method; the other parsed values stay local.
							EventBus.getDefault().post(new LoginEvent(unionid));

							WXEntryActivity.this.finish();
						} catch (JSONException e) {
							Log.e(WXEntryActivity.getTag(), e.getMessage());
						}
					}
				});
	}
}
