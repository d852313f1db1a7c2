/*
 * Computes an MD5 digest of text that is fed in pieces. Update encodes the text and adds the bytes
 * to the shared MessageDigest. The first call to Final, directly or through asHex, takes the
 * digest and caches it in result. Updates made after that still reach the MessageDigest but never
 * change the cached answer.
 */
package com.belbetor.android.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 checksum over java.security.MessageDigest: Update with text, then asHex or Final. The
 * digest is computed once, at the first asHex or Final, and both return that same result after.
 */
public class MD5 {

    private final MessageDigest digest;
    /**
     * Null until the first Final; after that it stays fixed for the life of the object.
     */
    private byte[] result;

    public MD5() {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Adds the bytes of s in the named charset; a null charset uses the platform default.
     */
    public void Update(String s, String charset) throws UnsupportedEncodingException {
        // The charset decides the bytes and therefore the hash: the same non-ASCII text hashes
        // differently in different encodings. An unknown charset name throws before anything is
        // added.
        byte[] bytes = (charset == null) ? s.getBytes() : s.getBytes(charset);
        digest.update(bytes);
    }

    /**
     * The 16-byte digest of everything added so far.
     */
    public byte[] Final() {
        if (result == null) {
            result = digest.digest();
        }
        return result;
    }

    /**
     * The digest as 32 lower-case hex digits.
     */
    public String asHex() {
        byte[] hash = Final();
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // High nibble first. The byte 0xA3, stored as -93, shifts to -6 and masks to 10, which
            // gives 'a'; the low nibble 3 gives '3'. Every byte therefore yields exactly two
            // digits, leading zeros included.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
