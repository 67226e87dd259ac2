package com.alvalin.protocal.common;

import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

/**
 * One game for write_nba: host team, guest team and their scores, named as in writeNbaTalk.
 */
public class NbaInfo {
    String hostName;
    String clientName;
    int hostScore;
    int clientScore;

    public NbaInfo(String hostName, String clientName, int hostScore, int clientScore) {
        this.hostName = hostName;
        this.clientName = clientName;
        this.hostScore = hostScore;
        this.clientScore = clientScore;
    }

    /**
     * Appends the game as four flat entries, so every game takes the same number of slots after
     * the list's header. A null name is sent as an empty string.
     */
    public void addToValue(List<Value> list) {
        list.add(ValueFactory.newString(hostName == null ? "" : hostName));
        list.add(ValueFactory.newString(clientName == null ? "" : clientName));
        list.add(ValueFactory.newInteger(hostScore));
        list.add(ValueFactory.newInteger(clientScore));
    }
}
