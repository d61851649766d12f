/*
 * Routes connections to the target data source keyed by ContextHolder's current type.
 */
package prilabex.base.ds.spring;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {


    protected Object determineCurrentLookupKey()
    {
        return ContextHolder.getDsType();
    }




    /**
     * Exposes the target resolved for the current key.
     */
    public DataSource getDataSourece(){

        return this.determineTargetDataSource();
    }



}
