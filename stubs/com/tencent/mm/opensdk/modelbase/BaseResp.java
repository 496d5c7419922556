// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk.modelbase): the answer WeChat
// hands back to the app's WXEntryActivity (its command type, error code and text).
package com.tencent.mm.opensdk.modelbase;

/**
 * Only errCode and errStr are kept here, while the SDK's response also carries the transaction and
 * openId and can fill itself from a Bundle.
 */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }
}
