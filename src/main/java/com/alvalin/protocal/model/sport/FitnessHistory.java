/*
 * Extends SportsHistory for training sessions. fromValue first fills the shared fields from array
 * slots 0–3. It then reads duration, energy and average heart rate from slots 4–6, an optional
 * list from slot 7 and a count from slot 8. addPrintString appends these values after the base
 * text.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.List;

import org.msgpack.value.Value;

public class FitnessHistory extends SportsHistory {
   int duration;
   int energy;
   int aveHrm;
   List<Integer> hrmFiveRigon = new ArrayList<Integer>();
   int count;

   @Override
   protected void addPrintString(StringBuilder sb) {
      sb.append("duration: " + duration + ", ");
      sb.append("energy: " + energy + ", ");
      sb.append("aveHrm: " + aveHrm + ", ");
      sb.append("hrmFiveRigon: " + hrmFiveRigon + ", ");
      sb.append("count: " + count + ", ");
   }

   @Override
   boolean fromValue(Value val) {
      // The base result is not checked, and slots 4 to 8 are read unconditionally, so the record
      // needs at least nine elements.
      super.fromValue(val);
      duration = val.asArrayValue().get(4).asIntegerValue().asInt();
      energy = val.asArrayValue().get(5).asIntegerValue().asInt();
      aveHrm = val.asArrayValue().get(6).asIntegerValue().asInt();

      // Slot 7 adds values only when it is an array; otherwise the list stays as it was, and slot
      // 8 is still read.
      if (val.asArrayValue().get(7).isArrayValue()) {
         for (Value v : val.asArrayValue().get(7).asArrayValue().list()) {
            // Values are appended, so calling fromValue twice on one object repeats them.
            hrmFiveRigon.add(v.asIntegerValue().asInt());
         }
      }
      count = val.asArrayValue().get(8).asIntegerValue().asInt();
      return true;
   }

   public int getDuration() {
      return duration;
   }

   public int getEnergy() {
      return energy;
   }

   public int getAveHrm() {
      return aveHrm;
   }

   public List<Integer> getHrmFiveRigon() {
      return hrmFiveRigon;
   }

   /**
    * Returns false whatever detailDataFlag holds, overriding the base bit test.
    */
   @Override
   public boolean hasRealtimeHeartrate() {
      return false;
   }
}
