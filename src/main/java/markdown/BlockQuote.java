/*
 * A block quote node; its accept casts the visitor to Renderer.
 */
package markdown;

import render.Renderer;

public final class BlockQuote extends BlockNode {
  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }
}
