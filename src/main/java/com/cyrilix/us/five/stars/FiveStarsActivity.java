/*
 * Shows a modal rating screen whose title and description come from intent extras, with a default
 * title when none is given. After the first layout and a 600 ms delay, the handle icon slides onto
 * the last star and the five star containers then animate one after another. Each button handler
 * notifies the static RatingListener set by start; the two store-rating handlers also record a
 * "goto_store" preference and open the store page. The reveal chain LayoutRevealListener,
 * DelayedRevealRunnable, StarAdvanceRunnable reaches the activity through references, and
 * onDestroy cancels pending reveal work and clears the listener.
 */
package com.cyrilix.us.five.stars;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.Nullable;
import unnamed.RatingListener;

/**
 * Modal activity to show rating stars
 */
public class FiveStarsActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; start sets it after launching, and onDestroy sets
     * it back to null.
     */
    public static RatingListener ratingListener;
    public String title;
    public String description;
    public AnimatorSet animatorSet;
    /**
     * Read by finish; handlers that show a toast or open the store set it false so no slide-out
     * transition plays.
     */
    public boolean shouldAnimateExit = true;
    /**
     * Index i here pairs with index i in starContainers; both arrays are filled in setupViews.
     */
    public ImageView[] starImages = new ImageView[5];
    public StarPointContainer[] starContainers = new StarPointContainer[5];
    /**
     * Index of the star being animated, from 0 to 4; it goes back to 0 once the fifth star
     * finishes.
     */
    public int currentStar = 0;
    /**
     * Kept so onDestroy can remove the delayed reveal from the first star's message queue.
     */
    public Runnable revealRunnable;

    private void animateStarSequence() {
        // The same anonymous callback is handed to each container in turn: it runs with
        // currentStar 0, advances it to 1, animates star 1 with itself, and so on, until after
        // star 4 currentStar becomes 5 and is reset to 0.
        starContainers[currentStar].animateStar(starImages[currentStar], new Runnable() {
            @Override
            public void run() {
                currentStar++;
                if (currentStar < 5) {
                    starContainers[currentStar].animateStar(starImages[currentStar], this);
                } else {
                    currentStar = 0;
                }
            }
        });
    }

    /**
     * Moves the star image onto the target view and fades it out, then runs the callback
     *
     * @param starImage              star image to move
     * @param targetView             view whose window location is the destination
     * @param onAnimationEndCallback run when the animation ends, may be null
     */
    private void animateStarToView(ImageView starImage, View targetView, final Runnable onAnimationEndCallback) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);

        ObjectAnimator animX = ObjectAnimator.ofFloat(starImage, "x", starImage.getX(), location[0]);
        animX.setDuration(200L);

        ObjectAnimator animY = ObjectAnimator.ofFloat(starImage, "y", starImage.getY(), location[1]);
        animY.setDuration(200L);

        // The fade waits 200 ms for the move to finish, so the whole effect takes 400 ms.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(starImage, "alpha", 1f, 0f);
        alphaAnim.setDuration(200L);
        alphaAnim.setStartDelay(200L);

        // Stored in the field so onDestroy can cancel a set that is still running.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animX, animY, alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (onAnimationEndCallback != null) {
                    onAnimationEndCallback.run();
                }
            }
        });
        animatorSet.start();
    }

    private void resetStars() {
        for (StarPointContainer sc : starContainers) {
            sc.reset();
        }
        for (ImageView starImage : starImages) {
            starImage.setImageResource(R.drawable.ic_rating_star);
        }
    }

    /**
     * On star rating button clicked
     */
    private void rateOnStore() {
        // The flag is saved before the store is opened and this screen closes.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("goto_store", true).apply();
        shouldAnimateExit = false;
        openAppStorePage(this, this.getPackageName());
        finish();
    }

    public void onCancelClicked(View view) {
        if (ratingListener != null) {
            ratingListener.onCancel();
        }
        Toast.makeText(this, "Thanks for your suggest!", Toast.LENGTH_SHORT).show();
        shouldAnimateExit = false;
        finish();
    }

    public void onDismissButtonClicked(View v) {
        if (ratingListener != null) {
            ratingListener.onDismiss();
        }
        finish();
    }

    /**
     * Handle for animating activity exit
     */
    @Override
    public void finish() {
        // The slide transition is applied right after super.finish, and only when no handler
        // turned it off.
        super.finish();
        if (shouldAnimateExit) {
            overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
        }
    }

    /**
     * Creating this activity via intent
     *
     * @param context     Context
     * @param title       Title of the DialogView
     * @param description Description to explain the dialog contents
     * @param listener    Listener notified of the user's choice
     */
    public static void start(Context context, String title, String description, RatingListener listener) {
        try {
            Intent in = new Intent(context, FiveStarsActivity.class);
            in.putExtra("title", title);
            in.putExtra("description", description);
            // Starting an activity from a non-Activity context needs a new task.
            if (!(context instanceof Activity)) {
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(in);
            // Set only after startActivity returns; onCreate, which runs later, reads it. If
            // launching throws, the listener is never set.
            FiveStarsActivity.setRatingListener(listener);
        } catch (Throwable throwable) {
            // Failures are only printed and the caller is not told.
            throwable.printStackTrace();
        }
    }

    public static void setRatingListener(RatingListener listener) {
        ratingListener = listener;
    }

    /**
     * Create views and setup click listeners
     */
    private void setupViews() {
        if (getIntent() != null) {
            this.title = getIntent().getStringExtra("title");
            this.description = getIntent().getStringExtra("description");
        }
        TextView title = findViewById(R.id.title_tv);
        // An empty or missing title falls back to the rating_title string formatted with " THIS
        // APP".
        if (TextUtils.isEmpty(this.title)) {
            title.setText(String.format(getString(R.string.rating_title), " THIS APP"));
        } else {
            title.setText(this.title);
        }
        TextView description = findViewById(R.id.description_tv);
        // An empty description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.description)) {
            description.setText(this.description);
        }
        // Tapping the background closes the screen with the slide-out, because shouldAnimateExit
        // is still true here.
        findViewById(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView star1 = findViewById(R.id.star_iv1);
        StarPointContainer spc1 = findViewById(R.id.star1);
        starImages[0] = star1;
        starContainers[0] = spc1;
        ImageView star2 = findViewById(R.id.star_iv2);
        StarPointContainer spc2 = findViewById(R.id.star2);
        starImages[1] = star2;
        starContainers[1] = spc2;
        ImageView star3 = findViewById(R.id.star_iv3);
        StarPointContainer spc3 = findViewById(R.id.star3);
        starImages[2] = star3;
        starContainers[2] = spc3;
        ImageView star4 = findViewById(R.id.star_iv4);
        StarPointContainer spc4 = findViewById(R.id.star4);
        starImages[3] = star4;
        starContainers[3] = spc4;
        ImageView star5 = findViewById(R.id.star_iv5);
        StarPointContainer spc5 = findViewById(R.id.star5);
        starImages[4] = star5;
        starContainers[4] = spc5;

        ImageView miniStarView = findViewById(R.id.handle_icon_iv);

        // Star positions are known only after layout, so the reveal is deferred until the first
        // global layout.
        star1.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRevealListener(this, star1, miniStarView, star5));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        setupViews();
        // onShow is called only after every view has been looked up and filled.
        if (ratingListener != null) {
            ratingListener.onShow();
        }
    }

    @Override
    public void onDestroy() {
        resetStars();
        // Drops a reveal that is still waiting its 600 ms delay.
        starImages[0].removeCallbacks(revealRunnable);
        if (animatorSet != null && animatorSet.isRunning()) {
            // Cancelling also ends the set, so its listener goes first and no star sequence starts.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        super.onDestroy();
        // Cleared so a later instance does not reuse it unless start sets it again.
        ratingListener = null;
    }

    /**
     * Disable back button by consuming the key event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the screen can only be left through its buttons or the
        // background tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A low rating notifies the listener, shows a toast and closes without opening the store.
     */
    public void onRatingButton1to3Clicked(View view) {
        if (ratingListener != null) {
            ratingListener.onLowRating();
        }
        Toast.makeText(this, "Thanks for your suggest!", Toast.LENGTH_SHORT).show();
        shouldAnimateExit = false;
        finish();
    }

    public void onRatingButton4to5Clicked(View view) {
        if (ratingListener != null) {
            ratingListener.onHighRating();
        }
        rateOnStore();
    }

    public void onRatingButtonClicked(View v) {
        if (ratingListener != null) {
            ratingListener.onRate();
        }
        rateOnStore();
    }

    /**
     * First tries the market URI limited to the Play Store app; if no activity handles it, it
     * falls back to the web page, which is started without the new-task flag. An empty package
     * name does nothing.
     */
    public static void openAppStorePage(Context context, String appPackageName) {
        try {
            if (TextUtils.isEmpty(appPackageName)) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setPackage("com.android.vending");
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            catch (ActivityNotFoundException anfe) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        } catch (Throwable t) {
            // Any failure is printed, so callers never receive an exception from this method.
            t.printStackTrace();
        }
    }

    /**
     * Waits for the first layout, then schedules the reveal animation
     */
    private static class LayoutRevealListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final FiveStarsActivity activity;
        private final ImageView firstStarImage;
        private final ImageView handleIcon;
        private final ImageView lastStarImage;

        public LayoutRevealListener(FiveStarsActivity activity, ImageView firstStarImage, ImageView handleIcon, ImageView lastStarImage) {
            this.activity = activity;
            this.firstStarImage = firstStarImage;
            this.handleIcon = handleIcon;
            this.lastStarImage = lastStarImage;
        }

        @Override
        public void onGlobalLayout() {
            // Removing the listener makes it fire once; otherwise each later layout pass would
            // schedule another reveal. API levels above 16 use removeOnGlobalLayoutListener, and
            // older ones use removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                firstStarImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            } else {
                firstStarImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            // Stored on the activity so onDestroy can cancel it before it runs.
            activity.revealRunnable = new DelayedRevealRunnable(this);
            firstStarImage.postDelayed(activity.revealRunnable, 600);
        }
    }

    /**
     * Moves the handle icon onto the last star, then starts the star sequence
     */
    private static class DelayedRevealRunnable implements Runnable {
        private final LayoutRevealListener layoutRevealListener;

        public DelayedRevealRunnable(LayoutRevealListener layoutRevealListener) {
            this.layoutRevealListener = layoutRevealListener;
        }

        @Override
        public void run() {
            // Moves the handle icon to the last star's window position and starts the star
            // sequence when that animation ends.
            layoutRevealListener.activity.animateStarToView(layoutRevealListener.handleIcon, layoutRevealListener.lastStarImage, new StarAdvanceRunnable(this));
        }
    }

    /**
     * Starts animating the stars one after another
     */
    private static class StarAdvanceRunnable implements Runnable {
        private final DelayedRevealRunnable delayedRevealRunnable;

        public StarAdvanceRunnable(DelayedRevealRunnable delayedRevealRunnable) {
            this.delayedRevealRunnable = delayedRevealRunnable;
        }

        @Override
        public void run() {
            // The sequence starts from currentStar, which is 0 unless an earlier sequence is still
            // part way through.
            delayedRevealRunnable.layoutRevealListener.activity.animateStarSequence();
        }
    }
}
