/*
 * Reduces typed values to a series of single putByte calls, which leaves only the byte sink and
 * bulk writes to subclasses. Every multi-byte value is written little-endian, lowest byte first.
 * The PrimitiveSink-typed methods forward to their Hasher-typed _2 counterparts, so both
 * interfaces share one encoding.
 */
package unnamed;

import com.google.common.hash.Funnel;
import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.charset.Charset;

public abstract class AbstractHasher implements Hasher {
    /**
     * true becomes byte 1 and false becomes byte 0, the same as putBoolean.
     */
    @Override
    public final Hasher putBoolean_2(boolean bl) {
        return this.putByte(bl ? (byte)1 : 0);
    }

    @Override
    public PrimitiveSink putBytes(byte[] byArray) {
        return this.putBytes_2(byArray);
    }

    @Override
    public PrimitiveSink putChar(char c) {
        return this.putChar_2(c);
    }

    @Override
    public final PrimitiveSink putDouble(double d) {
        return this.putDouble_2(d);
    }

    @Override
    public final PrimitiveSink putFloat(float f) {
        return this.putFloat_2(f);
    }

    @Override
    public PrimitiveSink putInt(int n) {
        return this.putInt_2(n);
    }

    @Override
    public PrimitiveSink putLong(long l) {
        return this.putLong_2(l);
    }

    @Override
    public final Hasher putObject(Object object, Funnel funnel) {
        funnel.funnel(object, this);
        return this;
    }

    @Override
    public PrimitiveSink putShort(short s) {
        return this.putShort_2(s);
    }

    @Override
    public PrimitiveSink putString(CharSequence charSequence, Charset charset) {
        return this.putString_2(charSequence, charset);
    }

    @Override
    public final PrimitiveSink putUnencodedChars(CharSequence charSequence) {
        this.putUnencodedChars_2(charSequence);
        return this;
    }

    @Override
    public final PrimitiveSink putBoolean(boolean b) {
        return this.putByte(b ? (byte)1 : 0);
    }

    @Override
    public Hasher putBytes_2(byte[] byArray) {
        return this.putBytes(byArray, 0, byArray.length);
    }

    /**
     * A char takes two bytes, low byte first: 'A' (0x0041) is written as 0x41, then 0x00.
     */
    @Override
    public Hasher putChar_2(char c) {
        this.putByte((byte)c);
        this.putByte((byte)(c >>> 8));
        return this;
    }

    /**
     * The raw bits keep each NaN pattern distinct, and the double then hashes exactly like the
     * long holding those bits.
     */
    @Override
    public final Hasher putDouble_2(double d) {
        return this.putLong_2(Double.doubleToRawLongBits(d));
    }

    @Override
    public final Hasher putFloat_2(float f) {
        return this.putInt_2(Float.floatToRawIntBits(f));
    }

    /**
     * putInt_2(0x01020304) writes 0x04, 0x03, 0x02 and 0x01 in that order.
     */
    @Override
    public Hasher putInt_2(int n) {
        this.putByte((byte)n);
        this.putByte((byte)(n >>> 8));
        this.putByte((byte)(n >>> 16));
        this.putByte((byte)(n >>> 24));
        return this;
    }

    /**
     * Shifts of 0, 8, up to 56 give eight bytes, lowest first.
     */
    @Override
    public Hasher putLong_2(long l) {
        int n = 0;
        while (n < 64) {
            this.putByte((byte)(l >>> n));
            n += 8;
        }
        return this;
    }

    @Override
    public Hasher putShort_2(short s) {
        this.putByte((byte)s);
        this.putByte((byte)(s >>> 8));
        return this;
    }

    /**
     * The text is first encoded with the given charset, so the same string hashes differently
     * under different charsets.
     */
    @Override
    public Hasher putString_2(CharSequence charSequence, Charset charset) {
        return this.putBytes_2(charSequence.toString().getBytes(charset));
    }

    /**
     * Each char goes out as two raw bytes with no charset, so a surrogate pair adds four bytes.
     */
    @Override
    public final Hasher putUnencodedChars_2(CharSequence charSequence) {
        int n = charSequence.length();
        for (int i = 0; i < n; ++i) {
            this.putChar_2(charSequence.charAt(i));
        }
        return this;
    }
}
