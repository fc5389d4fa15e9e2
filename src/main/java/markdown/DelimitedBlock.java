/*
 * Abstract base for block nodes that adds a public canOpen flag.
 */
package markdown;

public abstract class DelimitedBlock extends BlockNode {
  public boolean canOpen;
}
