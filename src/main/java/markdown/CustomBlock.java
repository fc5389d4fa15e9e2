/*
 * A field-free block node that only dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class CustomBlock extends BlockNode {

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }
}
