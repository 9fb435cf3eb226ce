package app.mermaid.diagram;

// Keeps Object's identity equals and hashCode: two statements with the same text are two nodes.
public class Node {

    private final String name;
    private final int level;
    private final NodeType type;
    private final String label;
    private final com.github.javaparser.ast.Node astNode;

    public Node(String name, int level, NodeType type, String label, com.github.javaparser.ast.Node astNode) {
        this.name = name;
        this.level = level;
        this.type = type;
        this.label = label;
        this.astNode = astNode;
    }

    // The label is the code itself, so a printed graph reads as code.
    @Override
    public String toString() {
        return label;
    }
}
