/*
 * Builds the flowchart piece for an if statement, with a diamond condition node as its entry. Once
 * the children have built their own pieces, edges labelled "true" and "false" join the condition
 * to the first then-branch and else-branch children in source order. Exit nodes come from each
 * branch's last child, and the condition itself is an exit when there is no else branch.
 * createGraphFragment reads getChildren(), so children must be attached before it runs.
 */
package app.mermaid.diagram;

import com.github.javaparser.ast.stmt.IfStmt;
import com.google.common.graph.MutableValueGraph;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class IfFragment extends DiagramFragment<IfStmt> {

    private final Node ifCondition;

    public IfFragment(IfStmt node, int level, MutableValueGraph<Node, String> graph) {
        super(node, level, graph);
        // The condition's source text becomes the diamond's label, and the node goes into the
        // shared graph at once so later edges can reach it.
        ifCondition = new Node("ifCondition", level, NodeType.DIAMOND_NODE, getAstNode().getCondition().toString(), getAstNode());
        this.setEntryNode(ifCondition);
        this.getGraph().addNode(ifCondition);
    }

    @Override
    public MutableValueGraph<Node, String> createGraphFragment() {
        // Children build first so their entry and exit nodes exist before edges are drawn to them.
        this.getChildren().forEach(
                c -> c.createGraphFragment()
        );

        List<DiagramFragment> thenChildren = this.getChildren().stream()
                .filter(c -> this.getAstNode().getThenStmt().containsWithinRange(c.getAstNode()))
                .sorted(compareByAstNodePosition())
                .collect(Collectors.toList());

        List<DiagramFragment> elseChildren = this.getChildren().stream()
                .filter(c -> this.getAstNode().getElseStmt().isPresent() && this.getAstNode().getElseStmt().get().containsWithinRange(c.getAstNode()))
                .sorted(compareByAstNodePosition())
                .collect(Collectors.toList());

        try {
            // With no then-children, get(0) throws and the catch leaves the condition without a
            // "true" edge.
            this.getGraph().putEdgeValue(ifCondition, thenChildren.get(0).getEntryNode(), "true");
        } catch (Exception e) {
            System.err.println("Error in IfFragment.java: MutableValueGraph<Node,String> createGraphFragment");
        }

        addExitNodesFor(thenChildren);
        if (!elseChildren.isEmpty()) {
            this.getGraph().putEdgeValue(ifCondition, elseChildren.get(0).getEntryNode(), "false");
            addExitNodesFor(elseChildren);
        } else {
            // Without an else, the false path leaves straight from the condition, so it counts as
            // an exit.
            this.addExitNode(ifCondition);
        }

        return this.getGraph();
    }

    private void addExitNodesFor(List<DiagramFragment> children) {
        // When the last child sits directly inside a child if statement, that if fragment's exits
        // stand for the whole branch.
        if (isLastChildAChildOfAnIfFragment(children)) {
            this.addExitNodes(getExitNodes(children));
        } else {
            try {
                this.addExitNodes(children.isEmpty() ? List.of(ifCondition) : children.get(children.size() - 1).getExitNodes());
            } catch (Exception e) {
                System.err.println("Error in IfFragment.java: private void addExitNodesFor");
            }
        }
    }

    private boolean isLastChildAChildOfAnIfFragment(List<DiagramFragment> children) {
        return children.stream()
                .filter(lastChildIsAChildOfAnChildIfFragment(children))
                .count() == 1;
    }

    private List<Node> getExitNodes(List<DiagramFragment> children) {
        return children.stream()
                .filter(lastChildIsAChildOfAnChildIfFragment(children))
                .collect(Collectors.toList()).get(0).getExitNodes();
    }

    // Matches a child if-statement that is the direct parent of the last child in the list
    private Predicate<DiagramFragment> lastChildIsAChildOfAnChildIfFragment(List<DiagramFragment> children) {
        // With an empty list, get(-1) throws, so callers reach this only through the non-empty
        // path.
        return c -> c.getAstNode() instanceof IfStmt && c.getAstNode().equals(children.get(children.size() - 1).getAstNode().getParentNode().get());
    }

}
