// Stand-in for Umeng's WXCallbackActivity (com.umeng.socialize.weixin.view): the Activity WeChat
// starts with its answer. It reads the answer from the Intent extras WeChat sends, hands it to
// onResp and finishes; a sign-in or share service behind it is not rebuilt.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp

open class WXCallbackActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        if (extras != null && extras.containsKey("_wxapi_command_type")) {
            val commandType = extras.getInt("_wxapi_command_type")
            onResp(object : BaseResp() {
                override fun getType(): Int = commandType
            }.apply {
                errCode = extras.getInt("_wxapi_baseresp_errcode")
                errStr = extras.getString("_wxapi_baseresp_errstr")
            })
        } else {
            finish()
        }
    }

    open fun onResp(resp: BaseResp?) {
        finish()
    }
}
