/*
 * A non-block code node that keeps its text in literal.
 */
package markdown;

import render.Renderer;

public final class Code extends Node {

  public String literal;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public Code() {

  }
}
