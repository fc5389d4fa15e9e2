/*
 * A block code node that records its fence character, length and indent, plus info and literal
 * strings; each starts at zero or null.
 */
package markdown;

import render.Renderer;

public final class FencedCodeBlock extends BlockNode {

  public char fenceChar;

  public int fenceLength;

  public int fenceIndent;

  public String info;

  public String literal;

  @Override
  public final void accept(NodeVisitor visitor) {
    ((Renderer) visitor).visit(this);
  }

  public FencedCodeBlock() {

  }
}
