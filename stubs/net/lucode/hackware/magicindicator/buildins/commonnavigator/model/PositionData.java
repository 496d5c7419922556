// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, JitPack only): where one title
// sits in the strip (its left and right edges, and those of its text).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, right;
    public int contentLeft, contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
