// Stand-in for Tencent TUIKit's MessageInfo (a source module, not a served package): the members ChatPresenter reads.
package message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    private final int msgType;
    private final V2TIMMessage timMessage;
    private final Object extra;

    MessageInfo(int msgType, V2TIMMessage timMessage, Object extra) {
        this.msgType = msgType;
        this.timMessage = timMessage;
        this.extra = extra;
    }

    /** 0 text, 128 custom. */
    public int getMsgType() {
        return msgType;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** The text of a text message. */
    public Object getExtra() {
        return extra;
    }
}
