/*
 * Decodes exercise-session records from msgpack arrays into typed history objects. addToResult
 * walks an outer array, picks a subclass by each record's first integer, and keeps the record only
 * if its fromValue returns true. Subclasses call the base fromValue for the four shared slots and
 * then read their own slots. toString builds a label from the type and hands the subclass-specific
 * tail to addPrintString. compareTo orders sessions by start time, newest first.
 */
package com.alvalin.protocal.model.sport;

import com.health.yanhe.mine.ota.TimeTools;

import java.util.List;

import org.msgpack.value.Value;

/**
 * 历史运动数据
 */
public class SportsHistory implements Comparable<SportsHistory> {

   /**
    * fromValue never fills id; it changes only through setId.
    */
   int id;
   int type;
   /**
    * Bit set of the PACE_SPORTS_DETAIL_HAS_* masks, and each has* method tests one bit. For
    * example, 0x05 means GPS and realtime heart rate but no speed or step rate.
    */
   int detailDataFlag;
   int startTime;
   int endTime;

   /**
    * Type codes read from slot 0 of each record. addToResult dispatches on them and toString maps
    * them to labels.
    */
   public static final int PACE_SPORTS_NONE = 0;//0 无运动
   public static final int PACE_SPORTS_WALK = 1;//1 健走
   public static final int PACE_SPORTS_RUNNING = 2;//2 室外跑步
   public static final int PACE_SPORTS_RUNNING_INDOOR = 3;//3 室内跑步
   public static final int PACE_SPORTS_RIDING = 4;//4 骑行
   public static final int PACE_SPORTS_SWIMMING = 5;//5 游泳
   public static final int PACE_SPORTS_FREE_TRAINNING = 6;//自由训练
   public static final int PACE_SPORTS_TRAINING_DEEP_SQUAT = 7;//自由训练-深蹲
   public static final int PACE_SPORTS_TRAINING_JUMPING_JACK = 8;//自由训练-开合跳
   public static final int PACE_SPORTS_RUNNING_DEFAT = 9; //减脂跑

   /**
    * Each mask is a single bit, so several can be combined in detailDataFlag.
    */
   public static final int PACE_SPORTS_DETAIL_HAS_GPS = 0x01;
   public static final int PACE_SPORTS_DETAIL_HAS_RTSPEED = 0x02;
   public static final int PACE_SPORTS_DETAIL_HAS_RTHRM = 0x04;
   public static final int PACE_SPORTS_DETAIL_HAS_RTSTEPRATE = 0x08;

   public SportsHistory() {
   }

   /**
    * get session id
    */
   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   /**
    * get exercise type
    */
   public int getType() {
      return type;
   }

   /**
    * get the flag of has gps data, real time speed, real time heartrate and real time step rate
    */
   public int getDetailDataFlag() {
      return detailDataFlag;
   }

   /**
    * get exercise start time
    */
   public int getStartTime() {
      return startTime;
   }

   /**
    * get exercise end time
    */
   public int getEndTime() {
      return endTime;
   }

   /**
    * check has gps data
    */
   public boolean hasGps() {
      return (0 != (detailDataFlag & PACE_SPORTS_DETAIL_HAS_GPS));
   }

   /**
    * check has real time heartrate data
    */
   public boolean hasRealtimeHeartrate() {
      return (0 != (detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTHRM));
   }

   /**
    * check has speed .
    */
   public boolean hasSpeed() {
      return (0 != (detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTSPEED));
   }

   /**
    * check has step rate .
    */
   public boolean hasSteprate() {
      return (0 != (detailDataFlag & PACE_SPORTS_DETAIL_HAS_RTSTEPRATE));
   }

   /**
    * set data from message pack value.
    */
   boolean fromValue(Value val) {
      // Rejects anything that is not an array of at least four elements, returning false without
      // touching the fields.
      if (!val.isArrayValue() || val.asArrayValue().size() < 4) {
         return false;
      }

      type = val.asArrayValue().get(0).asIntegerValue().asInt();
      detailDataFlag = val.asArrayValue().get(1).asIntegerValue().asInt();
      // Both times are read as long and narrowed to int, which keeps only the low 32 bits.
      startTime = (int) val.asArrayValue().get(2).asIntegerValue().asLong();
      endTime = (int) val.asArrayValue().get(3).asIntegerValue().asLong();

      return true;
   }

   /**
    * Constructs objects inherited from SportsHistory based on the first integer value of the message pack,
    * And fill in the corresponding information.
    */
   public static void addToResult(Value val, List<SportsHistory> historys) {
      // A non-array or empty input adds nothing to the list.
      if (!val.isArrayValue() || val.asArrayValue().size() < 1) {
         return;
      }

      for (Value v : val.asArrayValue().list()) {
         // Nested entries that are not arrays are skipped.
         if (!v.isArrayValue()) {
            continue;
         }

         // Walking, indoor running, outdoor running and fat-burning running all map to
         // RunningHistory. Type 0 and any code without a case are dropped.
         switch (v.asArrayValue().get(0).asIntegerValue().asInt()) {
            case PACE_SPORTS_WALK:
            case PACE_SPORTS_RUNNING_INDOOR:
            case PACE_SPORTS_RUNNING:
            case PACE_SPORTS_RUNNING_DEFAT:
               RunningHistory pl = new RunningHistory();
               if (pl.fromValue(v)) {
                  historys.add(pl);
               }
               break;

            case PACE_SPORTS_SWIMMING:
               SwimmingHistory s1 = new SwimmingHistory();
               if (s1.fromValue(v)) {
                  historys.add(s1);
               }
               break;

            case PACE_SPORTS_RIDING:
               RidingHistory s2 = new RidingHistory();
               if (s2.fromValue(v)) {
                  historys.add(s2);
               }
               break;

            case PACE_SPORTS_TRAINING_DEEP_SQUAT:
               DeepSquatFitnessHistory s3 = new DeepSquatFitnessHistory();
               if (s3.fromValue(v)) {
                  historys.add(s3);
               }
               break;

            case PACE_SPORTS_TRAINING_JUMPING_JACK:
               JumpingJackFitnessHistory s4 = new JumpingJackFitnessHistory();
               if (s4.fromValue(v)) {
                  historys.add(s4);
               }
               break;

            case PACE_SPORTS_FREE_TRAINNING:
               FreeTrainningHistory s5 = new FreeTrainningHistory();
               if (s5.fromValue(v)) {
                  historys.add(s5);
               }
               break;
         }
      }
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();

      // Codes without a case here, including PACE_SPORTS_NONE, print with the "未知" label.
      switch (type) {
         case PACE_SPORTS_WALK:
            sb.append("健走");
            break;
         case PACE_SPORTS_RUNNING_INDOOR:
            sb.append("室内跑步");
            break;
         case PACE_SPORTS_RUNNING:
            sb.append("室外跑步");
            break;
         case PACE_SPORTS_RIDING:
            sb.append("骑行");
            break;
         case PACE_SPORTS_SWIMMING:
            sb.append("游泳");
            break;
         case PACE_SPORTS_TRAINING_DEEP_SQUAT:
            sb.append("深蹲");
            break;
         case PACE_SPORTS_TRAINING_JUMPING_JACK:
            sb.append("开合跳");
            break;
         case PACE_SPORTS_FREE_TRAINNING:
            sb.append("自由训练");
            break;
         case PACE_SPORTS_RUNNING_DEFAT:
            sb.append("减脂跑");
            break;
         default:
            sb.append("未知");
      }
      sb.append(" -- type: " + type + ", ");
      // Each time is shown first as the raw number and then as formatted by TimeTools.
      sb.append("startTime: " + startTime + "-" + TimeTools.getTimeString(startTime) + ", ");
      sb.append("endTime: " + endTime + "-" + TimeTools.getTimeString(endTime) + ", ");
      sb.append("hasGps: " + hasGps() + ", ");
      sb.append("hasRealtimeHeartrate: " + hasRealtimeHeartrate() + ", ");
      sb.append("hasSpeed: " + hasSpeed() + ", ");
      sb.append("hasSteprate: " + hasSteprate() + ", ");

      // Subclasses append their own fields after the shared ones through this hook.
      addPrintString(sb);

      return sb.toString();
   }

   /**
    * Empty by default, so a plain SportsHistory prints only the shared fields.
    */
   protected void addPrintString(StringBuilder sb) {
   }

   @Override
   public int compareTo(SportsHistory o) {
      // A null argument makes this object compare as greater.
      if (o == null)
         return 1;

      // The comparison is reversed: a later start returns -1. An ascending sort therefore puts the
      // newest session first; with starts 200 and 100, the first compares as -1 and is placed
      // ahead.
      if (startTime > o.getStartTime()) {
         return -1;
      } else if (startTime < o.getStartTime()) {
         return 1;
      } else {
         return 0;
      }
   }
}
