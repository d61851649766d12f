/*
 * Empty serializable base type that data-transfer classes extend.
 */
package prilabex.base.dt;

import java.io.Serializable;

public class BaseDT implements Serializable {
    
}
