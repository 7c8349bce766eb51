/*
 * Declares one integer constant, _all, whose value is zero.
 */
package nl.pellatix.edition.domain.data.papers;

public class BR {
  public static final int _all = 0;
}
