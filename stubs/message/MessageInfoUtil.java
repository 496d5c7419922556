// Stand-in for Tencent TUIKit's MessageInfoUtil (a source module, not a served package): turns IM messages into MessageInfo rows.
package message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /** One MessageInfo per message; the IM stand-in's messages are text or custom. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (timMessages == null) return list;
        for (V2TIMMessage m : timMessages) {
            if (m == null) continue;
            boolean text = m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            // All non-text elements count as custom here, unlike TUIKit's per-element types.
            list.add(new MessageInfo(text ? 0 : 128, m, text ? m.getTextElem().getText() : null));
        }
        return list;
    }
}
