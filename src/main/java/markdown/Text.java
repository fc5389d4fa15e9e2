/*
 * A non-block node that holds its text in literal, null until set.
 */
package markdown;

import render.Renderer;

public final class Text extends Node {

  public String literal;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public Text() {

  }

}
