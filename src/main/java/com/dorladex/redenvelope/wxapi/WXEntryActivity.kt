/*
 * Receives WeChat SDK callbacks for sharing and login. onCreate hands the launching intent to the
 * shared API from WxApiHolder, with this activity as the handler for onReq and onResp. Share
 * responses are passed on to the Umeng base class. A successful SendAuth response posts its code
 * on the "wxLoginCode" LiveEventBus channel for the login screen, then closes.
 */
package com.dorladex.redenvelope.wxapi

import android.os.Bundle
import app.constant.WxApiHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity(), IWXAPIEventHandler {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If wxApi is null, the intent is not handled and neither onReq nor onResp is called.
        val api = WxApiHolder.wxApi
        api?.handleIntent(intent,this)
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {

        if(resp!=null && resp.type==ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
            //微信回调用为社会化分享的回调，直接回调给友盟的基类
            super.onResp(resp)
        }
        else{
            // A null resp also lands here; its null errCode falls to the else branch, which only
            // finishes.
            when(resp?.errCode){
                BaseResp.ErrCode.ERR_OK -> {
                    //成功
                    if (resp is SendAuth.Resp) {
                        val code = resp.code
                        //发送本地消息
                        LiveEventBus.get<String>("wxLoginCode").post(code)
                        finish()
                    }
                }

                BaseResp.ErrCode.ERR_USER_CANCEL ->{
                    //用户取消
                    finish()
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED ->{
                    //授权拒绝
                    finish()
                }
                else -> {
                    finish()
                }
            }

        }

    }



}
