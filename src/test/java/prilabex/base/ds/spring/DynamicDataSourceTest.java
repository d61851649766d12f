/*
 * Tests that DynamicDataSource routes each connection to the target named by the current thread's
 * ContextHolder value. Two H2 in-memory databases each hold one row with their own name, so a
 * query shows which one answered. The target map must be set before afterPropertiesSet, and the
 * selection is cleared at the end so later code on this thread is not routed.
 */
package prilabex.base.ds.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class DynamicDataSourceTest {

    static JdbcDataSource database(String name) {
        JdbcDataSource ds = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its last connection closes,
        // since every JdbcTemplate call opens and closes its own.
        ds.setURL("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        new JdbcTemplate(ds).execute("CREATE TABLE IF NOT EXISTS NODE (NAME VARCHAR(10))");
        // Clearing the table first leaves exactly one row even if the database already exists in
        // this JVM.
        new JdbcTemplate(ds).update("DELETE FROM NODE");
        new JdbcTemplate(ds).update("INSERT INTO NODE VALUES (?)", new Object[] {name});
        return ds;
    }

    @Test
    public void eachConnectionComesFromTheThreadsDataSource() throws Exception {
        JdbcDataSource first = database("first");
        JdbcDataSource second = database("second");
        Map targets = new HashMap();
        targets.put("A", first);
        targets.put("B", second);
        DynamicDataSource dynamic = new DynamicDataSource();
        dynamic.setTargetDataSources(targets);
        dynamic.afterPropertiesSet();
        JdbcTemplate jdbc = new JdbcTemplate(dynamic);
        try {
            ContextHolder.setDsType("B");
            assertEquals("second", jdbc.queryForObject("SELECT NAME FROM NODE", String.class));
            // getDataSourece returns the target chosen for the current key, here the second
            // database.
            assertSame(second, dynamic.getDataSourece());
            ContextHolder.setDsType("A");
            Connection connection = dynamic.getConnection();
            try {
                // The reported URL omits the ;DB_CLOSE_DELAY setting, so only the database name is
                // compared.
                assertEquals("jdbc:h2:mem:first", connection.getMetaData().getURL());
            } finally {
                connection.close();
            }
        } finally {
            ContextHolder.setDsType(null);
        }
    }
}
