/*
 * Holds named int constants for standalone badge XML entries, with a private constructor so the
 * class is never instantiated.
 */
package net.jalvinex.common;

public final class R$xml {
  /**
   * The five values are consecutive, rising by one per name.
   */
  public static final int standalone_badge = 0x7f130002;
  public static final int standalone_badge_gravity_bottom_end = 0x7f130003;
  public static final int standalone_badge_gravity_bottom_start = 0x7f130004;
  public static final int standalone_badge_gravity_top_start = 0x7f130005;
  public static final int standalone_badge_offset = 0x7f130006;
  
  private R$xml() {}
}
