/*
 * The base of a doubly linked tree: each node points to its parent, its first and last child, and
 * its previous and next sibling. appendChild first detaches the child from its old place and then
 * assigns the parent through setParent, which subclasses may override to reject a parent. It then
 * links the child after the current last child. toString joins the class name with getDescription
 * in braces.
 */
package markdown;

public abstract class Node {
  public Node parent = null;
  public Node firstChild = null;
  public Node lastChild = null;
  public Node prev = null;
  public Node next = null;

  /**
   * Repairs the neighbours' links, or the parent's first or last pointer, around this node, then
   * clears its own links.
   */
  public final void unlink() {
    if (this.prev != null) {
      this.prev.next = this.next;
    } else if (this.parent != null) {
      this.parent.firstChild = this.next;
    }
    if (this.next != null) {
      this.next.prev = this.prev;
    } else if (this.parent != null) {
      this.parent.lastChild = this.prev;
    }
    this.parent = null;
    this.next = null;
    this.prev = null;
  }

  public final void appendChild(Node child) {
    child.unlink();
    // If setParent throws, as a block node does for a non-block parent, the child is already
    // detached but not added.
    child.setParent(this);
    if (this.lastChild != null) {
      this.lastChild.next = child;
      child.prev = this.lastChild;
      this.lastChild = child;
    } else {
      this.firstChild = child;
      this.lastChild = child;
    }
  }
  public Node getParent() {
    return this.parent;
  }

  public void setParent(Node parent) {
    this.parent = parent;
  }


  public String getDescription() {
    return "";
  }

  @Override
  public final String toString() {
    return getClass().getSimpleName() + "{" + getDescription() + '}';
  }

  public abstract void accept(NodeVisitor visitor);
}
