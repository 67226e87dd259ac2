package com.alvalin.protocal.model.sport;

import org.msgpack.value.ArrayValue;

/**
 * Walking, outdoor, indoor and fat-burn running sessions. After the four common slots, slot 4
 * holds the steps and slots 5 to 10 the session values of a ride (distance, energy, duration,
 * average speed, average heart rate, maximum heart rate), the same order as the watch's sport
 * records read in bytes.
 */
public class RunningHistory extends RidingHistory {
    int steps;

    @Override
    boolean readSession(ArrayValue array, int first) {
        if (array.size() <= first) {
            return false;
        }
        steps = array.get(first).asIntegerValue().asInt();
        return super.readSession(array, first + 1);
    }

    @Override
    protected void addPrintString(StringBuilder sb) {
        sb.append("steps: " + steps + ", ");
        super.addPrintString(sb);
    }
}
