/*
 * Declares no fields, so none of the reply's keys map into it.
 */
package api.transfer.response;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
}
