/*
 * A block node that holds a startNumber, zero unless set, and dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class OrderedList extends BlockNode {

  public int startNumber;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public OrderedList() {

  }

}
