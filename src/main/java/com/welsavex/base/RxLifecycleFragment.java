package com.welsavex.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsavex.tofuknife.R;

/**
 * Emits a lifecycle event from each callback so streams built with bindUntilEvent end at the
 * chosen event.
 */
public abstract class RxLifecycleFragment extends BaseSupportFragment
    implements LifecycleBindable<LifecycleEvent2> {
  private final EventSubject<LifecycleEvent2> lifecycleSubject = EventSubject.create();
  
  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Default layout; subclasses override this to supply their own.
    return inflater.inflate(R.layout.c5, container, false);
  }

  @Override public final <T> UntilEventTransformer<T> bindUntilEvent(LifecycleEvent2 event) {
    return LifecycleHelper.bindUntilEvent(lifecycleSubject, event);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    lifecycleSubject.onNext(LifecycleEvent2.ATTACH);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(LifecycleEvent2.CREATE);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view,savedInstanceState);
    lifecycleSubject.onNext(LifecycleEvent2.CREATE_VIEW);
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(LifecycleEvent2.START);
  }

  @Override public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(LifecycleEvent2.RESUME);
  }

  @Override public void onPause() {
    // Teardown events are sent before super, creation events after it, so subscribers react while
    // the fragment is still in that state.
    lifecycleSubject.onNext(LifecycleEvent2.PAUSE);
    super.onPause();
  }

  @Override public void onStop() {
    lifecycleSubject.onNext(LifecycleEvent2.STOP);
    super.onStop();
  }

  @Override public void onDestroyView() {
    FragmentActivityCompat activity = getActivity();
    // The keyboard is hidden only while an activity is still attached, and before the view goes
    // away.
    if (activity != null) {
      SoftInputHelper.hide(activity);
    }
    lifecycleSubject.onNext(LifecycleEvent2.DESTROY_VIEW);
    super.onDestroyView();
  }

  @Override public void onDestroy() {
    lifecycleSubject.onNext(LifecycleEvent2.DESTROY);
    super.onDestroy();
  }

  @Override public void onDetach() {
    lifecycleSubject.onNext(LifecycleEvent2.DETACH);
    super.onDetach();
  }
}
