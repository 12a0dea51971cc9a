/*
 * Shows one counter entry as a full-screen dialog: a card with its title, date and a round badge
 * holding the count, above Save and Share buttons. onCreateView builds the views in code, and
 * layoutCounterCard adds the badge after a one-shot layout pass has measured the title, date and
 * buttons. Save and Share each request the storage permission group, then render contentLayout to
 * a bitmap on an io thread and write it as JPEG, to the gallery or to a cache file. SaveObserver
 * and ShareObserver report the result on the main thread, and a shared file is kept in cachedFile
 * for later shares.
 */
package com.welsavex.base;

import androidx.core.content.ContextCompat;
import com.trello.rxlifecycle3.android.FragmentEvent;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.AutoSizeableTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.welsavex.base.exception.FriendlyException;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.welsavex.tofuknife.R;
import com.welsavex.toolbox.module.clock.activity.ClockActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

public final class CounterFragment extends FullScreenDialogFragment {

  private ConstraintLayout contentLayout;
  private TextView titleView;
  private TextView dateView;
  private TextView counterView;
  /**
   * Wraps the CounterData read in onCreate; stays null when neither the saved state nor the
   * arguments bundle exists.
   */
  private CounterItemModel model;
  Button saveButton;
  Button shareButton;
  /**
   * Set only by ShareObserver after a cache file is written; while it is non-null,
   * onSharePermissionGranted shares it again without rendering.
   */
  @Nullable File cachedFile;

  public CounterFragment() {
  }

  /**
   * The entry is stored under the key "DATA", the same key that onCreate reads and
   * onSaveInstanceState writes.
   */
  public static CounterFragment newInstance(@NonNull CounterData data) {
    Bundle args = new Bundle();
    args.putParcelable("DATA", data);
    CounterFragment fragment = new CounterFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public final void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved state is checked before the arguments, so after recreation the entry written by
    // onSaveInstanceState is used.
    Bundle data = savedInstanceState;
    if (data == null) {
      data = this.getArguments();
    }

    if (data != null) {
      CounterData parcelable = data.getParcelable("DATA");
      this.model = new CounterItemModel(parcelable);
    }
  }

  @NonNull @Override public final View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Context context = this.requireContext();
    ConstraintLayout root = new ConstraintLayout(context);
    // A tap that reaches the root, rather than being consumed by a child, closes the dialog.
    root.setOnClickListener(v -> this.onRootClick(v));
    root.setId(R.id.dk);
    Typeface customFont = ClockActivity.loadTypeface(context.getAssets());

    ConstraintLayout constraintLayout = new ConstraintLayout(context);
    constraintLayout.setBackgroundColor(-1);
    // A width of 0 means match constraints, so the content spans the parent inside its 16dp
    // margins. Its bottom is tied to the top of the save button (R.id.d8), which keeps it above
    // the buttons.
    ConstraintLayout.LayoutParams scrollContainerParams = new ConstraintLayout.LayoutParams(0, -2);
    scrollContainerParams.leftToLeft = 0;
    scrollContainerParams.rightToRight = 0;
    scrollContainerParams.leftMargin = DimenUtils.dpToPx(16.0F);
    scrollContainerParams.rightMargin = scrollContainerParams.leftMargin;
    scrollContainerParams.topToTop = 0;
    scrollContainerParams.bottomToTop = R.id.d8;
    root.addView(constraintLayout, scrollContainerParams);
    this.contentLayout = constraintLayout;

    TextView titleView = new MaterialTextView(context);
    titleView.setId(R.id.nw);
    titleView.setTextColor(-10066330);
    titleView.setTextSize(32.0F);
    titleView.setGravity(Gravity.CENTER);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setMaxLines(2);
    titleView.setIncludeFontPadding(false);
    titleView.setTypeface(customFont);
    // From API 27 auto-size is on TextView itself. Below that the call goes through
    // AutoSizeableTextView, and the cast relies on MaterialTextView implementing that interface.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      titleView.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    } else {
      ((AutoSizeableTextView) titleView)
          .setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      // The title text shrinks from 32sp to 16sp in 2sp steps so that it fits the fixed 64dp
      // height and two lines.
      titleView.setAutoSizeTextTypeUniformWithConfiguration(16, 32, 2, TypedValue.COMPLEX_UNIT_SP);
    } else {
      ((AutoSizeableTextView) titleView)
          .setAutoSizeTextTypeUniformWithConfiguration(16, 32, 2, TypedValue.COMPLEX_UNIT_SP);
    }
    int horizontalPadding = DimenUtils.dpToPx(16.0F);
    int verticalPadding = DimenUtils.dpToPx(8.0F);
    titleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, DimenUtils.dpToPx(64.0F));
    params.leftToLeft = 0;
    params.rightToRight = 0;
    params.topToTop = 0;
    params.bottomToBottom = 0;
    params.leftMargin = DimenUtils.dpToPx(16.0F);
    params.rightMargin = params.leftMargin;
    // The title is constrained to both parent edges with a bias of 0.08, so it sits near the top
    // of the content card rather than in the middle.
    params.verticalBias = 0.08F;
    constraintLayout.addView(titleView, params);
    this.titleView = titleView;

    TextView dateView = new MaterialTextView(context);
    dateView.setId(R.id.e5);
    dateView.setTextColor(-865704346);
    dateView.setTextSize(14.0F);
    dateView.setSingleLine();
    dateView.setEllipsize(TextUtils.TruncateAt.END);
    dateView.setIncludeFontPadding(false);
    dateView.setTypeface(customFont);
    ConstraintLayout.LayoutParams dateParams = new ConstraintLayout.LayoutParams(-2, -2);
    dateParams.leftToLeft = 0;
    dateParams.rightToRight = 0;
    // The date sits directly under the title and is centred horizontally. layoutCounterCard later
    // reads its top and height to size the badge.
    dateParams.topToBottom = titleView.getId();
    constraintLayout.addView(dateView, dateParams);
    this.dateView = dateView;

    ExtendedFloatingActionButton saveButton = new ExtendedFloatingActionButton(context);
    saveButton.setId(R.id.d8);
    saveButton.setText(R.string.g4);
    saveButton.setBackgroundColor(-1);
    saveButton.setGravity(Gravity.CENTER);
    saveButton.setOnClickListener(v -> this.onSaveClick(v));
    saveButton.setPadding(DimenUtils.dpToPx(8.0F), saveButton.getPaddingTop(), DimenUtils.dpToPx(8.0F), saveButton.getPaddingBottom());
    // Save's right edge is tied to share's left (R.id.ld), and share's left edge is tied to save's
    // right. This forms a horizontal chain, and with both widths 0 the two buttons share the row.
    ConstraintLayout.LayoutParams saveParams = new ConstraintLayout.LayoutParams(0, -2);
    saveParams.bottomToBottom = 0;
    saveParams.leftToLeft = 0;
    saveParams.rightToLeft = R.id.ld;
    saveParams.leftMargin = DimenUtils.dpToPx(16.0F);
    saveParams.rightMargin = DimenUtils.dpToPx(8.0F);
    saveParams.bottomMargin = DimenUtils.dpToPx(16.0F);
    root.addView(saveButton, saveParams);
    this.saveButton = saveButton;

    ExtendedFloatingActionButton shareButton = new ExtendedFloatingActionButton(context);
    shareButton.setId(R.id.ld);
    shareButton.setText(R.string.k8);
    shareButton.setGravity(Gravity.CENTER);
    shareButton.setOnClickListener(v -> this.onShareClick(v));
    ConstraintLayout.LayoutParams shareParams = new ConstraintLayout.LayoutParams(0, -2);
    shareParams.bottomToBottom = saveButton.getId();
    shareParams.leftToRight = saveButton.getId();
    shareParams.rightToRight = 0;
    // The margins mirror each other, 8dp on the inner sides and 16dp on the outer sides, so the
    // pair is symmetric.
    shareParams.leftMargin = saveParams.rightMargin;
    shareParams.rightMargin = saveParams.leftMargin;
    root.addView(shareButton, shareParams);
    this.shareButton = shareButton;
    return root;
  }

  private void onRootClick(View v) {
    this.dismissDialog();
  }

  /**
   * The save and share denial handlers show the same error and ignore the list of denied
   * permissions.
   */
  private static void onSavePermissionDenied(List<String> deniedPermissions) {
    ToastHelper.showError(R.string.jm);
  }

  private static void onSharePermissionDenied(List<String> deniedPermissions) {
    ToastHelper.showError(R.string.jm);
  }

  /**
   * Save and share both capture the whole contentLayout, so the image holds the title, date and
   * badge but not the buttons.
   */
  private Bitmap renderSaveBitmap() {
    return ViewUtils.toBitmap(this.contentLayout);
  }

  private SingleSource<Uri> saveToGallery(Bitmap bitmap) {
    String path = MediaSaver.getPicturePath("TofuKnife", "Counter");
    String fileName = MediaSaver.getImageFileName("jpg");
    Uri uri = MediaSaver.saveBitmapToGallery(this.requireContext(), bitmap, Bitmap.CompressFormat.JPEG, path, fileName);
    // A null uri becomes a FriendlyException, so SaveObserver.onError shows the error instead of
    // onSuccess.
    if (uri != null) {
      return Single.just(uri);
    }
    return Single.error(new FriendlyException("file save error"));
  }

  @Override public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The listener runs once after layout, when widths and tops hold real values. Views that have
    // not been laid out yet still report 0 for these.
    LayoutUtils.addOneShotGlobalLayoutListener(view, v -> this.layoutCounterCard(v));
  }

  private Bitmap renderShareBitmap() {
    return ViewUtils.toBitmap(this.contentLayout);
  }

  private SingleSource<File> saveToCacheFile(Bitmap bitmap) {
    // The cache file name is fixed, so every new share render overwrites the same file.
    File cacheFile = MediaSaver.getCacheFile("Counter", "IMG_COUNTER.jpg");
    boolean saveResult = BitmapUtils.save(bitmap, cacheFile, Bitmap.CompressFormat.JPEG);
    if (saveResult) {
      return Single.just(cacheFile);
    }
    return Single.error(new FriendlyException("file save error"));
  }

  /**
   * Called by ShareObserver after a successful write, and directly when cachedFile is already set.
   */
  final void shareFile(File file) {
    ShareUtils.shareFile(FileUtils.getUri(file), this.requireActivity());
  }

  @Override public final void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable("DATA", this.model.item);
  }

  // Adds the round counter card once the content has been measured, sized to the free space.
  private void layoutCounterCard(View view) {
    // The badge side is 80% of the smaller of two values: the content width, and the room between
    // the date's bottom and the save button's top minus the 32dp and 72dp margins. Example at
    // density 1: width 1000, save top 1800, date top 200 and date height 50 give a room of
    // 1800-200-50-32-72 = 1446. min(1000, 1446) * 0.8 = 800, so the badge is 800px and the count
    // text is 200px.
    int cardTopMargin = DimenUtils.dpToPx(32.0F);
    int cardBottomMargin = DimenUtils.dpToPx(72.0F);
    float cardSize = Math.min(this.contentLayout.getWidth(),
        this.saveButton.getTop() - this.dateView.getTop() - this.dateView.getHeight() - cardTopMargin - cardBottomMargin) * 0.8F;
    int textSize = (int) (cardSize / 4.0F);
    Context context = this.requireContext();
    MaterialCardView cardView = new MaterialCardView(context);
    cardView.setForeground(ContextCompat.getDrawable(context, R.drawable.b5));
    // A radius of half the side (400 for an 800 side) makes the square card round.
    cardView.setRadius((int) Math.ceil(cardSize / 2.0F));
    cardView.setCardElevation(DimenUtils.dpToPx(7.0F));
    int size = (int) cardSize;
    ConstraintLayout.LayoutParams cardParams = new ConstraintLayout.LayoutParams(size, size);
    cardParams.leftToLeft = 0;
    cardParams.rightToRight = 0;
    cardParams.topToBottom = this.dateView.getId();
    // The badge is held between the date and the parent bottom with the same margins used in the
    // size calculation, so it is centred in the room it was sized for.
    cardParams.bottomToBottom = 0;
    cardParams.topMargin = cardTopMargin;
    cardParams.bottomMargin = cardBottomMargin;
    this.contentLayout.addView(cardView, cardParams);

    TextView counterView = new TextView(context);
    counterView.setTextColor(-1);
    counterView.setGravity(Gravity.CENTER);
    // The size is in pixels because cardSize is in pixels; a quarter of the side makes the count
    // text scale with the badge.
    counterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    counterView.setTypeface(this.dateView.getTypeface());
    cardView.addView(counterView, new FrameLayout.LayoutParams(-1, -1));
    this.counterView = counterView;

    this.titleView.setText(this.model.item.title);
    // The date order depends on ProVersionChecker.isChineseLocale().
    String datePattern = ProVersionChecker.isChineseLocale() ? "yyyy-MM-dd" : "dd/MM/yyyy";
    this.dateView.setText(DateFormatter.format(this.model.item.archiveTime, datePattern));
    // The count is shown as its bare number, whereas the list formats it through a string
    // resource.
    this.counterView.setText(String.valueOf(this.model.item.count));
    this.counterView.setBackground(DrawableUtils.createCircleDrawable(this.model.item.color, this.counterView.getWidth()));
  }

  private void onSharePermissionGranted(List permissions) {
    // Reuses the file from an earlier successful share and skips both rendering and writing.
    File cachedFile = this.cachedFile;
    if (cachedFile != null) {
      this.shareFile(cachedFile);
      return;
    }
    // Rendering and writing run on an io thread through subscribeOn. flatMap turns a failed write
    // into an error, and results come back on the main thread so the observer can update the
    // buttons.
    Single.fromCallable((Callable<Bitmap>) () -> this.renderShareBitmap())
        .flatMap((Function<Bitmap, SingleSource<File>>) bitmap -> this.saveToCacheFile(bitmap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new ShareObserver(this));
  }

  private void onSavePermissionGranted(List permissions) {
    // Uses the same pipeline as sharing, but writes to the gallery with the "TofuKnife" and
    // "Counter" names for the picture path, and never reuses an earlier result.
    Single.fromCallable((Callable<Bitmap>) () -> this.renderSaveBitmap())
        .flatMap((Function<Bitmap, SingleSource<Uri>>) bitmap -> this.saveToGallery(bitmap))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .subscribe(new SaveObserver(this));
  }

  /**
   * The storage permission is requested on every tap. The library calls back with either the
   * granted or the denied list, and a denial only shows an error toast.
   */
  private void onShareClick(View v) {
    AndPermission.with(this)
        .runtime()
        .permission(Permission.Group.STORAGE)
        .onGranted(list -> this.onSharePermissionGranted(list))
        .onDenied(list -> onSharePermissionDenied(list))
        .start();
  }

  private void onSaveClick(View v) {
    AndPermission.with(this)
        .runtime()
        .permission(Permission.Group.STORAGE)
        .onGranted(list -> this.onSavePermissionGranted(list))
        .onDenied(list -> onSavePermissionDenied(list))
        .start();
  }
}
