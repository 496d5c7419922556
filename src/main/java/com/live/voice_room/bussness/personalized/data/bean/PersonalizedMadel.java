/*
 * Holds a personalized item's icon file name and animation scale factor as a mutable bean, and
 * @Keep stops code shrinking from stripping or renaming it.
 */
package com.live.voice_room.bussness.personalized.data.bean;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.Keep;

@Keep
public final class PersonalizedMadel {
   /**
    * Starts at 1.0 rather than the float default of 0.
    */
   private float animScaleRate = 1.0F;
   private String iconFile = "";

   public final float getAnimScaleRate() {
      return this.animScaleRate;
   }

   public final String getIconFile() {
      return this.iconFile;
   }

   public final void setAnimScaleRate(float animScaleRate) {
      this.animScaleRate = animScaleRate;
   }

   public final void setIconFile(String iconFile) {
      // The Kotlin intrinsic throws on a null argument, so iconFile is never null.
      Intrinsics.checkNotNullParameter(iconFile, "<set-?>");
      this.iconFile = iconFile;
   }
}
