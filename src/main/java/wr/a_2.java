/*
 * Serves both int methods from the Random returned by a(); c passes its bound straight to nextInt,
 * which rejects values of zero or less.
 */
package wr;

import java.util.Random;

public abstract class a_2 extends c_2 {
	public final int b() {
		return this.a().nextInt();
	}

	public final int c(final int until) {
		return this.a().nextInt(until);
	}

	public abstract Random a();
}
