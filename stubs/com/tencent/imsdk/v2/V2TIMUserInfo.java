// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

/**
 * Has no getters here, unlike the SDK's, which gives the user's ID and nickname.
 */
public class V2TIMUserInfo {
}
