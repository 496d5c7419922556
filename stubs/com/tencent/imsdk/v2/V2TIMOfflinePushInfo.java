// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2): offline push settings, which the in-process IM has no use for.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
