/*
 * Describes one label: its name, type, use count, creation time and a check flag. Setters change
 * it in place, and isSysLabel works out system status from type.
 */
package com.live.voice_room.bussness.square.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class LabelBean {
   private boolean check;
   private long createTime;
   private int id;
   /**
    * Starts empty, and the setter rejects null, so getLabelName never returns null.
    */
   private String labelName = "";
   private int type;
   private int usedNum;

   public final boolean getCheck() {
      return this.check;
   }

   public final long getCreateTime() {
      return this.createTime;
   }

   public final int getId() {
      return this.id;
   }

   public final String getLabelName() {
      return this.labelName;
   }

   public final int getType() {
      return this.type;
   }

   public final int getUsedNum() {
      return this.usedNum;
   }

   /**
    * Only a type of exactly 1 counts as a system label, so the default 0 and every other value
    * return false.
    */
   public final boolean isSysLabel() {
      return this.type == 1;
   }

   public final void setCheck(boolean check) {
      this.check = check;
   }

   public final void setCreateTime(long createTime) {
      this.createTime = createTime;
   }

   public final void setId(int id) {
      this.id = id;
   }

   public final void setLabelName(String labelName) {
      Intrinsics.checkNotNullParameter(labelName, "<set-?>");
      this.labelName = labelName;
   }

   public final void setType(int type) {
      this.type = type;
   }

   public final void setUsedNum(int usedNum) {
      this.usedNum = usedNum;
   }
}
