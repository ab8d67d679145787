package com.zalratec.core.reader;

/**
 * Log entry with public fields, so the getters are not the only way to read or change it.
 */
public class MiduReaderLogMsg {
    public enum Level {
        LV_DEBUG,
        LV_Info,
        LV_ERROR,
        LV_FATAL
    };

    public long time;
    public Level level;
    public String message;

    public MiduReaderLogMsg(long time, Level level, String message) {
        this.time = time;
        this.level = level;
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public Level getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }


    /**
     * Prints only the timestamp; level and message are left out.
     */
    @Override
    public String toString() {
        return "" + time;
    }
}
