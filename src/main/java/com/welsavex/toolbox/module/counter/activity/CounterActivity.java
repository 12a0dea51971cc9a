/*
 * Runs a single tap counter that shows a title, a round card with rolling digits, and a count
 * button. loadCounter reads the saved counter from the "counter" preferences as JSON, or builds a
 * default. The card view is built after the first layout pass, while the load runs in parallel;
 * whichever finishes second calls bindCounter. Taps, title edits, color changes and resets all
 * change currentItem and pass it to the CounterRecorder. Archiving inserts a copy into the
 * database, resets the count, and opens the share dialog after the roll animation. onDestroy hands
 * the final state to replaceItem.
 */
package com.welsavex.toolbox.module.counter.activity;

import androidx.core.content.ContextCompat;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.ColorFormat;
import com.welsavex.base.ColorMode;
import com.welsavex.base.ColorPickerDialogFragment;
import com.welsavex.base.CounterData;
import com.welsavex.base.CounterFragment;
import com.welsavex.base.CounterRecorder;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.DrawableUtils;
import com.welsavex.base.JsonHelper;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.MessageDialogFragment;
import com.welsavex.base.OnColorChangedListener;
import com.welsavex.base.Preferences;
import com.welsavex.base.PrefsNameUtils;
import com.welsavex.base.RollingTextView;
import com.welsavex.base.TextInputDialogFragment;
import com.welsavex.base.ThrottledClickListener;
import com.welsavex.base.ToastHelper;
import com.welsavex.base.App;
import com.welsavex.base.VibratorUtils;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.db.AppDatabase;
import com.welsavex.toolbox.module.clock.activity.ClockActivity;

import java.util.concurrent.TimeUnit;

public class CounterActivity extends BaseActivity implements OnColorChangedListener, MessageDialogFragment.OnResultListener, TextInputDialogFragment.OnTextEnteredListener {

    Button countButton;
    /**
     * Null until setupCounterView runs after the first layout pass.
     */
    RollingTextView counterView;
    /**
     * Null until loadCounter's result arrives, so every handler checks it first.
     */
    CounterData currentItem;
    /**
     * False until onStart's preference read completes, so early taps don't vibrate.
     */
    boolean vibrateOnClick;
    private ConstraintLayout container;
    private TextView nameView;
    private CounterRecorder repository;

    @Override
    public final int getLayoutId() {
        return R.layout.at;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        repository = new CounterRecorder();
        container = findViewById(R.id.dk);
        // One typeface is shared by the title and the button. The counter view later copies it
        // from the button.
        Typeface typeface = ClockActivity.loadTypeface(getAssets());
        nameView = findViewById(R.id.ns);
        nameView.setTypeface(typeface);
        nameView.setOnClickListener(this::showEditDialog);
        countButton = findViewById(R.id.bg);
        countButton.setOnClickListener(this::onCountClick);
        countButton.setTypeface(typeface);

        // Sizing needs measured tops and heights, which are zero before layout. That is why the
        // card is built in a one-shot layout listener.
        LayoutUtils.addOneShotGlobalLayoutListener(container, this::setupCounterView);

        Single.<CounterData>fromCallable(this::loadCounter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<CounterData>() {
                    @Override
                    public final void onSuccess(final CounterData data) {
                        currentItem = data;
                        // If layout hasn't run yet, counterView is null here, and setupCounterView
                        // binds the data when it does run.
                        if (counterView != null) {
                            bindCounter(data);
                        }
                    }
                });
    }

    // Sizes the round counter so it fits between the title and the count button.
    private void setupCounterView(View view) {
        int margin = DimenUtils.dpToPx(16.0f);
        int top = nameView.getTop();
        int bottom = countButton.getTop();
        // The diameter is 83% of the smaller of the container width and the gap under the title.
        // Example: width 1080, title top 100 and height 150, button top 1500, margin 48. The gap
        // is 1500-100-150-96 = 1154, so min(1080, 1154) * 0.83 = 896.4, giving a text size of 224.
        float diameter = Math.min(container.getWidth(), bottom - top - nameView.getHeight() - margin * 2) * 0.83f;
        int textSize = (int) (diameter / 4);

        MaterialCardView cardView = new MaterialCardView(this);
        cardView.setForeground(ContextCompat.getDrawable(this, R.drawable.b5));
        // A corner radius of half the diameter, rounded up (449 for 896.4), turns the square card
        // into a circle.
        cardView.setRadius((int) Math.ceil(diameter / 2));
        cardView.setCardElevation(DimenUtils.dpToPx(7.0f));
        cardView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public final void onThrottledClick() {
                // The picker starts from the counter's color, or blue before the load finishes.
                // The activity is set as its listener, so a picked color reaches onColorChanged.
                int color = currentItem != null ? currentItem.color : Color.BLUE;
                ColorPickerDialogFragment.Builder builder = new ColorPickerDialogFragment.Builder();
                builder.color = color;
                builder.colorMode = ColorMode.RGB;
                builder.colorFormat = ColorFormat.HEX;
                ColorPickerDialogFragment dialog = builder.build();
                dialog.listener = CounterActivity.this;
                dialog.show(getSupportFragmentManager(), "color_picker");
            }
        });

        // The card is centered horizontally between the title and the button. A vertical bias of
        // 0.23 puts it nearer the top of that gap.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) diameter, (int) diameter);
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToBottom = nameView.getId();
        params.bottomToTop = countButton.getId();
        params.verticalBias = 0.23f;
        container.addView(cardView, params);

        counterView = new RollingTextView(this);
        // Only digits are listed, because the text is always built from count with String.valueOf.
        counterView.setCharacterLists("0123456789");
        counterView.setTextColor(Color.WHITE);
        counterView.setGravity(Gravity.CENTER);
        counterView.setTextSize(textSize);
        counterView.setTypeface(countButton.getTypeface());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cardView.addView(counterView, lp);

        // Covers the case where the load finished before layout, when onSuccess skipped binding.
        CounterData data = currentItem;
        if (data != null) {
            bindCounter(data);
        }
    }

    /**
     * Boxed so it can be emitted by Single. Defaults to vibrating when the preference was
     * never set.
     */
    private Boolean isVibrateOnClick() {
        return getSharedPreferences(PrefsNameUtils.getPrefsName(this), MODE_PRIVATE)
                .getBoolean("counter_vibrate_on_click", true);
    }

    /**
     * Pushes the title, count and color to the views. Both callers check that counterView exists
     * first.
     */
    private void bindCounter(CounterData data) {
        nameView.setText(data.title);
        counterView.setText(String.valueOf(data.count));
        counterView.setBackground(DrawableUtils.createCircleDrawable(data.color, counterView.getWidth()));
        countButton.setBackgroundTintList(ColorStateList.valueOf(data.color));
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.bu);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.e, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // jh opens the counter preferences, bp opens the archive, k9 archives the current
            // count, and k1 asks to reset.
            case R.id.jh: {
                startActivity(new Intent(this, CounterPrefsActivity.class));
                return true;
            }
            case R.id.bp: {
                startActivity(new Intent(this, ArchiveActivity.class));
                return true;
            }
            case R.id.k9: {
                if (currentItem != null) {
                    // A zero count is not archived; a toast is shown instead.
                    if (currentItem.count == 0) {
                        ToastHelper.show(R.string.bz);
                    } else {
                        // The archive time is stamped on the live item before the insert.
                        currentItem.archiveTime = System.currentTimeMillis();
                        AppDatabase.getInstance().countDao().insert(currentItem)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new BaseCompletableObserver() {
                                    @Override
                                    public final void onSubscribe(final Disposable d) {
                                        super.onSubscribe(d);
                                        // The count button stays disabled while the insert runs,
                                        // so taps can't change the item mid-save. It is re-enabled
                                        // on both completion and error.
                                        countButton.setEnabled(false);
                                    }

                                    @Override
                                    public final void onComplete() {
                                        countButton.setEnabled(true);
                                        // The clone is taken before resetCount, so the share
                                        // dialog shows the archived count rather than zero.
                                        final CounterData data = copyCounter();
                                        if (data != null) {
                                            // The toast and share dialog wait for the counter's
                                            // animation duration while the digits roll back to
                                            // zero.
                                            Completable.timer(counterView.getAnimationDuration(), TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                    .subscribe(new BaseCompletableObserver() {
                                                        @Override
                                                        public final void onComplete() {
                                                            ToastHelper.show(R.string.bs);
                                                            CounterFragment.newInstance(data).show(getSupportFragmentManager(), "ShareCounterResultFragment");
                                                        }
                                                    });
                                        }
                                        resetCount();
                                    }

                                    @Override
                                    public final void onError(final Throwable e) {
                                        super.onError(e);
                                        countButton.setEnabled(true);
                                    }
                                });
                    }
                }
                return true;
            }
            case R.id.k1: {
                // The confirm dialog appears only for a loaded, non-zero count. A positive answer
                // comes back through onResult.
                if (currentItem != null && currentItem.count != 0) {
                    new MessageDialogFragment.MessageDialogBuilder(this)
                            .setMessage(R.string.c3)
                            .setNegativeButton()
                            .setPositiveButton(android.R.string.ok)
                            .build()
                            .show(getSupportFragmentManager(), "TipsDialogFragment");
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Resetting zeroes the count, starts a new timing run, saves, and shows the zero. It does
     * nothing before the load finishes.
     */
    final void resetCount() {
        if (currentItem == null) {
            return;
        }
        currentItem.count = 0;
        currentItem.startTime = System.currentTimeMillis();
        repository.submitItem(currentItem);
        counterView.setText(String.valueOf(currentItem.count));
    }

    final CounterData copyCounter() {
        if (currentItem == null) {
            return null;
        }
        try {
            // If cloning throws, this returns null, and the archive path skips the share dialog.
            return (CounterData) currentItem.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void onTextEntered(final CharSequence text) {
        // Empty or whitespace-only input, such as "   ", trims to empty and falls back to the
        // default title.
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.toString().trim())) {
            nameView.setText(text);
        } else {
            nameView.setText(R.string.bu);
        }
        if (currentItem != null) {
            // The title is read back from the view, so the stored title matches what is shown,
            // including the fallback.
            currentItem.title = nameView.getText().toString();
            repository.submitItem(currentItem);
        }
    }

    @Override
    public final void onColorChanged(int color) {
        if (currentItem != null) {
            currentItem.color = color;
            repository.submitItem(currentItem);
        }
        // The views are recolored even without currentItem. counterView exists here because the
        // picker opens only from the card built alongside it.
        counterView.setBackground(DrawableUtils.createCircleDrawable(color, counterView.getWidth()));
        countButton.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final void onResult(final int which) {
        // Only the positive button resets. In this class the dialog reaching here is the reset
        // confirmation.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        resetCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The preference is read again on every start, so a change made while the activity was
        // stopped takes effect when it returns.
        Single.fromCallable(this::isVibrateOnClick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public final void onSuccess(final Boolean b) {
                        vibrateOnClick = b;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes currentItem as it is, which is null if the load
        // never finished.
        repository.replaceItem(currentItem);
    }

    private void onCountClick(View view) {
        if (currentItem != null) {
            // The first tap after a zero count stamps startTime, so it marks the start of the
            // current counting run.
            if (currentItem.count == 0) {
                currentItem.startTime = System.currentTimeMillis();
            }
            currentItem.count += 1;
            counterView.setText(String.valueOf(currentItem.count));
            repository.submitItem(currentItem);
            // Each tap plays a click sound, plus a 30 ms vibration when the preference allows it.
            counterView.playSoundEffect(SoundEffectConstants.CLICK);
            if (vibrateOnClick) {
                VibratorUtils.vibrate(30L);
            }
        }
    }

    private void showEditDialog(View view) {
        TextInputDialogFragment
                .newInstance(currentItem != null ? currentItem.title : null, getString(R.string.bw))
                .show(getSupportFragmentManager(), "ContentEditDialogFragment");
    }

    private CounterData loadCounter() {
        String json = Preferences.of("counter")
                .getString("count_item", "");
        // A missing or empty stored value gives a new counter with the default title and a fixed
        // color; otherwise the JSON is parsed into CounterData.
        if (TextUtils.isEmpty(json)) {
            CounterData data = new CounterData();
            data.title = App.get().getResources().getString(R.string.bu);
            data.color = 0xFF6D9CF4;
            return data;
        }
        return JsonHelper.getInstance().fromJson(json, CounterData.class);
    }

}
