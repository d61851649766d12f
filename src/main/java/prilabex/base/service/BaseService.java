/*
 * Abstract base for services driven by a Map DTO. It joins the transactional, non-transactional
 * and query contracts and adds a general service entry point, and subclasses supply all four.
 */
package prilabex.base.service;

import java.sql.SQLException;
import java.util.Map;

import org.apache.log4j.Logger;

import prilabex.base.exception.AppException;
import prilabex.base.exception.DBException;
import prilabex.base.utils.SystemTools;

public abstract class BaseService implements INoTranService, IQueryService,
        ITranService {
    public static Logger logger = SystemTools.getLoggerForWebApp();

    public abstract Object execTranService(Map serDTO) throws AppException,
            DBException, SQLException;

    /**
     * Declares no DBException, so implementations here cannot throw it even though IQueryService
     * allows it.
     */
    public abstract Object queryService(Map serDTO) throws AppException,
            SQLException;

    public abstract Object execNoTranService(Map serDTO) throws AppException,
            SQLException, DBException;

    public abstract Object service(Map serDTO) throws AppException,
            DBException, SQLException;
}
