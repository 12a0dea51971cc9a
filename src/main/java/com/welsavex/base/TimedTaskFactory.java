package com.welsavex.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimedTaskFactory implements Factory {
    private static final TimedTaskFactory INSTANCE = new TimedTaskFactory();

    public static TimedTaskFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        // Times the span from the SIGNALS stage start to the RENDERER stage end. The result is
        // stored under the key "label.ttc".
        return (TimedTask) Preconditions.checkNotNull(new TimedTask("ttc", ChainStage.SIGNALS, ChainStage.RENDERER), "Cannot return null from a non-@Nullable @Provides method");
    }
}
