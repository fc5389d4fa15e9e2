/*
 * Keeps one java.util.Random per thread in implStorage; a() returns the calling thread's instance,
 * which initialValue creates on that thread's first call.
 */
package wr;

import java.util.Random;

/**
 * Random used below Android 14: each thread gets its own java.util.Random, created on first use
 * on that thread, so threads never contend on one generator.
 */
public final class b_2 extends a_2 {
	public final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
		@Override
		protected Random initialValue() {
			return new Random();
		}
	};

	@Override
	public final Random a() {
		return this.implStorage.get();
	}
}
