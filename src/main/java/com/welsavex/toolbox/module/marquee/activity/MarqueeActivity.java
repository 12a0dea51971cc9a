/*
 * Edits a scrolling marquee's text, speed, background color and text size, and shows a live
 * preview in a MarqueeFragment placed in R.id.fi. Each control writes into marqueeData and, once
 * the preview exists, into the fragment's data, then restarts its animation; color changes only
 * repaint the container. Text edits are debounced through contentSubject, and the preview fragment
 * is added one second after creation, so every handler tolerates a null fragment. marqueeData
 * survives recreation through the saved-state bundle, and the preview button stores the text in
 * preferences and opens FullScreenMarqueeActivity with marqueeData as the "DATA" extra.
 */
package com.welsavex.toolbox.module.marquee.activity;

import androidx.core.content.ContextCompat;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welsavex.base.BaseActivity;
import com.welsavex.base.BaseCompletableObserver;
import com.welsavex.base.BaseMaybeObserver;
import com.welsavex.base.ColorItem;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.JsonHelper;
import com.welsavex.base.KeyboardHelper;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.Logger;
import com.welsavex.base.MarqueeData;
import com.welsavex.base.MarqueeFragment;
import com.welsavex.base.Preferences;
import com.welsavex.base.RawResourceHelper;
import com.welsavex.base.TextWatcherAdapter;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.model.GlobalColor;
import com.welsavex.toolbox.widget.ColorPaletteView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarqueeActivity extends BaseActivity {

    private AppCompatSeekBar scaleSeekBar;
    private TextInputLayout inputLayout;
    private TextInputEditText inputEditText;
    private RadioGroup speedGroup;
    private ColorPaletteView colorPalette;
    /**
     * Stays null until the one-second timer in onCreate fires, which is why each handler checks it
     * before forwarding a change.
     */
    MarqueeFragment marqueeFragment;
    /**
     * The settings being edited, which handlers update even before the preview exists. It is saved
     * across recreation and passed to the full-screen screen.
     */
    MarqueeData marqueeData;

    /**
     * Carries each edit of the input text, so the animation restarts once after typing pauses
     * instead of on every keystroke.
     */
    BehaviorSubject<String> contentSubject;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentSubject = BehaviorSubject.create();
        // Only the last text is delivered, after 500 ms without a new value, on the main thread.
        // marqueeData is assigned below this subscription, but no value can arrive before onCreate
        // returns. The binding disposes the subscription when the activity is destroyed.
        contentSubject.debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseMaybeObserver() {
                    @Override
                    public void onNext(Object value) {
                        String content = (String) value;
                        marqueeData.text = content;
                        if (marqueeFragment != null) {
                            marqueeFragment.data.text = content;
                            marqueeFragment.restartAnimation();
                        }
                    }
                });

        if (savedInstanceState != null) {
            marqueeData = savedInstanceState.getParcelable("DATA");
        } else {
            marqueeData = new MarqueeData();
        }

        final View root = findViewById(R.id.dk);
        // Tapping empty space dismisses the soft keyboard.
        root.setOnClickListener(this::onBackClick);

        // This runs once after the first layout pass, because the ratio needs measured view sizes.
        LayoutUtils.addOneShotGlobalLayoutListener(root, this::updatePreviewRatio);

        inputLayout = findViewById(R.id.dq);
        inputEditText = findViewById(R.id.dm);
        inputEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // This clears the empty-text error from onPreviewClick as soon as the user types
                // again.
                inputLayout.setError(null);
                contentSubject.onNext(s.toString());
            }
        });

        speedGroup = findViewById(R.id.ly);
        speedGroup.setOnCheckedChangeListener(this::onSpeedChanged);

        String[] speedStrings = getResources().getStringArray(R.array.d);
        int marginStart = DimenUtils.dpToPx(8);
        for (int i = 0; i < speedStrings.length; i++) {
            MaterialRadioButton rb = new MaterialRadioButton(this);
            rb.setButtonTintList(ContextCompat.getColorStateList(this, R.color.b6));
            // Using the index as the id lets onSpeedChanged use checkedId directly as an index
            // into MarqueeData.SPEED_FACTORS.
            rb.setId(i);
            rb.setText(speedStrings[i]);

            RadioGroup.LayoutParams rlp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.leftMargin = marginStart;
            speedGroup.addView(rb, rlp);
        }

        List<GlobalColor> globalColors = JsonHelper.fromJson(RawResourceHelper.readText(R.raw.b), new TypeToken<List<GlobalColor>>() {
        }.getType());

        ArrayList<ColorItem> items = new ArrayList<>(globalColors.size());
        for (GlobalColor globalColor : globalColors) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // would abort onCreate.
            int a = Color.parseColor(globalColor.color);
            int b = Color.parseColor(globalColor.strokeColor);
            items.add(new ColorItem(a, b));
        }

        colorPalette = findViewById(R.id.jg);
        colorPalette.setItems(items);
        colorPalette.setOnChangedListener(this::onColorChanged);

        scaleSeekBar = findViewById(R.id.ll);
        // Progress 0 to 50 maps through getScale to a text scale of 0.5 to 1.0.
        scaleSeekBar.setMax(50);
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The scale is applied only when the thumb is released, so dragging does not restart
            // the animation at every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float scale = getScale();
                marqueeData.sizeScale = scale;
                if (marqueeFragment != null) {
                    marqueeFragment.data.sizeScale = scale;
                    marqueeFragment.restartAnimation();
                }
            }
        });

        findViewById(R.id.fj).setOnClickListener(this::onPreviewClick);

        // On first creation, defaults are loaded: the saved or default text, the first speed, the
        // first color and the seek bar's current scale. Setting the text also sends it through the
        // text watcher.
        if (savedInstanceState == null) {
            String content = Preferences.of("marquee").getString("content", getString(R.string.em));
            marqueeData.text = content;
            inputEditText.setText(content);

            ((RadioButton) speedGroup.getChildAt(0)).setChecked(true);
            float speed = MarqueeData.SPEED_FACTORS[0];
            marqueeData.speedDp = speed;

            colorPalette.selectFirst();
            ColorItem item = colorPalette.getItems().get(colorPalette.getSelectedIndex());
            marqueeData.backgroundColor = item.color;

            float scale = getScale();
            marqueeData.sizeScale = scale;
        }

        // After recreation the fragment manager restores the fragment, so it is looked up by tag
        // first. If none is found, a new one is built from the current marqueeData.
        Completable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The restored fragment is reused here; on first creation the lookup is
                        // skipped because marqueeFragment is still null.
                        if (savedInstanceState != null) {
                            marqueeFragment = (MarqueeFragment) getSupportFragmentManager().findFragmentByTag("MarqueeFragment");
                        }
                        if (marqueeFragment == null) {
                            marqueeFragment = MarqueeFragment.newInstance(marqueeData);

                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.fi, marqueeFragment, "MarqueeFragment")
                                    .commit();
                        }
                    }
                });
    }

    private void onBackClick(View view) {
        KeyboardHelper.hideSoftInput(this);
    }

    /**
     * Keeps the preview at 16:9 if that height fits above the input. Otherwise the ratio is
     * dropped and the preview stretches between its constraints with 16 dp margins.
     */
    private void updatePreviewRatio(View root) {
        // space left for the preview: input top minus toolbar height and both vertical margins
        int margin = DimenUtils.dpToPx(16);
        int maxFullScaleHeight = inputLayout.getTop()
                - toolbar.getHeight()
                - margin * 2;

        View preview = findViewById(R.id.fi);
        // 0.5625 is 9/16. For a width of 1080 px this gives 607 px, and if the space above the
        // input is only 500 px the else branch is skipped and the preview is fitted instead.
        int fullScaleHeight = (int) (0.5625F * preview.getWidth());

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) preview.getLayoutParams();
        if (maxFullScaleHeight < fullScaleHeight) {
            lp.dimensionRatio = null;
            // A height of 0 in ConstraintLayout means match-constraint, so the preview fills the
            // space its constraints allow.
            lp.height = 0;
            lp.topMargin = margin;
            lp.bottomMargin = margin;
        } else {
            lp.dimensionRatio = "16:9";
        }

        preview.setLayoutParams(lp);
    }

    private void onSpeedChanged(RadioGroup group, int checkedId) {
        // This logs the speed being replaced, since marqueeData is updated only below.
        Logger.debug("speed: %f", marqueeData.speedDp);

        // checkedId is the button's index, set when the buttons were created.
        float speed = MarqueeData.SPEED_FACTORS[checkedId];
        marqueeData.speedDp = speed;
        if (marqueeFragment != null) {
            marqueeFragment.data.speedDp = speed;
            marqueeFragment.restartAnimation();
        }
    }

    private void onColorChanged(ColorItem item) {
        int color = item.color;
        Logger.debug("color: %s", color);

        marqueeData.backgroundColor = color;
        if (marqueeFragment != null) {
            marqueeFragment.data.backgroundColor = color;
            // The background is repainted directly, without restarting the animation.
            marqueeFragment.container.setBackgroundColor(color);
        }
    }

    /**
     * This gives progress 0 as 0.5, 25 as 0.75 and 50 as 1.0.
     */
    final float getScale() {
        return (scaleSeekBar.getProgress() + 50) * 1.0F / 100;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back under the same key on recreation.
        outState.putParcelable("DATA", marqueeData);
    }

    private void onPreviewClick(View view) {
        Editable content = inputEditText.getText();
        // Empty text shows an error and does not launch; the text watcher clears the error on the
        // next edit.
        if (content == null || content.length() == 0) {
            inputLayout.setError(getString(R.string.eq));
            return;
        }

        // Kept as the next start's default text.
        Preferences.of("marquee").putString("content", content.toString());
        // The text is set here directly because the debounced subject may not have delivered the
        // latest edit yet.
        marqueeData.text = content.toString();
        Intent intent = new Intent(this, FullScreenMarqueeActivity.class);
        intent.putExtra("DATA", marqueeData);
        startActivity(intent);
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.es);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.c6;
    }

}
