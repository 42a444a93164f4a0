/*
 * Stand-in for the commercial ChartDirector library: a text style; its alignment is accepted and
 * not drawn.
 */
package ChartDirector;

public class TextBox {

	public void setAlignment(int alignment) {
	}
}
