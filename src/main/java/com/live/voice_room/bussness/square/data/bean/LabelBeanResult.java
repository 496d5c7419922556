/*
 * Carries a response list of LabelBean objects, and getResult returns null if setResult was never
 * called.
 */
package com.live.voice_room.bussness.square.data.bean;

import java.util.List;

import androidx.annotation.Keep;

@Keep
public final class LabelBeanResult {
   private List<LabelBean> result;

   public final List<LabelBean> getResult() {
      return this.result;
   }

   public final void setResult(List<LabelBean> result) {
      this.result = result;
   }
}
