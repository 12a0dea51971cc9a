package com.welsavex.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pomodoro: the task, its length, and when it started (wall clock), so the end time and what
 * is left can be worked out again after the screen is recreated.
 */
public final class PomodoroSession implements Parcelable {
    public final String taskName;
    public final int durationMinutes;
    private final long startMillis;
    public long remainingMillis;
    /** Time the countdown stood still (paused), added back onto what remains. */
    public long pausedOffsetMillis;

    public PomodoroSession(String taskName, int durationMinutes) {
        this.taskName = taskName;
        this.durationMinutes = durationMinutes;
        this.startMillis = System.currentTimeMillis();
        this.remainingMillis = durationMinutes * 60_000L;
    }

    public long getEndMillis() {
        return startMillis + durationMinutes * 60_000L;
    }

    private PomodoroSession(Parcel in) {
        taskName = in.readString();
        durationMinutes = in.readInt();
        startMillis = in.readLong();
        remainingMillis = in.readLong();
        pausedOffsetMillis = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskName);
        dest.writeInt(durationMinutes);
        dest.writeLong(startMillis);
        dest.writeLong(remainingMillis);
        dest.writeLong(pausedOffsetMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PomodoroSession> CREATOR = new Creator<PomodoroSession>() {
        @Override
        public PomodoroSession createFromParcel(Parcel in) {
            return new PomodoroSession(in);
        }

        @Override
        public PomodoroSession[] newArray(int size) {
            return new PomodoroSession[size];
        }
    };
}
