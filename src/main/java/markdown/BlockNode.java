package markdown;

/**
 * Block-level node; its parent must be a block as well.
 */
public abstract class BlockNode extends Node {

  @Override
  public final Node getParent() {
    return (BlockNode) this.parent;
  }

  /**
   * Null parents are rejected too; unlink clears the field directly and bypasses this check.
   */
  @Override
  public final void setParent(Node parent) {
    if (parent instanceof BlockNode) {
      this.parent = parent;
    } else {
      throw new IllegalArgumentException("Parent of block must also be block (can not be inline)");
    }
  }
}
