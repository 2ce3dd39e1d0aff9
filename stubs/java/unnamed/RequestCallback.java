/*
 * Error and success callbacks for one request.
 */
package unnamed;

/**
 * Stand-in for EasyHttp's callback (not served by any registry); both calls come on the main
 * thread.
 */
public abstract class RequestCallback<T> {

    public abstract void onError(ApiException exception);

    public abstract void onSuccess(T t);
}
