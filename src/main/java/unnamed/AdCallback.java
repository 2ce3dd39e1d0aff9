package unnamed;

/**
 * Hooks of the ad service. Callers override what they need and call super.
 */
public class AdCallback {

    /** The ad (shown or not) is over and the caller may go on. */
    public void onAdFinished() {
    }

    /** The user watched the rewarded ad to its end. */
    public void onRewarded() {
    }
}
