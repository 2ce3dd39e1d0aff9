package unnamed;

/**
 * Stand-in for EasyHttp's request failure (not served by any registry).
 */
public class ApiException extends Exception {

    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
