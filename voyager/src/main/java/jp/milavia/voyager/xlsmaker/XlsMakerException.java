/*
 * Unchecked exception that XlsMaker throws in place of an IOException from writing the workbook,
 * with the four usual constructors.
 */
package jp.milavia.voyager.xlsmaker;

public class XlsMakerException extends RuntimeException {
	
	private static final long serialVersionUID = -1867927919834392012L;
	
	public XlsMakerException() {
		
	}
	
	public XlsMakerException(String message) {
		super(message);
	}
	
	public XlsMakerException(Throwable cause) {
		super(cause);
	}
	
	public XlsMakerException(String message, Throwable cause) {
		super(message, cause);
	}
}
