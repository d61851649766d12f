/*
 * Contract for a service call outside a transaction, taking a Map DTO and returning any Object.
 */
package prilabex.base.service;

import java.sql.SQLException;
import java.util.Map;

import prilabex.base.exception.AppException;
import prilabex.base.exception.DBException;

public interface INoTranService {
    Object execNoTranService(Map serDTO) throws AppException, DBException,
            SQLException;
}
