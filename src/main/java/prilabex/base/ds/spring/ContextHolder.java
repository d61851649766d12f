package prilabex.base.ds.spring;

/**
 * Holds the data source key of the current thread, which DynamicDataSource routes by.
 */
public class ContextHolder {
    private static final ThreadLocal contextHolder = new ThreadLocal();

    public static void setDsType(String dsType) {
        // The key stays with this thread until set again.
        contextHolder.set(dsType);
    }

    public static String getDsType() {
        // Returns null if this thread never set one.
        return (String) contextHolder.get();
    }
}
