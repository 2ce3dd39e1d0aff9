/*
 * The events the rating dialog reports to its caller.
 */
package unnamed;

/**
 * What the rating dialog tells its caller.
 */
public interface RatingListener {
    void onShow();

    void onDismiss();

    void onCancel();

    void onLowRating();

    void onHighRating();

    void onRate();
}
