/*
 * Plain holder for an interval-sampled series with its start timestamp, interval and item count.
 * toString prints every value through Arrays.toString, which shows "null" for a missing array.
 */
package com.alvalin.protocal.model.health;

import java.util.Arrays;

public class HrmLxHistory {
   public int[] dataArray;
   public int intervel;
   public int item_count;
   public long timeStamp;

   @Override
   public String toString() {
      return "HrmLxHistory{" +
         "dataArray=" + Arrays.toString(dataArray) +
         ", timeStamp=" + timeStamp +
         ", intervel=" + intervel +
         ", item_count=" + item_count +
         '}';
   }
}
