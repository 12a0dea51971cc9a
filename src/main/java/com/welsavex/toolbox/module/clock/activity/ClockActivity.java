/*
 * Builds its views in code in onCreate and sizes them once, after the first layout, from the
 * measured width of the root layout. onStart starts a one-second tick that redraws time and date.
 * It then either reads the per-language cache file or fetches from the network, depending on the
 * write time that saveCache stores in the "clock" preferences. Network results are written to that
 * file before they reach the main thread. After the first content of a start, scheduleUpdate can
 * arm a periodic interval whose ticks call loadQuotes or loadPoetrySentence with no callback. The
 * poetry path first obtains a token through getOrFetchToken, and every subscription is bound to
 * end at onStop, so each onStart rebuilds the whole chain.
 */
package com.welsavex.toolbox.module.clock.activity;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.android.ActivityEvent;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavex.base.ApiClient;
import com.welsavex.base.BaseMaybeObserver;
import com.welsavex.base.BaseObserver;
import com.welsavex.base.DimenUtils;
import com.welsavex.base.FileUtils;
import com.welsavex.base.LayoutUtils;
import com.welsavex.base.Logger;
import com.welsavex.base.MessageDialogFragment2;
import com.welsavex.base.NotchScreenUtils;
import com.welsavex.base.Preferences;
import com.welsavex.base.ProVersionChecker;
import com.welsavex.base.ScreenUtils;
import com.welsavex.base.ThemeColors;
import com.welsavex.base.ToolbarActivity;
import com.welsavex.base.TokenStore;
import com.welsavex.base.exception.FriendlyException;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.clock.model.Quote;
import com.welsavex.toolbox.module.poety.model.PoetySentence;
import com.welsavex.toolbox.module.poety.model.Token;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Full-screen clock showing the time, the date and a short text: a poetry sentence when
 * ProVersionChecker.isChineseLocale() is true, otherwise a quote. Fetched text is cached per language
 * and refreshed every 30 minutes while the activity is started. The screen stays on meanwhile.
 */
public class ClockActivity extends ToolbarActivity {

  /**
   * Bundle key that carries lightMode across recreation; it is written in onSaveInstanceState and
   * read in onCreate.
   */
  private static final String IS_LIGHT_MODE = "IS_LIGHT_MODE";
  /**
   * Chosen once in onCreate from the orientation at that moment: "HH:mm:ss" in landscape, "HH:mm"
   * in portrait. relayoutViews divides the width by the same character count, 8 or 5.
   */
  SimpleDateFormat timeFormat;
  SimpleDateFormat dateFormat;
  TextView clockView;
  TextView dateView;
  TextView quoteView;
  ViewGroup contentLayout;
  boolean lightMode;
  TextView tagView;
  /**
   * One Date reused by updateClock every second, reset with setTime rather than allocated again.
   */
  Date currentTime;
  /**
   * Token endpoint, called only when TokenStore has no non-empty token.
   */
  private static final String REQUEST_NEW_TOKEN = "https://v2.jinrishici.com/token";
  private static final String QUOTES = "https://v2.jinrishici.com/sentence";
  private static final String CURRENT_QUOTE = "https://quotesondesign.com/wp-json/wp/v2/posts/?orderby=rand";
  /**
   * Name of the Preferences file holding one last-write timestamp per cache file name.
   */
  private static final String PREF_FILE_NAME = "clock";

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.currentTime = new Date();
    Locale locale = Locale.getDefault();
    // Only the orientation at creation time is read here, so the format and the layout divider in
    // relayoutViews stay paired.
    if (getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE) {
      this.timeFormat = new SimpleDateFormat("HH:mm:ss", locale);
    } else {
      this.timeFormat = new SimpleDateFormat("HH:mm", locale);
    }
    // The Chinese pattern shows month, day and the weekday name; every other locale gets the
    // numeric year-month-day form.
    if (ProVersionChecker.isChineseLocale()) {
      this.dateFormat = new SimpleDateFormat("M月d日 EEEE", locale);
    } else {
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
    }
    if (savedInstanceState != null) {
      this.lightMode = savedInstanceState.getBoolean(IS_LIGHT_MODE);
    } else {
      this.lightMode = false;
    }
    ThemeColors themeColors;
    // lightMode true selects ThemeColors.DARK. Below, the background takes the theme's textColor
    // and the text takes its backgroundColor.
    if (this.lightMode) {
      themeColors = ThemeColors.DARK;
    } else {
      themeColors = ThemeColors.LIGHT;
    }
    final Typeface typeface = loadTypeface(getAssets());
    this.contentLayout = new ConstraintLayout(this);
    // Fixed ids let ConstraintLayout constraints, such as the date sitting under the clock and the
    // tag above the quote, refer to these views.
    this.contentLayout.setId(R.id.dk);
    this.contentLayout.setBackgroundColor(themeColors.textColor);

    this.clockView = new TextView(this);
    this.clockView.setId(R.id.nm);
    this.clockView.setTypeface(typeface);
    // Without font padding the measured glyph width and height match the font more tightly, which
    // the width-based sizing in relayoutViews relies on.
    this.clockView.setIncludeFontPadding(false);
    this.clockView.setTextColor(themeColors.backgroundColor);
    ConstraintLayout.LayoutParams params =
        new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT);
    // All four parent constraints centre the clock; relayoutViews later moves it vertically
    // through verticalBias.
    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    this.contentLayout.addView(this.clockView, params);

    this.dateView = new TextView(this);
    this.dateView.setId(R.id.e5);
    this.dateView.setTypeface(typeface);
    this.dateView.setIncludeFontPadding(false);
    this.dateView.setTextColor(themeColors.backgroundColor);
    // The date gets bare params here; relayoutViews adds its constraints once the
    // orientation-specific placement is known.
    this.contentLayout.addView(this.dateView, new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

    this.quoteView = new TextView(this);
    this.quoteView.setId(R.id.l7);
    this.quoteView.setTypeface(typeface);
    this.quoteView.setIncludeFontPadding(false);
    this.quoteView.setTextColor(themeColors.backgroundColor);
    this.quoteView.setEllipsize(TextUtils.TruncateAt.END);
    this.quoteView.setGravity(Gravity.CENTER_HORIZONTAL);
    // Hyphenation frequency and break strategy exist only from API 23, so older devices keep the
    // default line breaking.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      this.quoteView.setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NORMAL);
      this.quoteView.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
    }
    // MATCH_CONSTRAINT with left and right tied to the parent makes the quote span the width
    // between its side margins, set in relayoutViews.
    params = new ConstraintLayout.LayoutParams(
        ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
    params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
    params.bottomMargin = DimenUtils.dpToPx(8F);
    this.contentLayout.addView(this.quoteView, params);

    setContentView(this.contentLayout);
    // The root has no width until its first layout pass, and relayoutViews needs that width, so it
    // runs once from a one-shot global layout listener.
    LayoutUtils.addOneShotGlobalLayoutListener(this.contentLayout,this::relayoutViews);
    // Keeps the display awake for as long as this window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }

  public static Typeface loadTypeface(AssetManager assets) {
    return Typeface.createFromAsset(assets, "fonts/RobotoMono-Bold.ttf");
  }

  @Override
  public void onStart() {
    super.onStart();
    // A one-second tick on the main thread; bindUntilEvent(STOP) disposes it in onStop, and the
    // next onStart creates a new one.
    Observable.interval(1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new BaseMaybeObserver<Long>() {
          @Override
          public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
            // Drawing once at subscription shows the time at once instead of after the first
            // one-second delay.
            updateClock();
          }

          @Override
          public void onNext(Long aLong) {
            updateClock();
          }
        });
    final long now = System.currentTimeMillis();
    // The key is the cache file name, such as "en.json", so each language keeps its own timestamp.
    final long updateTime = Preferences.of(PREF_FILE_NAME).getLong(getCacheFileName());
    // Cached content younger than 30 minutes is shown instead of fetching new content
    final boolean fresh = now - updateTime < TimeUnit.MINUTES.toMillis(30L);
    Logger.debug("has cache data: %s", fresh);
    if (ProVersionChecker.isChineseLocale()) {
      if (fresh) {
        Callable<PoetySentence> callable = this::readCachedSentence;
        // The file read and JSON parsing run on the io scheduler; the result is shown on the main
        // thread.
        Single.fromCallable(callable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.STOP))
            .subscribe(new BaseObserver<PoetySentence>() {
              @Override
              public void onSuccess(PoetySentence sentence) {
                showSentence(sentence);
                scheduleNext();
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                scheduleNext();
              }

              // Recomputes the remaining wait from the stored time instead of reusing the earlier
              // check. Example: written 20 minutes ago gives a delay of 30 + (−20) = 10 minutes
              // until the first reload. A delay of zero or less loads at once.
              private void scheduleNext() {
                final long updateTime = Preferences.of(PREF_FILE_NAME).getLong(getCacheFileName());
                long delay = TimeUnit.MINUTES.toMillis(30L) + updateTime - System.currentTimeMillis();
                if (delay > 0) {
                  scheduleUpdate(delay);
                } else {
                  if (ProVersionChecker.isChineseLocale()) {
                    loadPoetrySentence(null);
                  } else {
                    loadQuotes(null);
                  }
                }
              }
            });
      } else {
        // The refresh interval is armed in doFinally, so it starts after the fetch ends, whether
        // it succeeded or failed.
        loadPoetrySentence(this::scheduleSentenceRefresh);
      }
    } else {
      if (fresh) {
        // The cached quotes come back as a raw List, which showQuotes passes on to Quote.getQuote.
        Single.fromCallable((Callable<List>) this::readCachedQuotes)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.STOP))
            .subscribe(new BaseObserver<List>() {
              @Override
              public void onSuccess(List objects) {
                showQuotes(objects);
                scheduleNext();
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
                scheduleNext();
              }

              private void scheduleNext() {
                final long updateTime = Preferences.of(PREF_FILE_NAME).getLong(getCacheFileName());
                long delay = TimeUnit.MINUTES.toMillis(30L) + updateTime - System.currentTimeMillis();
                if (delay > 0) {
                  scheduleUpdate(delay);
                } else {
                  if (ProVersionChecker.isChineseLocale()) {
                    loadPoetrySentence(null);
                  } else {
                    loadQuotes(null);
                  }
                }
              }
            });
      } else {
        // As with the poetry path, the periodic refresh starts only after this first fetch
        // finishes.
        loadQuotes(this::scheduleQuoteRefresh);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean(IS_LIGHT_MODE, this.lightMode);
  }

  @Override
  public final void setupToolbar() {
    super.setupToolbar();
  }

  @Override
  public final boolean isFullScreen() {
    return true;
  }

  /**
   * A zero delay selects the plain interval in scheduleUpdate, so the next reload comes a full 30
   * minutes after the fetch that just ended.
   */
  private void scheduleSentenceRefresh() {
    scheduleUpdate(0);
  }

  private void scheduleQuoteRefresh() {
    scheduleUpdate(0);
  }

  /**
   * Places the views and scales the text for the current orientation. It runs once, after the root
   * layout has its real width.
   */
  private void relayoutViews(View view) {
    final boolean landscape =
        getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    final int margin = DimenUtils.dpToPx(8F);
    final ConstraintLayout.LayoutParams clockParams =
        (ConstraintLayout.LayoutParams) this.clockView.getLayoutParams();
    final ConstraintLayout.LayoutParams dateParams =
        (ConstraintLayout.LayoutParams) this.dateView.getLayoutParams();
    final ConstraintLayout.LayoutParams quoteParams =
        (ConstraintLayout.LayoutParams) this.quoteView.getLayoutParams();

    // Starts from the root layout's measured width, which landscape notch handling reduces below.
    int screenWidth = this.contentLayout.getWidth();

    int divider;
    // The divider equals the number of characters the time format produces: 8 for "HH:mm:ss" and 5
    // for "HH:mm".
    if (landscape) {
      divider = 8;
      if (NotchScreenUtils.hasNotch(this)) {
        // In landscape the navigation bar's height value is used as the horizontal space it takes,
        // and that space is removed from the width used for sizing.
        int navBarWidth = ScreenUtils.getNavigationBarHeight();
        screenWidth -= navBarWidth;
        // Example: a 120px bar gives a 96px clock margin, placed on the left for ROTATION_0 or
        // ROTATION_90 and on the right otherwise.
        int horzMarginShort = (int) (navBarWidth * 0.8F);
        int r = getWindowManager().getDefaultDisplay().getRotation();
        if (r == Surface.ROTATION_0 || r == Surface.ROTATION_90) {
          clockParams.leftMargin = horzMarginShort;
        } else {
          clockParams.rightMargin = horzMarginShort;
        }
        quoteParams.leftMargin = navBarWidth;
        quoteParams.rightMargin = navBarWidth;
      } else {
        quoteParams.leftMargin = margin;
        quoteParams.rightMargin = margin;
      }
      // A bias below 0.5 places the clock above centre: slightly above in landscape, and at 0.28
      // in portrait to leave room for the date and quote below.
      clockParams.verticalBias = 0.45F;
      // Longer quotes are cut with an ellipsis, because the view ellipsizes at its end.
      this.quoteView.setMaxLines(2);
      // In landscape the date sits in the top-left corner with 12dp margins rather than under the
      // clock.
      dateParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      dateParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
      dateParams.topMargin = DimenUtils.dpToPx(12F);
      dateParams.leftMargin = DimenUtils.dpToPx(12F);
    } else {
      divider = 5;
      clockParams.verticalBias = 0.28F;
      this.quoteView.setMaxLines(6);
      quoteParams.leftMargin = margin;
      quoteParams.rightMargin = quoteParams.leftMargin;
      dateParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
      dateParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
      // In portrait the date hangs 4dp below the clock and is centred by its left and right parent
      // constraints.
      dateParams.topToBottom = this.clockView.getId();
      dateParams.topMargin = DimenUtils.dpToPx(4F);
    }
    // Measure one character at 100px to scale the clock text to the available width
    CharSequence time = this.clockView.getText();
    // At a known 100px size, a single space is measured to get the width of one character of the
    // font, as a share of the text size. The real time text is restored right after, because
    // measure uses whatever text is set.
    this.clockView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100F);
    this.clockView.setText(" ");
    // A MeasureSpec of 0 is UNSPECIFIED, so the width is not limited by the parent.
    this.clockView.measure(0, 0);
    this.clockView.setText(time);

    float ratio = this.clockView.getMeasuredWidth() / 100F;
    // Example: a 1080px portrait width and a space 60px wide at 100px (ratio 0.6) give 1080 × 0.96
    // / 0.6 / 5 = 345.6px. The five characters then fill 96% of the width.
    float textSize = screenWidth * 0.96F / ratio / divider;

    this.clockView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    this.clockView.setLayoutParams(clockParams);

    float dateTextSize;
    if (landscape) {
      // With the 345.6px example, the date becomes 69.12px in portrait (×0.2) and would be ×0.12
      // of its own landscape size.
      dateTextSize = textSize * 0.12F;
    } else {
      dateTextSize = textSize * 0.2F;
    }
    this.dateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dateTextSize);
    this.dateView.setLayoutParams(dateParams);

    // The quote is 12% of the clock size, and the tag view copies this size when it is created.
    this.quoteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.12F);
    this.quoteView.setLayoutParams(quoteParams);
  }

  /**
   * Called every second on the main thread; it rewrites the time and touches the date only when
   * the formatted text changes.
   */
  private void updateClock() {
    this.currentTime.setTime(System.currentTimeMillis());
    this.clockView.setText(this.timeFormat.format(this.currentTime));

    CharSequence targetDateString = this.dateFormat.format(this.currentTime);

    CharSequence currentDate = this.dateView.getText();

    // The date text changes once a day, so most ticks skip setText on the date view.
    if (!TextUtils.equals(targetDateString, currentDate)) {
      this.dateView.setText(targetDateString);
    }
  }

  /**
   * Shows the quote chosen by Quote.getQuote from the cached list; a null result leaves the view
   * unchanged.
   */
  private void showQuotes(List quotes) {
    final Quote quote = Quote.getQuote(quotes);
    if (quote != null) {
      final String title = quote.getTitle();
      final String html = quote.getContent();
      final Spanned spanned;
      // Quote content is HTML; Html.fromHtml with a mode flag exists from API 24, and older
      // devices use the single-argument form.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
      } else {
        spanned = Html.fromHtml(html);
      }
      this.quoteView.setText(spanned);
      // The click opens a dialog showing the quote's title and the same formatted text.
      this.quoteView.setOnClickListener(view -> this.onQuoteClicked(title, spanned, view));
    }
  }

  /**
   * Puts a cached sentence into quoteView, and puts its tag, if it has one, into a separate
   * tagView.
   */
  private void showSentence(PoetySentence sentence) {
    final PoetySentence.Data data = sentence.data;
    View.OnClickListener listener = view -> this.onSentenceClicked(data, view);
    this.quoteView.setText(data.getContent());
    this.quoteView.setOnClickListener(listener);

    final String tag = data.getTag();
    if (tag != null && tag.length() != 0) {
      int w;
      int h;
      int drawableResId;
      int padding;
      int vPadding;
      // Example: a one-character tag with 41px quote text gets an 82px square view with no
      // padding. Longer tags wrap their text with 8dp horizontal and 4dp vertical padding.
      if (tag.length() == 1) {
        w = h = (int) (this.quoteView.getTextSize() * 2.0F);
        drawableResId = R.drawable.e9;
        padding = vPadding = 0;
      } else {
        drawableResId = R.drawable.e_;
        w = h = ViewGroup.LayoutParams.WRAP_CONTENT;
        padding = DimenUtils.dpToPx(8F);
        vPadding = DimenUtils.dpToPx(4F);
      }

      ConstraintLayout.LayoutParams params;
      // tagView is created lazily for the first tagged sentence and reused afterwards, with only
      // its size updated.
      if (this.tagView == null) {
        final ThemeColors themeColors = this.lightMode ? ThemeColors.DARK : ThemeColors.LIGHT;
        this.tagView = new TextView(this);
        this.tagView.setId(R.id.gu);
        this.tagView.setTypeface(this.clockView.getTypeface());
        this.tagView.setIncludeFontPadding(false);
        this.tagView.setTextColor(themeColors.backgroundColor);
        // The tag text size is set only at creation, from the quote size at that moment.
        this.tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.quoteView.getTextSize());
        this.tagView.setOnClickListener(listener);
        this.tagView.setGravity(Gravity.CENTER);
        params = new ConstraintLayout.LayoutParams(w, h);
        this.contentLayout.addView(this.tagView, params);
      } else {
        params = (ConstraintLayout.LayoutParams) this.tagView.getLayoutParams();
        params.width = w;
        params.height = h;
      }
      this.tagView.setText(tag);
      this.tagView.setBackgroundResource(drawableResId);
      this.tagView.setPadding(padding, vPadding, padding, vPadding);

      final boolean landscape =
          getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
      if (landscape) {
        // Landscape puts the tag in the top-right corner; portrait centres it 8dp above the quote.
        params.rightToRight = params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.rightMargin = DimenUtils.dpToPx(8F);
        params.topMargin = DimenUtils.dpToPx(8F);
      } else {
        params.leftToLeft = params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        params.bottomToTop = this.quoteView.getId();
        params.bottomMargin = DimenUtils.dpToPx(8F);
      }
      this.tagView.setLayoutParams(params);
    }
  }

  /**
   * A positive delay is used as the first wait, followed by 30-minute periods; otherwise the first
   * tick also waits 30 minutes.
   */
  private void scheduleUpdate(long delay) {
    final Observable<Long> observable;
    if (delay > 0) {
      observable =
          Observable.interval(delay, TimeUnit.MINUTES.toMillis(30L), TimeUnit.MILLISECONDS,
              AndroidSchedulers.mainThread());
    } else {
      observable = Observable.interval(TimeUnit.MINUTES.toMillis(30L), TimeUnit.MILLISECONDS,
          AndroidSchedulers.mainThread());
    }
    observable.compose(bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new BaseMaybeObserver<Long>() {
          @Override
          public void onNext(Long aLong) {
            if (ProVersionChecker.isChineseLocale()) {
              loadPoetrySentence(null);
            } else {
              loadQuotes(null);
            }
          }
        });
  }

  /**
   * Fetches quotes, caches them before switching to the main thread, and shows one. then runs in
   * doFinally, after completion, error or disposal at onStop.
   */
  private void loadQuotes(Runnable then) {
    ApiClient.Holder.getInstance().apiService
        .getQuotes(CURRENT_QUOTE)
        .doOnNext(this::saveCache)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.STOP))
        .doFinally(() -> runIfNotNull(then))
        .subscribe(new BaseMaybeObserver<List>() {
          @Override
          public void onNext(List objects) {
            final Quote quote = Quote.getQuote(objects);
            if (quote != null) {
              final String title = quote.getTitle();
              final String html = quote.getContent();
              final Spanned spanned;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
              } else {
                spanned = Html.fromHtml(html);
              }
              quoteView.setText(spanned);
              quoteView.setOnClickListener(view -> onQuoteClicked(title, spanned, view));
            }
          }
        });
  }

  private static void runIfNotNull(Runnable runnable) {
    if (runnable != null) {
      runnable.run();
    }
  }

  /**
   * The view argument is not used; only the captured title and text reach the dialog.
   */
  private void onQuoteClicked(String title, Spanned quote, View view) {
    this.showContentDialog(title, quote);
  }

  /**
   * Gets a token if needed, then fetches a sentence, checks it, caches it and shows it. then runs
   * in doFinally.
   */
  private void loadPoetrySentence(Runnable then) {
    getOrFetchToken()
        .andThen(Observable.defer(this::fetchSentenceObservable))
        .doOnNext(PoetySentence::checkPoetySentence)
        .doOnNext(this::saveCache)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilEvent(ActivityEvent.STOP))
        .doFinally(() -> runPendingCallback(then))
        .subscribe(new BaseMaybeObserver<PoetySentence>() {
          @Override
          public void onNext(PoetySentence sentence) {
            final PoetySentence.Data data = sentence.data;
            View.OnClickListener listener = view -> onSentenceClicked(data, view);
            quoteView.setText(data.getContent());
            quoteView.setOnClickListener(listener);

            final String tag = data.getTag();
            if (tag != null && tag.length() != 0) {
              int w;
              int h;
              int drawableResId;
              int padding;
              int vPadding;
              if (tag.length() == 1) {
                w = h = (int) (quoteView.getTextSize() * 2.0F);
                drawableResId = R.drawable.e9;
                padding = vPadding = 0;
              } else {
                drawableResId = R.drawable.e_;
                w = h = ViewGroup.LayoutParams.WRAP_CONTENT;
                padding = DimenUtils.dpToPx(8F);
                vPadding = DimenUtils.dpToPx(4F);
              }

              ConstraintLayout.LayoutParams params;
              if (tagView == null) {
                final ThemeColors themeColors = lightMode ? ThemeColors.DARK : ThemeColors.LIGHT;
                tagView = new TextView(ClockActivity.this);
                tagView.setId(R.id.gu);
                tagView.setTypeface(clockView.getTypeface());
                tagView.setIncludeFontPadding(false);
                tagView.setTextColor(themeColors.backgroundColor);
                tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteView.getTextSize());
                tagView.setOnClickListener(listener);
                tagView.setGravity(Gravity.CENTER);
                params = new ConstraintLayout.LayoutParams(w, h);
                contentLayout.addView(tagView, params);
              } else {
                params = (ConstraintLayout.LayoutParams) tagView.getLayoutParams();
                params.width = w;
                params.height = h;
              }
              tagView.setText(tag);
              tagView.setBackgroundResource(drawableResId);
              tagView.setPadding(padding, vPadding, padding, vPadding);

              final boolean landscape =
                  getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
              if (landscape) {
                params.rightToRight = params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightMargin = DimenUtils.dpToPx(8F);
                params.topMargin = DimenUtils.dpToPx(8F);
              } else {
                params.leftToLeft = params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomToTop = quoteView.getId();
                params.bottomMargin = DimenUtils.dpToPx(8F);
              }
              tagView.setLayoutParams(params);
            }
          }
        });
  }

  private static void runPendingCallback(Runnable pendingCallback) {
    if (pendingCallback != null) {
      pendingCallback.run();
    }
  }

  /**
   * Writes the object as JSON to the language's cache file and records the write time under that
   * file name. If the directory cannot be made, it returns before either happens, so the old
   * timestamp stays.
   */
  private void saveCache(Object object) {
    File cacheDir = getSentenceDir();
    if (cacheDir == null) {
      return;
    }
    final String cacheFileName = getCacheFileName();
    File cacheFile = new File(cacheDir, cacheFileName);
    // This is a List of quotes or a PoetySentence, and readCachedQuotes or readCachedSentence
    // parses it back with the matching type.
    String jsonText = ApiClient.Holder.getInstance().gson.toJson(object);
    FileUtils.writeBytes(cacheFile, jsonText.getBytes());
    Preferences preferences = Preferences.of(PREF_FILE_NAME);
    // The timestamp stored here is what onStart and scheduleNext compare against 30 minutes.
    preferences.prefs.edit().putLong(cacheFileName, System.currentTimeMillis()).apply();
  }

  /**
   * Runs on the io scheduler. A missing file throws FileNotFoundException, which reaches the
   * observer's onError.
   */
  private List<Quote> readCachedQuotes() throws FileNotFoundException {
    File cacheFile = new File(getSentenceDir(), getCacheFileName());
    if (!cacheFile.isFile() || !cacheFile.exists()) {
      throw new FileNotFoundException();
    }
    String jsonText = FileUtils.readText(cacheFile);
    return (List) ApiClient.Holder.getInstance().gson.fromJson(jsonText,
        new TypeToken<List<Quote>>() {}.getType());
  }

  /**
   * Same as readCachedQuotes, but it parses a single PoetySentence.
   */
  private PoetySentence readCachedSentence() throws FileNotFoundException {
    File cacheFile = new File(getSentenceDir(), getCacheFileName());
    if (!cacheFile.isFile() || !cacheFile.exists()) {
      throw new FileNotFoundException();
    }
    String jsonText = FileUtils.readText(cacheFile);
    return ApiClient.Holder.getInstance().gson.fromJson(jsonText, PoetySentence.class);
  }

  /**
   * Returns the "clock/sentence" folder under the app's internal files directory, creating it if
   * needed, or null when mkdirs fails.
   */
  private File getSentenceDir() {
    String cachePath =
        getFilesDir().getAbsolutePath() + File.separator + "clock" + File.separator + "sentence";
    final File directory = new File(cachePath);
    if (directory.exists()) {
      return directory;
    }
    if (directory.mkdirs()) {
      return directory;
    }
    return null;
  }

  static String getCacheFileName() {
    // Only the language code is used, such as "zh" giving "zh.json", so regional variants of one
    // language share a file.
    return Locale.getDefault().getLanguage() + ".json";
  }

  /**
   * MessageDialogFragment2 calls this when the text dialog goes: a dialog can bring the system
   * bars back, so the full screen is restored.
   */
  public void onDialogDestroyed() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
  }

  private void onSentenceClicked(PoetySentence.Data data, View view) {
    showContentDialog(data.getTitle(), data.getFullContent());
  }

  /**
   * The dialog receives the title and message through newInstance.
   */
  private void showContentDialog(CharSequence title,CharSequence message) {
    Bundle args = new Bundle();
    args.putCharSequence("TITLE", title);
    args.putCharSequence("MESSAGE", message);
    MessageDialogFragment2.newInstance(title, message)
        .show(getSupportFragmentManager(), "ContentDialogFragment");
  }

  private Observable<PoetySentence> fetchSentenceObservable() {
    return ApiClient.Holder.getInstance().apiService.getPoetySentence(QUOTES);
  }

  /**
   * Completes at once when a non-empty token is stored. Otherwise it requests one, stores it and
   * drops the value, keeping only completion or error.
   */
  private static Completable getOrFetchToken() {
    final String token = TokenStore.getToken();
    if (token != null && token.length() != 0) {
      return Completable.complete();
    } else {
      return ApiClient.Holder.getInstance().apiService.getToken(REQUEST_NEW_TOKEN)
          .doOnNext(ClockActivity::saveToken)
          .ignoreElements();
    }
  }

  /**
   * Stores a successful token both in memory and in the "poety" preferences. A failed one throws
   * FriendlyException, which errors getOrFetchToken, so no sentence is fetched.
   */
  private static void saveToken(Token token) {
    if (token.isSuccess()) {
      String value = TokenStore.token = token.data;
      Preferences.of("poety").putString("token", value);
    } else {
      throw new FriendlyException("token is null");
    }
  }
}
