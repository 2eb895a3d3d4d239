/*
 * Carries a map event as an int type plus up to four untyped payload slots; each longer
 * constructor chains to the next shorter one and then fills one more slot.
 */
package com.syrelio.driver.event;

/**
 * 地图事件,type 决定 first 到 fourth 的含义
 */
public class MapEvent {
    /**
     * Decides how the slots are read; any slot a constructor does not take stays null.
     */
    public int type;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public MapEvent(int type) {
        this.type = type;
    }

    public MapEvent(int type, Object first) {
        this(type);
        this.first = first;
    }

    public MapEvent(int type, Object first, Object second) {
        this(type, first);
        this.second = second;
    }

    public MapEvent(int type, Object first, Object second, Object third) {
        this(type, first, second);
        this.third = third;
    }

    public MapEvent(int type, Object first, Object second, Object third, Object fourth) {
        this(type, first, second, third);
        this.fourth = fourth;
    }
}
