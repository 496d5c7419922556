// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMFriendshipListener {
    /** Users were added to the logged-in user's friend list. */
    public void onFriendListAdded(List<V2TIMFriendInfo> users) {
    }
}
