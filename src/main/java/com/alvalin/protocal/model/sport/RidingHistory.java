package com.alvalin.protocal.model.sport;

import org.msgpack.value.ArrayValue;
import org.msgpack.value.Value;

/**
 * Riding sessions. After the four common slots, slots 4 to 9 hold distance, energy, duration,
 * average speed, average heart rate and maximum heart rate. RunningHistory has the same session
 * values one slot later, after its step count.
 */
public class RidingHistory extends SportsHistory {
    int distance;
    int energy;
    int duration;
    int aveSpeed;
    int aveHrm;
    int maxHrm;

    @Override
    boolean fromValue(Value val) {
        return super.fromValue(val) && readSession(val.asArrayValue(), 4);
    }

    /**
     * Reads the six session values from slot {@code first} on. A record missing any of the slots
     * is rejected, so addToResult leaves it out.
     */
    boolean readSession(ArrayValue array, int first) {
        if (array.size() < first + 6) {
            return false;
        }
        distance = array.get(first).asIntegerValue().asInt();
        energy = array.get(first + 1).asIntegerValue().asInt();
        duration = array.get(first + 2).asIntegerValue().asInt();
        aveSpeed = array.get(first + 3).asIntegerValue().asInt();
        aveHrm = array.get(first + 4).asIntegerValue().asInt();
        maxHrm = array.get(first + 5).asIntegerValue().asInt();
        return true;
    }

    @Override
    protected void addPrintString(StringBuilder sb) {
        sb.append("distance: " + distance + ", ");
        sb.append("energy: " + energy + ", ");
        sb.append("duration: " + duration + ", ");
        sb.append("aveSpeed: " + aveSpeed + ", ");
        sb.append("aveHrm: " + aveHrm + ", ");
        sb.append("maxHrm: " + maxHrm + ", ");
    }
}
