package com.alvalin.protocal.model.sport;

import org.msgpack.value.Value;

/**
 * Walking, outdoor, indoor and fat-burn running sessions. After the four common slots, slots 4 to
 * 10 hold steps, distance, energy, duration, average speed, average heart rate and maximum heart
 * rate, the same order as the watch's sport records read in bytes.
 */
public class RunningHistory extends SportsHistory {
    int steps;
    int distance;
    int energy;
    int duration;
    int aveSpeed;
    int aveHrm;
    int maxHrm;

    @Override
    boolean fromValue(Value val) {
        // A record missing any of the slots is rejected, so addToResult leaves it out.
        if (!super.fromValue(val) || val.asArrayValue().size() < 11) {
            return false;
        }
        steps = val.asArrayValue().get(4).asIntegerValue().asInt();
        distance = val.asArrayValue().get(5).asIntegerValue().asInt();
        energy = val.asArrayValue().get(6).asIntegerValue().asInt();
        duration = val.asArrayValue().get(7).asIntegerValue().asInt();
        aveSpeed = val.asArrayValue().get(8).asIntegerValue().asInt();
        aveHrm = val.asArrayValue().get(9).asIntegerValue().asInt();
        maxHrm = val.asArrayValue().get(10).asIntegerValue().asInt();
        return true;
    }

    @Override
    protected void addPrintString(StringBuilder sb) {
        sb.append("steps: " + steps + ", ");
        sb.append("distance: " + distance + ", ");
        sb.append("energy: " + energy + ", ");
        sb.append("duration: " + duration + ", ");
        sb.append("aveSpeed: " + aveSpeed + ", ");
        sb.append("aveHrm: " + aveHrm + ", ");
        sb.append("maxHrm: " + maxHrm + ", ");
    }
}
