/*
 * Data-binding variable ids as int constants; StudentApp passes item (3) to BRV.
 */
package com.zentevo.hiwill;

public class BR {
  public static final int _all = 0;

  public static final int ac = 1;

  public static final int fg = 2;

  public static final int item = 3;

  public static final int vm = 4;
}
