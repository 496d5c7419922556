// Stand-in for the Tencent Cloud IM SDK (com.tencent.imsdk.v2), whose native core cannot load here: see LocalIm.
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
