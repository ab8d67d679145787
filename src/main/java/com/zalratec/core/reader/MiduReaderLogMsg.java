/*
 * Holds one log entry: a long time, a Level and message text, kept in public mutable fields beside
 * their getters.
 */
package com.zalratec.core.reader;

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


    @Override
    public String toString() {
        // Prints only the time, so entries with equal times and different messages print alike.
        return "" + time;
    }
}
