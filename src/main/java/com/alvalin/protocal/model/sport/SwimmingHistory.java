/*
 * Decodes a swimming session. After the base fields, fromValue reads seven integer metrics from
 * slots 4 to 10. When the record has more than 13 elements, it also reads a per-stroke breakdown
 * from slot 13 into SwimmingDetail entries. addPrintString appends the metrics and the breakdown
 * to the base text.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

/**
 * 历史运动数据： 游泳
 */

public class SwimmingHistory extends SportsHistory {
    /**
     * Named stroke codes. fromValue copies detail types as read and does not check them against
     * these values.
     */
    public static final int SWIMMING_BREAST_STROKE = 1; //蛙泳
    public static final int SWIMMING_FREE_STROKE = 2; //自由泳
    public static final int SWIMMING_BUTTERFLY_STROKE = 3; //蝶泳
    public static final int SWIMMING_BACK_STROKE = 4;//仰泳

    int distance;
    int duration;
    int energy;
    int aveSpeed;
    int validDuration;
    int swimmingCount;
    int width;

    /**
     * One stroke entry holding a type and a duration. getCount always returns 0 and setCount
     * discards its argument, so no count is kept.
     */
    public static class SwimmingDetail {
        int type;
        int duration;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("type: " + type + ", ");
            sb.append("cost " + duration + " m");
            return sb.toString();
        }

        public int getCount() {
            return 0;
        }

        public void setCount(int count) {

        }
    }

    /**
     * Filled by fromValue and returned directly by getSwimmingDetailEx, so callers share this list
     * and can change it.
     */
    List<SwimmingDetail> swimmingDetail = new ArrayList<SwimmingDetail>();

    @Override
    protected void addPrintString(StringBuilder sb) {
        sb.append("distance: " + distance + ", ");
        sb.append("duration: " + duration + ", ");
        sb.append("energy: " + energy + ", ");
        sb.append("aveSpeed: " + aveSpeed + ", ");
        sb.append("validDuration: " + validDuration + ", ");
        sb.append("swimmingCount: " + swimmingCount + ", ");
        sb.append("width: " + width + ", ");
        sb.append("detail: " + swimmingDetail);
    }

    @Override
    boolean fromValue(Value val) {
        // The base result is not checked, and slots 4 to 10 are read unconditionally, so the
        // record needs at least eleven elements.
        super.fromValue(val);

        distance = val.asArrayValue().get(4).asIntegerValue().asInt();
        duration = val.asArrayValue().get(5).asIntegerValue().asInt();
        energy = val.asArrayValue().get(6).asIntegerValue().asInt();
        aveSpeed = val.asArrayValue().get(7).asIntegerValue().asInt();
        validDuration = val.asArrayValue().get(8).asIntegerValue().asInt();
        swimmingCount = val.asArrayValue().get(9).asIntegerValue().asInt();
        width = val.asArrayValue().get(10).asIntegerValue().asInt();

        // Slots 11 and 12 are not read. The breakdown is taken only when slot 13 exists, as in a
        // 14-element record.
        if (val.asArrayValue().size() > 13) {
            Value v = val.asArrayValue().get(13);
            // Slot 13 must itself be an array, and non-array items inside it are skipped.
            for (Value vv : v.asArrayValue().list()) {
                if (!vv.isArrayValue()) {
                    continue;
                }

                // Each entry supplies the stroke type in element 0 and the duration in element 2,
                // and element 1 is skipped. Any non-empty entry therefore needs at least three
                // elements.
                List<Value> vl = vv.asArrayValue().list();
                if (vl.size() > 0) {
                    SwimmingDetail sd = new SwimmingDetail();

                    Value c1 = vl.get(0);
                    sd.setType(c1.asIntegerValue().asInt());
                    Value c3 = vl.get(2);
                    sd.setDuration(c3.asIntegerValue().asInt());

                    // Entries are appended, so calling fromValue twice on one object duplicates
                    // the breakdown.
                    swimmingDetail.add(sd);
                }
            }
        }

        return true;
    }

    /**
     * 游泳的圈数
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 运动总时间
     */
    public int getDuration() {
        return duration;
    }

    /**
     * 消耗热量
     */
    public int getEnergy() {
        return energy;
    }

    /**
     * 平均速度
     */
    public int getAveSpeed() {
        return aveSpeed;
    }

    /**
     * 有效时间
     */
    public int getValidDuration() {
        return validDuration;
    }

    /**
     * 划水次数
     */
    public int getSwimmingCount() {
        return swimmingCount;
    }

    /**
     * 泳池宽度
     */
    public int getWidth() {
        return width;
    }

    /**
     * 不同泳姿时长
     */
    public List<SwimmingDetail> getSwimmingDetailEx() {
        return swimmingDetail;
    }

    /**
     * 不同泳姿时长
     */
    public Map<Integer, SwimmingDetail> getSwimmingDetail() {
        // Returns a new empty map on each call and does not read swimmingDetail. The breakdown is
        // available only from getSwimmingDetailEx.
        return new HashMap<Integer, SwimmingDetail>();
    }
}
