/*
 * A non-block node that holds an HTML tag name, attribute text and literal, each null until
 * assigned.
 */
package markdown;

import render.Renderer;

public final class HtmlInline extends Node {
  public String tagName;
  public String attributes;
  public String literal;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public HtmlInline() {

  }

  public HtmlInline(int marker) {

  }
}
