/*
 * A non-block node that holds an image destination and title. Its description is used by
 * Node.toString and prints null for unset fields, for example Image2{destination=a, title=null}.
 */
package markdown;

import render.Renderer;

public final class Image2 extends Node {
  public String destination;
  public String title;

  public Image2() {

  }

  public Image2(String destination, String title) {
    this.destination = destination;
    this.title = title;
  }

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  @Override
  public final String getDescription() {
    return "destination=" + this.destination + ", title=" + this.title;
  }
}
