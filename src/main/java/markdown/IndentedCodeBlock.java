/*
 * A block node that keeps code text in literal and dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class IndentedCodeBlock extends BlockNode {
  public String literal;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public IndentedCodeBlock() {

  }
}
