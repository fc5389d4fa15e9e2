/*
 * A field-free non-block node that only dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class LineBreak extends Node {
  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public LineBreak() {
  }

  public LineBreak(int marker) {
  }
}
