/*
 * Declares one callback that receives a JSON string and returns a string.
 */
package per.sue.gear2.net;

public interface IResponseIntercept {
	String onRespone(String json);
}
