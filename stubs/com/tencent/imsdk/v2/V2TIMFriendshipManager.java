// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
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

    /**
     * checkType 1 checks only the caller's own list, 2 both lists. Each result type adds 1 when the
     * other user is in the caller's list and 2 when the caller is in theirs (3: friends both ways).
     */
    public void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        String me = client.getLoginUser();
        if (me == null) {
            LocalIm.post(() -> callback.onError(LocalIm.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMFriendCheckResult> results = new ArrayList<>();
        for (String other : userIDList) {
            int type = LocalIm.isFriend(me, other) ? 1 : 0;
            if (checkType == 2 && LocalIm.isFriend(other, me)) type |= 2;
            results.add(new V2TIMFriendCheckResult(type));
        }
        LocalIm.post(() -> callback.onSuccess(results));
    }
}
