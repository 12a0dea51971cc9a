package com.welsavex.base;

/**
 * Names a timed span from the start of one stage to the end of another.
 */
final class TimedTask {
    String label;
    ChainStage startSignal;
    ChainStage endSignal;

    TimedTask(String str, ChainStage startSignal, ChainStage endSignal) {
        this.label = str;
        this.startSignal = startSignal;
        this.endSignal = endSignal;
    }
}
