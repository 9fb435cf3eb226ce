package app.mermaid.diagram;

import com.github.javaparser.ast.stmt.Statement;
import com.google.common.graph.MutableValueGraph;

public class StatementFragment extends DiagramFragment<Statement> {

    public StatementFragment(Statement node, int level, MutableValueGraph<Node, String> graph) {
        super(node, level, graph);
        // A plain statement is one node, both the way into the fragment and the way out.
        Node statement = new Node("statement", level, NodeType.RECTANGLE_NODE, getAstNode().toString(), getAstNode());
        this.setEntryNode(statement);
        this.addExitNode(statement);
        this.getGraph().addNode(statement);
    }

    @Override
    public MutableValueGraph<Node, String> createGraphFragment() {
        return this.getGraph();
    }
}
