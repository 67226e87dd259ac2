/*
 * Splits a list into consecutive chunks of count items, keyed by each chunk's start index.
 */
package com.health.yanhe.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupData {

    /*
    集合分组，每组个数为count，键为每组起始下标
     */
    public static Map<Integer, List<Integer>> group(int count, List<Integer> hrList) {
        int length = hrList.size();//定义集合长度
        Map<Integer, List<Integer>> map;
        map = new HashMap<>();
        int i = 0;
        List<Integer> list;
        while (i < length) {//每次取count个数
            int nowI = i;//本组起始下标
            i += count;
            // Example: 7 items with count 3 give keys 0, 3 and 6 with sizes 3, 3 and 1. Each chunk
            // is a subList view of hrList, and the HashMap keeps no key order.
            list = hrList.subList(nowI, Math.min(i, length));//截取本组的数，最后一组可能不足count个
            map.put(nowI, list);
        }
        return map;
    }


}
