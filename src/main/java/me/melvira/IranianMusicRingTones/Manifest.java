/*
 * Holds the app's cloud-to-device messaging permission name as a string constant.
 */
package me.melvira.IranianMusicRingTones;

public final class Manifest {
   public static final class permission {
      public static final String C2D_MESSAGE = "me.melvira.IranianMusicRingTones.permission.C2D_MESSAGE";
   }
}
