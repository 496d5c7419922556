// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only): where one title
// sits in the strip (its box, and the box of its text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, top, right, bottom;
    public int contentLeft, contentTop, contentRight, contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
