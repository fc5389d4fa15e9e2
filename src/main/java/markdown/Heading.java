/*
 * A block node that carries one info string and dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class Heading extends BlockNode {
  public String info;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public Heading() {

  }

}
