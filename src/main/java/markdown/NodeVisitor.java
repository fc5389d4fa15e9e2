package markdown;

/**
 * Node visitor.
 */
public interface NodeVisitor {
}
