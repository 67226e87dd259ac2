/*
 * Holds a step count, its target and a time value, with a toString that prints all three.
 */
package com.alvalin.protocal.model.health;

public class SingleStep {
   public int step;
   public int targetStep;
   public int time;

   @Override
   public String toString() {
      return "SingleStep{" +
         "step=" + step +
         ", targetStep=" + targetStep +
         ", time=" + time +
         '}';
   }
}
