/*
 * Contract for a query call that takes its parameters in a Map and returns any Object.
 */
package prilabex.base.service;

import java.sql.SQLException;
import java.util.Map;

import prilabex.base.exception.AppException;
import prilabex.base.exception.DBException;

public interface IQueryService {
    Object queryService(Map serDTO) throws AppException, DBException,
            SQLException;
}
