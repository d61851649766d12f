/*
 * Carries the header of a request as plain strings: service function, platform code, operator
 * identity and function, and request and response times.
 */
package prilabex.base.dt;

import java.io.Serializable;

/**
 * Serializable is declared here though BaseDT already implements it.
 */
public class UigHeadDT extends BaseDT implements Serializable {


    private String SERVER_FUCTION_ID;
    private String PLATE_CODE;      //平台代码
    private String OPER_ID;         //操作员ID
    private String OPER_NAME;
    private String OPER_FUNC_ID;
    /**
     * Both times are stored as given; no format is checked or parsed.
     */
    private String REQUEST_TIME;
    private String RESP_TIME;
    /**
     * Because the names start with two capitals, JavaBeans introspection keeps property names
     * uppercase, matching the fields.
     */
    public String getSERVER_FUCTION_ID() {
        return SERVER_FUCTION_ID;
    }
    /**
     * Setters store any value, null included, without validation.
     */
    public void setSERVER_FUCTION_ID(String sERVER_FUCTION_ID) {
        SERVER_FUCTION_ID = sERVER_FUCTION_ID;
    }
    public String getPLATE_CODE() {
        return PLATE_CODE;
    }
    public void setPLATE_CODE(String pLATE_CODE) {
        PLATE_CODE = pLATE_CODE;
    }
    public String getOPER_ID() {
        return OPER_ID;
    }
    public void setOPER_ID(String oPER_ID) {
        OPER_ID = oPER_ID;
    }
    public String getOPER_NAME() {
        return OPER_NAME;
    }
    public void setOPER_NAME(String oPER_NAME) {
        OPER_NAME = oPER_NAME;
    }
    public String getOPER_FUNC_ID() {
        return OPER_FUNC_ID;
    }
    public void setOPER_FUNC_ID(String oPER_FUNC_ID) {
        OPER_FUNC_ID = oPER_FUNC_ID;
    }
    public String getREQUEST_TIME() {
        return REQUEST_TIME;
    }
    public void setREQUEST_TIME(String rEQUEST_TIME) {
        REQUEST_TIME = rEQUEST_TIME;
    }
    public String getRESP_TIME() {
        return RESP_TIME;
    }
    public void setRESP_TIME(String rESP_TIME) {
        RESP_TIME = rESP_TIME;
    }
    
}
