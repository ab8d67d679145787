/*
 * Holds the reading reward settings as ints: a chapter validity time and min/max pairs for reading
 * and for coins. The order within each pair is not checked here.
 */
package com.solritec.xgyd.read.bean;

/**
 * Reading reward settings of the remote config.
 */
public class IReaderConfig {
    private int chapter_is_valid_time;
    private int read_min;
    private int read_max;
    private int coin_min;
    private int coin_max;

    public int getChapter_is_valid_time() {
        return chapter_is_valid_time;
    }

    public int getRead_min() {
        return read_min;
    }

    public int getRead_max() {
        return read_max;
    }

    public int getCoin_min() {
        return coin_min;
    }

    public int getCoin_max() {
        return coin_max;
    }
}
