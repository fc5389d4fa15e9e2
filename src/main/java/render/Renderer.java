/*
 * Base visitor whose every visit defaults to descending into the node's children. An override
 * takes over that node entirely: it must call visitChildren itself to reach nested nodes, and
 * leaving the call out stops the walk below that node.
 */
package render;

import markdown.*;

/**
 * Visitor over the markdown node tree. Every visit method walks the node's children in order, so a
 * renderer overrides only the node types it handles and still reaches the nodes nested below the
 * others.
 */
public abstract class Renderer implements NodeVisitor {

  public void visit(BlockQuote node) {
    visitChildren(node);
  }

  public void visit(Code node) {
    visitChildren(node);
  }

  public void visit(CustomBlock node) {
    visitChildren(node);
  }

  public void visit(DelimiterRun node) {
    visitChildren(node);
  }

  /**
   * The root takes the same default, so a renderer that overrides nothing walks every node and
   * emits nothing.
   */
  public void visit(Document2 node) {
    visitChildren(node);
  }

  public void visit(Emphasis node) {
    visitChildren(node);
  }

  public void visit(FencedCodeBlock node) {
    visitChildren(node);
  }

  public void visit(HardBreak node) {
    visitChildren(node);
  }

  public void visit(Heading node) {
    visitChildren(node);
  }

  public void visit(HtmlInline node) {
    visitChildren(node);
  }

  public void visit(Image2 node) {
    visitChildren(node);
  }

  public void visit(IndentedCodeBlock node) {
    visitChildren(node);
  }

  public void visit(LineBreak node) {
    visitChildren(node);
  }

  public void visit(Link node) {
    visitChildren(node);
  }

  public void visit(ListBlock node) {
    visitChildren(node);
  }

  public void visit(Literal node) {
    visitChildren(node);
  }

  public void visit(OrderedList node) {
    visitChildren(node);
  }

  public void visit(Paragraph node) {
    visitChildren(node);
  }

  public void visit(SoftBreak node) {
    visitChildren(node);
  }

  public void visit(Text node) {
    visitChildren(node);
  }

  public void visit(ThematicBreak node) {
    visitChildren(node);
  }

  /**
   * The next sibling is read before the child is visited, so a visit that unlinks the child does
   * not end the walk.
   */
  protected void visitChildren(Node parent) {
    // A childless node has a null firstChild, so the loop never runs.
    Node node = parent.firstChild;
    while (node != null) {
      Node next = node.next;
      node.accept(this);
      // Because next was read before the visit, a sibling inserted right after the current child
      // during that visit is skipped in this pass.
      node = next;
    }
  }
}
