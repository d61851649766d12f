/*
 * Subclass of AppException, so handlers for AppException also catch database failures; each
 * constructor forwards unchanged.
 */
package prilabex.base.exception;

/**
 * Checked database exception.
 */
public class DBException extends AppException {
    public DBException() {
        super();
    }

    public DBException(String strMsg) {
        super(strMsg);
    }

    public DBException(String strMsg, Throwable e) {
        super(strMsg, e);
    }

    public DBException(Throwable e) {
        super(e);
    }
}
