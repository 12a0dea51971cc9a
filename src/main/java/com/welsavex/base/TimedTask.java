/*
 * Names a timing span from startSignal to endSignal; TimingListener indexes tasks by endSignal and
 * writes the span under label.
 */
package com.welsavex.base;

final class TimedTask {
    String label;
    SignalTag startSignal;
    SignalTag endSignal;

    TimedTask(String str, SignalTag startSignal, SignalTag endSignal) {
        this.label = str;
        this.startSignal = startSignal;
        this.endSignal = endSignal;
    }
}
