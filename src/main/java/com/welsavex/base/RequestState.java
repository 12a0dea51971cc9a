/*
 * States for AdRequestQueue.queueState, fixed at 1 for idle, 2 for a caller consuming the
 * pre-fetch, and 3 for waiting.
 */
package com.welsavex.base;

final class RequestState
{

 public static final int STATE_IDLE;
 public static final int STATE_LOADING;
 public static final int STATE_WAITING;
 private static final int[] STATES;

 static {
  STATE_IDLE = 1;
  STATE_LOADING = 2;
  STATE_WAITING = 3;
  STATES = (new int[] {
          STATE_IDLE, STATE_LOADING, STATE_WAITING
  });
 }
}
