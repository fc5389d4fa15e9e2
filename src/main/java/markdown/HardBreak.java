/*
 * A field-free non-block node that only dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class HardBreak extends Node {

  public HardBreak() {
  }

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public HardBreak(int marker) {
  }

}
