/*
 * A delimited block node that records its delimiter character and dispatches itself to a Renderer.
 */
package markdown;

import render.Renderer;

public final class DelimiterRun extends DelimitedBlock {
  public char delimiterChar;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public DelimiterRun() {
  }

}
