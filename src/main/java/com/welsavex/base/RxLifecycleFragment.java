/*
 * Fragment base that publishes each of its lifecycle callbacks as a FragmentEvent on a
 * BehaviorSubject, so streams composed with bindUntilEvent end when the chosen event arrives.
 * Creation-side events are emitted after the superclass callback runs, and teardown-side events
 * before it, so bound streams end before the fragment's own teardown. onDestroyView also hides the
 * host activity's soft keyboard.
 */
package com.welsavex.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.subjects.BehaviorSubject;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsavex.tofuknife.R;

public abstract class RxLifecycleFragment extends Fragment
    implements LifecycleProvider<FragmentEvent> {
  /**
   * A BehaviorSubject hands its latest event to each new subscriber. If that event is the one a
   * stream binds to, the stream ends at once.
   */
  private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates a fixed default layout; a subclass that needs a different view overrides this.
    return inflater.inflate(R.layout.c5, container, false);
  }

  /**
   * The returned transformer ends the upstream when lifecycleSubject emits the given event.
   */
  @Override public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(FragmentEvent.RESUME);
  }

  @Override public void onPause() {
    // From here on, each event goes out before super, so streams bound to it end first.
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
    super.onPause();
  }

  @Override public void onStop() {
    lifecycleSubject.onNext(FragmentEvent.STOP);
    super.onStop();
  }

  @Override public void onDestroyView() {
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // The keyboard is hidden only while an activity is still attached.
      KeyboardHelper.hideSoftInput(activity);
    }
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
    super.onDestroy();
  }

  @Override public void onDetach() {
    lifecycleSubject.onNext(FragmentEvent.DETACH);
    super.onDetach();
  }
}
