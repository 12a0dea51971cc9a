/*
 * Three callbacks, each receiving one EventLog.Entry.
 */
package com.welsavex.base;

public interface EventListener {
    void onFirstEvent(EventLog.Entry entry);

    void onSecondEvent(EventLog.Entry entry);

    void onThirdEvent(EventLog.Entry entry);
}
