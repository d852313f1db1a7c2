/*
 * Holds a constant zero index and returns the libcore.io.Memory class object.
 */
package unnamed;

import libcore.io.Memory;

public abstract class MemoryClassHolder {
	public static final int INDEX;

	static {
		INDEX = 0;
		Class<Memory> cls = Memory.class;
	}

	public static Class memoryClass() {
		return Memory.class;
	}
}
