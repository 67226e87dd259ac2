package com.alvalin.protocal.model.sport;

import org.msgpack.value.Value;

/**
 * Riding sessions. Laid out like RunningHistory without the step count: slots 4 to 9 hold
 * distance, energy, duration, average speed, average heart rate and maximum heart rate.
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
        // A record missing any of the slots is rejected, so addToResult leaves it out.
        if (!super.fromValue(val) || val.asArrayValue().size() < 10) {
            return false;
        }
        distance = val.asArrayValue().get(4).asIntegerValue().asInt();
        energy = val.asArrayValue().get(5).asIntegerValue().asInt();
        duration = val.asArrayValue().get(6).asIntegerValue().asInt();
        aveSpeed = val.asArrayValue().get(7).asIntegerValue().asInt();
        aveHrm = val.asArrayValue().get(8).asIntegerValue().asInt();
        maxHrm = val.asArrayValue().get(9).asIntegerValue().asInt();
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
