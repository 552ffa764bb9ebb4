package com.pribetor.helper;

import android.os.SystemClock;

/**
 * Measures the time between start and stop; stop throws when the watch is not running.
 */
public class StopWatch {
    private long startTime;
    private long stopTime;
    private boolean running;

    public void start() {
        // Calling start again restarts from now and discards the earlier start.
        startTime = SystemClock.elapsedRealtime();
        running = true;
    }

    public void stop() {
        if (!running) {
            throw new IllegalStateException("StopWatch is not running");
        }
        stopTime = SystemClock.elapsedRealtime();
        running = false;
    }

    public void reset() {
        running = false;
        startTime = 0;
        stopTime = 0;
    }

    public long getTime() {
        // While running, the time so far; after stop, the fixed span. Started at 1000 ms and
        // stopped at 1750 ms gives 750.
        return (running ? SystemClock.elapsedRealtime() : stopTime) - startTime;
    }
}
