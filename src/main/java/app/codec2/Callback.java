/*
 * A single-method callback that receives a Request.
 */
package app.codec2;

public interface Callback {
    void accept(Request request);
}
