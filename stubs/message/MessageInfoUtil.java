// Stand-in for Tencent TUIKit's MessageInfoUtil (a source module, not a served package): turns IM messages into MessageInfo rows.
package message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {

    /** One MessageInfo per message of a kind the chat shows (text, custom, image, sound); others are left out. */
    public static List<MessageInfo> TIMMessages2MessageInfos(List<V2TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> list = new ArrayList<>();
        if (timMessages == null) return list;
        for (V2TIMMessage m : timMessages) {
            if (m == null) continue;
            switch (m.getElemType()) {
                case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                    list.add(new MessageInfo(MessageInfo.MSG_TYPE_TEXT, m, m.getTextElem().getText()));
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                    list.add(new MessageInfo(MessageInfo.MSG_TYPE_CUSTOM, m, "[custom]"));
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                    list.add(new MessageInfo(MessageInfo.MSG_TYPE_IMAGE, m, "[image]"));
                    break;
                case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                    list.add(new MessageInfo(MessageInfo.MSG_TYPE_AUDIO, m, "[sound]"));
                    break;
                default:
                    break;
            }
        }
        return list;
    }
}
