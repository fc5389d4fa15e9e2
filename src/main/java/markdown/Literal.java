/*
 * A non-block node that holds a string value. getDescription prints it as literal=value, so value
 * a makes toString give Literal{literal=a}.
 */
package markdown;

import render.Renderer;

public final class Literal extends Node {
  public String value;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public Literal() {

  }

  public Literal(String value) {
    this.value = value;
  }

  @Override
  public final String getDescription() {
    return "literal=" + this.value;
  }
}
