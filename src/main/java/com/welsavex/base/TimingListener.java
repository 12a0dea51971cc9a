/*
 * Measures stage durations with a Clock and writes them as strings into the SignalsHolder map.
 * onStart stores the current time for each stage. onFailure and onCancel store the elapsed time
 * under task.<name> with an f. or s. prefix. When the stage ends a configured TimedTask, they also
 * store the time since that task's start stage under label.<label>.
 */
package com.welsavex.base;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class TimingListener implements ChainEventListener {
    private final Clock clock;
    private final SignalsHolder signals;
    /**
     * Keyed by end stage, so when two tasks end at the same stage, only the one iterated last is
     * kept.
     */
    private final Map<SignalTag, TimedTask> tasksByEndSignal;
    /**
     * Entries are never removed, and a repeated start overwrites the earlier time, so a stage
     * ended twice measures both from its latest start.
     */
    private final Map<SignalTag, Long> startTimes;

    public TimingListener(SignalsHolder signalsHolder, Set<TimedTask> set, Clock clock) {
        this.signals = signalsHolder;
        this.startTimes = new HashMap();
        this.tasksByEndSignal = new HashMap();
        for (TimedTask timedTask : set) {
            this.tasksByEndSignal.put(timedTask.endSignal, timedTask);
        }
        this.clock = clock;
    }

    @Override
    public final void onEvent(String str) {
    }

    @Override
    public final void onStart(SignalTag stage, String str) {
        this.startTimes.put(stage, Long.valueOf(this.clock.now()));
    }

    @Override
    public final void onFailure(SignalTag stage, String str, Throwable th) {
        if (this.startTimes.containsKey(stage)) {
            // Example: a start at 1000 and a failure at 1250 for name fetch store task.fetch =
            // f.250.
            long elapsed = this.clock.now() - this.startTimes.get(stage).longValue();
            Map<String, String> map = this.signals.signals;
            String valueOf = String.valueOf(str);
            String concat = valueOf.length() != 0 ? "task.".concat(valueOf) : new String("task.");
            String valueOf2 = String.valueOf(Long.toString(elapsed));
            map.put(concat, valueOf2.length() != 0 ? "f.".concat(valueOf2) : new String("f."));
        }
        // Checked independently of this stage's own start time, so the label timing can still be
        // written when this stage never started.
        if (this.tasksByEndSignal.containsKey(stage)) {
            recordLabelTiming(stage, false);
        }
    }

    @Override
    public final void onCancel(SignalTag stage, String str) {
        if (this.startTimes.containsKey(stage)) {
            long elapsed = this.clock.now() - this.startTimes.get(stage).longValue();
            Map<String, String> map = this.signals.signals;
            String valueOf = String.valueOf(str);
            String concat = valueOf.length() != 0 ? "task.".concat(valueOf) : new String("task.");
            String valueOf2 = String.valueOf(Long.toString(elapsed));
            map.put(concat, valueOf2.length() != 0 ? "s.".concat(valueOf2) : new String("s."));
        }
        if (this.tasksByEndSignal.containsKey(stage)) {
            recordLabelTiming(stage, true);
        }
    }

    // Records the time from the task's start stage to the given end stage under its label.
    private final void recordLabelTiming(SignalTag stage, boolean z) {
        // Nothing is written when the task's start stage never began, for example a RENDERER end
        // without a SIGNALS start.
        SignalTag startStage = this.tasksByEndSignal.get(stage).startSignal;
        String str = z ? "s." : "f.";
        if (this.startTimes.containsKey(startStage)) {
            long elapsed = this.clock.now() - this.startTimes.get(startStage).longValue();
            Map<String, String> map = this.signals.signals;
            String valueOf = String.valueOf(this.tasksByEndSignal.get(stage).label);
            String concat = valueOf.length() != 0 ? "label.".concat(valueOf) : new String("label.");
            String valueOf2 = String.valueOf(Long.toString(elapsed));
            map.put(concat, valueOf2.length() != 0 ? str.concat(valueOf2) : new String(str));
        }
    }
}
