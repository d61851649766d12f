/*
 * Checked exception whose four constructors hand message and cause straight to Exception;
 * DBException builds on it.
 */
package prilabex.base.exception;

/**
 * Checked application exception.
 */
public class AppException extends Exception {
    public AppException() {
        super();
    }

    public AppException(String strMsg) {
        super(strMsg);
    }

    public AppException(String strMsg, Throwable e) {
        super(strMsg, e);
    }

    public AppException(Throwable e) {
        super(e);
    }
}
