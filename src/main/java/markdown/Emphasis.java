/*
 * A delimited block node with a delimiter character and a length, both zero until set.
 */
package markdown;

import render.Renderer;

public final class Emphasis extends DelimitedBlock {

  public int length;
  public char delimiterChar;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public Emphasis() {
    super();
  }


}
