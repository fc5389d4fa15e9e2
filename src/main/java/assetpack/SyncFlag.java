/*
 * Mutable holder for a single ready flag, with no synchronization of its own.
 */
package assetpack;

public final class SyncFlag {
  public boolean ready;
}
