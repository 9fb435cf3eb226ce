/*
 * Base for one piece of a control-flow graph drawn from a parsed syntax node. All fragments of a
 * drawing share the one graph the caller passes in. Each fragment records an entry node and its
 * exit nodes, so that an enclosing fragment can link into and out of it. StatementFragment sets
 * both in its constructor and adds no edges in createGraphFragment.
 */
package app.mermaid.diagram;

import com.google.common.graph.MutableValueGraph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class DiagramFragment<T extends com.github.javaparser.ast.Node> {

    private final T astNode;
    private final MutableValueGraph<Node, String> graph;
    /**
     * Main.fragmentOf fills this with the statements directly in each branch, in source order.
     */
    private final List<DiagramFragment> children = new ArrayList<>();
    /**
     * Keeps insertion order, which is the order of the printed exit list.
     */
    private final List<Node> exitNodes = new ArrayList<>();
    private Node entryNode;

    public DiagramFragment(T astNode, int level, MutableValueGraph<Node, String> graph) {
        this.astNode = astNode;
        this.graph = graph;
    }

    public abstract MutableValueGraph<Node, String> createGraphFragment();

    public T getAstNode() {
        return astNode;
    }

    public MutableValueGraph<Node, String> getGraph() {
        return graph;
    }

    public List<DiagramFragment> getChildren() {
        return children;
    }

    public Node getEntryNode() {
        return entryNode;
    }

    public void setEntryNode(Node entryNode) {
        this.entryNode = entryNode;
    }

    public List<Node> getExitNodes() {
        return exitNodes;
    }

    public void addExitNode(Node exitNode) {
        // An empty then-branch leaves from the condition too.
        if (!this.exitNodes.contains(exitNode)) {
            this.exitNodes.add(exitNode);
        }
    }

    public void addExitNodes(List<Node> exitNodes) {
        this.exitNodes.addAll(exitNodes);
    }

    // Orders fragments as their code stands in the source.
    protected Comparator<DiagramFragment> compareByAstNodePosition() {
        // Parsed nodes carry a position, but get() throws for a node without one.
        return Comparator.comparing(f -> f.getAstNode().getBegin().get());
    }
}
