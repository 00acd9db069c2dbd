/*
 * Integer ids for data-binding properties, used when a binding is told that a property changed;
 * InnerBrLookup in DataBinderMapperImpl maps the same numbers back to these names.
 */
package pion.tech.numberlocator;

public class BR {
  /**
   * Zero is the id that signals that every property changed.
   */
  public static final int _all = 0;

  public static final int coarseLocationAccept = 1;

  public static final int currentPos = 2;

  public static final int currentPosition = 3;

  public static final int fineLocationAccept = 4;

  public static final int giaGach = 5;

  public static final int giaThat = 6;

  public static final int isAccessLocationAccept = 7;

  public static final int isNoAdsVersion = 8;

  public static final int isReadContactAccept = 9;

  public static final int language = 10;

  public static final int notificationAccept = 11;

  public static final int readContactAccept = 12;
}
