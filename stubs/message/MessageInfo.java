// Stand-in for Tencent TUIKit's MessageInfo (a source module, not a served package): the members ChatPresenter reads.
package message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_IMAGE = 32;
    public static final int MSG_TYPE_AUDIO = 48;
    public static final int MSG_TYPE_CUSTOM = 128;

    private final int msgType;
    private final V2TIMMessage timMessage;
    private final Object extra;

    MessageInfo(int msgType, V2TIMMessage timMessage, Object extra) {
        this.msgType = msgType;
        this.timMessage = timMessage;
        this.extra = extra;
    }

    public int getMsgType() {
        return msgType;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** The text of a text message; a short label for the other kinds. */
    public Object getExtra() {
        return extra;
    }
}
