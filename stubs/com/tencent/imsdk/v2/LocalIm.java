// Stand-in for the Tencent Cloud IM service and SDK (com.tencent.imsdk.v2): the real SDK needs its
// native core and Tencent's servers, neither of which can run here.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This in-process IM keeps the users logged in on each client, the groups with their members and
 * each user's friend list, and delivers every group or one-to-one message, stamped with its sender,
 * id and time, to the listeners of the other clients whose user may receive it. Callbacks run on
 * the main thread. The static methods below without an SDK name are the IM's server side (what the
 * app's server reaches through the IM's server API): friend lists, group messages from the server's
 * own accounts, and extra clients for a second device.
 */
public final class LocalIm {
    /** The SDK's error codes for these cases. */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;

    static final List<V2TIMManager> clients = new CopyOnWriteArrayList<>();
    private static final Map<String, Set<String>> groupMembers = new ConcurrentHashMap<>();
    private static final Map<String, Set<String>> friendLists = new ConcurrentHashMap<>();
    private static final AtomicLong nextMsgId = new AtomicLong(1);
    private static Handler mainHandler;

    private LocalIm() {
    }

    /** Another device of the in-process IM, with its own login and listeners. */
    public static V2TIMManager newClient() {
        return new V2TIMManager();
    }

    /**
     * Puts friend into owner's friend list. When that makes the two friends of each other, the
     * friendship listeners of both users' clients hear of it (onFriendListAdded).
     */
    public static void addFriend(String owner, String friend) {
        if (friendLists.computeIfAbsent(owner, k -> ConcurrentHashMap.newKeySet()).add(friend) && isFriend(friend, owner)) {
            for (V2TIMManager client : clients) {
                String user = client.getLoginUser();
                String other = owner.equals(user) ? friend : friend.equals(user) ? owner : null;
                if (other == null) continue;
                List<V2TIMFriendInfo> added = Collections.singletonList(new V2TIMFriendInfo(other));
                for (V2TIMFriendshipListener l : client.friendshipManager.listeners) {
                    post(() -> l.onFriendListAdded(added));
                }
            }
        }
    }

    /** Removes the two users from each other's friend lists. */
    public static void deleteFriend(String a, String b) {
        Set<String> ofA = friendLists.get(a);
        if (ofA != null) ofA.remove(b);
        Set<String> ofB = friendLists.get(b);
        if (ofB != null) ofB.remove(a);
    }

    /** True when other is in owner's friend list. */
    public static boolean isFriend(String owner, String other) {
        Set<String> list = friendLists.get(owner);
        return list != null && list.contains(other);
    }

    static int join(V2TIMManager client, String groupID) {
        String user = client.getLoginUser();
        if (user == null) return ERR_NOT_LOGGED_IN;
        if (groupID == null || groupID.isEmpty()) return ERR_INVALID_PARAMETERS;
        // Joining creates the group on first use, where the Tencent IM SDK fails a join to a group
        // that does not exist.
        groupMembers.computeIfAbsent(groupID, k -> ConcurrentHashMap.newKeySet()).add(user);
        return 0;
    }

    static int quit(V2TIMManager client, String groupID) {
        String user = client.getLoginUser();
        if (user == null) return ERR_NOT_LOGGED_IN;
        Set<String> members = groupMembers.get(groupID);
        return members != null && members.remove(user) ? 0 : ERR_NOT_GROUP_MEMBER;
    }

    /** Stamps and delivers message to receiver, or else to groupID; returns its id (null on error). */
    static String send(V2TIMManager from, V2TIMMessage message, String receiver, String groupID,
                       V2TIMValueCallback<V2TIMMessage> callback) {
        String sender = from.getLoginUser();
        boolean toUser = receiver != null && !receiver.isEmpty();
        int error = 0;
        if (sender == null) {
            error = ERR_NOT_LOGGED_IN;
        } else if (!toUser && (groupID == null || groupID.isEmpty())) {
            error = ERR_INVALID_PARAMETERS;
        } else if (!toUser && !isMember(groupID, sender)) {
            error = ERR_NOT_GROUP_MEMBER;
        }
        if (error != 0) {
            int code = error;
            if (callback != null) post(() -> callback.onError(code, "send failed"));
            return null;
        }
        dispatch(from, sender, message, toUser ? receiver : null, groupID);
        if (callback != null) post(() -> callback.onSuccess(message));
        return message.msgID;
    }

    /** The server API's group message: account, one of the app server's own, posts text to groupID's members. */
    public static void postGroupMessage(String account, String groupID, String text) {
        dispatch(null, account, new V2TIMMessage(text, null), null, groupID);
    }

    private static void dispatch(V2TIMManager from, String sender, V2TIMMessage message, String receiver, String groupID) {
        message.msgID = String.valueOf(nextMsgId.getAndIncrement());
        message.sender = sender;
        message.timestamp = System.currentTimeMillis() / 1000;
        if (receiver == null) message.groupID = groupID;
        for (V2TIMManager client : clients) {
            String user = client.getLoginUser();
            if (client == from || user == null) continue;
            if (receiver != null ? user.equals(receiver) : isMember(groupID, user)) {
                post(() -> deliver(client, message));
            }
        }
    }

    private static boolean isMember(String groupID, String user) {
        Set<String> members = groupMembers.get(groupID);
        return members != null && members.contains(user);
    }

    private static void deliver(V2TIMManager client, V2TIMMessage m) {
        String text = m.getTextElem() != null ? m.getTextElem().getText() : null;
        byte[] data = m.getCustomElem() != null ? m.getCustomElem().getData() : null;
        for (V2TIMSimpleMsgListener l : client.simpleListeners) {
            // One-to-one messages reach only the advanced listeners here, where the Tencent IM SDK
            // also hands their text to simple listeners through onRecvC2CTextMessage.
            if (m.groupID == null) continue;
            V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(m.sender);
            if (text != null) l.onRecvGroupTextMessage(m.msgID, m.groupID, member, text);
            else l.onRecvGroupCustomMessage(m.msgID, m.groupID, member, data);
        }
        for (V2TIMAdvancedMsgListener l : client.messageManager.advancedListeners) {
            l.onRecvNewMessage(m);
        }
    }

    static synchronized void post(Runnable r) {
        if (mainHandler == null || mainHandler.getLooper() != Looper.getMainLooper()) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
