// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One IM client (one device). getInstance() is this app's client; LocalIm.newClient() makes another
 * device of the same in-process IM. Callbacks and messages arrive on the main thread.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private volatile String loginUser;
    final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    public final V2TIMMessageManager messageManager = new V2TIMMessageManager(this);
    final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager(this);

    V2TIMManager() {
        LocalIm.clients.add(this);
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return INSTANCE.messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return INSTANCE.friendshipManager;
    }

    /** The signature is not checked: the in-process IM trusts this process. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            LocalIm.post(() -> callback.onError(LocalIm.ERR_INVALID_PARAMETERS, "empty userID"));
            return;
        }
        loginUser = userID;
        LocalIm.post(callback::onSuccess);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) LocalIm.post(callback::onSuccess);
    }

    /** The logged-in user's id, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (!simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    /** Joins (and, for a room not seen before, opens) the group; message is the application text. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        // The application text goes nowhere here, unlike the SDK, which hands it to the group's
        // admins when joining needs approval.
        int error = LocalIm.join(this, groupID);
        if (error != 0) {
            LocalIm.post(() -> callback.onError(error, "cannot join group " + groupID));
        } else {
            LocalIm.post(callback::onSuccess);
        }
    }

    /** Leaves the group: its messages no longer reach this client's user. */
    public void quitGroup(String groupID, V2TIMCallback callback) {
        int error = LocalIm.quit(this, groupID);
        if (error != 0) {
            LocalIm.post(() -> callback.onError(error, "cannot quit group " + groupID));
        } else {
            LocalIm.post(callback::onSuccess);
        }
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        // priority is dropped here, while the SDK uses it to decide which group messages to keep
        // under load.
        return LocalIm.send(this, new V2TIMMessage(text, null), null, groupID, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return LocalIm.send(this, new V2TIMMessage(null, customData), null, groupID, callback);
    }
}
