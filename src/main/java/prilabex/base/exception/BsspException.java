/*
 * Application exception subtype with no state of its own; each constructor passes its arguments
 * straight to AppException.
 */
package prilabex.base.exception;

public class BsspException extends AppException {
    public BsspException() {
        super();
    }

    public BsspException(String strMsg) {
        super(strMsg);
    }

    public BsspException(String strMsg, Throwable e) {
        super(strMsg, e);
    }

    public BsspException(Throwable e) {
        super(e);
    }
}
