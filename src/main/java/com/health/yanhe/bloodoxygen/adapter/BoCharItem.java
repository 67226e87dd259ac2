/*
 * Holds one chart column's lowest and highest values, its day start in seconds and a last flag,
 * with Lombok getters and a setter only for last.
 */
package com.health.yanhe.bloodoxygen.adapter;

import lombok.Getter;
import lombok.Setter;

@Getter
public class BoCharItem {
    @Setter
    boolean last;
    int max;
    int min;
    private Long dayTimestamp;

    public BoCharItem(int max, int min,long dayTimestamp) {
        this.max = max;
        this.min = min;
        this.dayTimestamp = dayTimestamp;
    }

}
