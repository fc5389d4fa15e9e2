/*
 * A non-block node that holds a link destination and title. getDescription lists both, so toString
 * gives for example Link{destination=x, title=null}.
 */
package markdown;

import render.Renderer;

public final class Link extends Node {
  public String destination;
  public String title;

  public Link() {

  }

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  @Override
  public final String getDescription() {
    return "destination=" + this.destination + ", title=" + this.title;
  }

  public Link(int marker) {

  }
}
