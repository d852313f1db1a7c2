/*
 * Guava's Equivalence handles null and identical arguments before calling doEquivalent or doHash,
 * so both methods see only non-null objects.
 */
package unnamed;

import com.google.common.base.Equivalence;

import java.io.Serializable;

/** Equivalence that compares with {@link Object#equals} and hashes with {@link Object#hashCode}. */
public final class EmptyEquivalence extends Equivalence<Object> implements Serializable {
  public static final EmptyEquivalence INSTANCE = new EmptyEquivalence();

  @Override
  public final boolean doEquivalent(Object a, Object b) {
    return a.equals(b);
  }

  @Override
  public final int doHash(Object o) {
    return o.hashCode();
  }

  /**
   * Deserialization returns the shared INSTANCE instead of a fresh copy, so a single instance
   * remains.
   */
  private Object readResolve() {
    return INSTANCE;
  }

  private static final long serialVersionUID = 1;
}
