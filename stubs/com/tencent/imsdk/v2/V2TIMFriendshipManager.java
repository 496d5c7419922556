// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
    /** checkType of checkFriend: 1 checks only the caller's own list, 2 checks both lists. */
    public static final int V2TIM_FRIEND_TYPE_SINGLE = 1;
    public static final int V2TIM_FRIEND_TYPE_BOTH = 2;

    private final V2TIMManager client;
    final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager(V2TIMManager client) {
        this.client = client;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        listeners.remove(listener);
    }

    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String me = client.getLoginUser();
        if (me == null) {
            LocalIm.post(() -> callback.onError(LocalIm.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        for (String other : userIDList) {
            int type = LocalIm.isFriend(me, other) ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST : 0;
            if (checkType == V2TIM_FRIEND_TYPE_BOTH && LocalIm.isFriend(other, me)) {
                type |= V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST;
            }
            results.add(new V2TIMFriendCheckResult(other, type));
        }
        LocalIm.post(() -> callback.onSuccess(results));
    }
}
