/*
 * Declares a start and stop lifecycle with a queryable, opaque state.
 */
package playback;

public interface Session {

    interface SessionState{}

	public void start();
	
	public void stop();

    public SessionState getState();
}
