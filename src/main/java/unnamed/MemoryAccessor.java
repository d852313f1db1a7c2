/*
 * Abstract base for raw memory access through the Unsafe given to the constructor. Subclasses
 * supply reads and writes of byte, boolean, float and double values, keyed by an object and a long
 * offset. They also supply a byte read and a copy to or from a byte array, both keyed by long
 * values alone.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void copyMemory(long j, byte[] bArr, long j2, long j3);

    public abstract byte getByte(long j);

    public abstract boolean getBoolean(Object obj, long j);

    public abstract boolean getBooleanValue(Object obj, long j);

    public abstract double getDouble(Object obj, long j);

    public abstract double getDoubleValue(Object obj, long j);

    public abstract float getFloat(Object obj, long j);

    public abstract float getFloatValue(Object obj, long j);

    public abstract void putBoolean(Object obj, long j, boolean z);

    public abstract void putBooleanValue(Object obj, long j, boolean z);

    public abstract void putByte(Object obj, long j, byte b);

    public abstract void putDouble(Object obj, long j, double d);

    public abstract void putDoubleValue(Object obj, long j, double d);

    public abstract void putFloat(Object obj, long j, float f);

    public abstract void putFloatValue(Object obj, long j, float f);
}
