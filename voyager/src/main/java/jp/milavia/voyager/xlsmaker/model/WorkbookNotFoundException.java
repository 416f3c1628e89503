/*
 * Exception type whose four constructors pass their message and cause straight to
 * XlsMakerException. It keeps no state of its own beyond the serialization id.
 */
package jp.milavia.voyager.xlsmaker.model;

import jp.milavia.voyager.xlsmaker.XlsMakerException;

public class WorkbookNotFoundException extends XlsMakerException {
    private static final long serialVersionUID = 3031333658703239577L;

    public WorkbookNotFoundException() {
        super();
    }

    public WorkbookNotFoundException(String message) {
        super(message);
    }

    public WorkbookNotFoundException(Throwable cause) {
        super(cause);
    }

    public WorkbookNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
