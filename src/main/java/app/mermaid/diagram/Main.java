package app.mermaid.diagram;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.stmt.IfStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.MutableValueGraph;
import com.google.common.graph.ValueGraphBuilder;

import java.io.IOException;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Main {

    public static void main(String[] args) throws IOException {
        for (IfStmt ifStmt : StaticJavaParser.parse(Path.of(args[0])).findAll(IfStmt.class)) {
            // A nested if-statement is drawn within the fragment of the one around it.
            if (ifStmt.findAncestor(IfStmt.class).isPresent()) {
                continue;
            }
            System.out.println(draw(ifStmt));
        }
    }

    // Returns the edges, one a line, then the exits.
    static String draw(IfStmt ifStmt) {
        // A stable edge order keeps the printed edges the same from run to run.
        MutableValueGraph<Node, String> graph = ValueGraphBuilder.directed().incidentEdgeOrder(ElementOrder.stable()).build();
        DiagramFragment fragment = fragmentOf(ifStmt, 0, graph);
        fragment.createGraphFragment();
        return graph.edges().stream()
                .map(e -> e.source() + " --" + graph.edgeValue(e).get() + "--> " + e.target() + "\n")
                .collect(Collectors.joining()) + "exits: " + fragment.getExitNodes();
    }

    // The children of an if-fragment are the statements directly in its branches; an else-if is one child.
    static DiagramFragment fragmentOf(Statement statement, int level, MutableValueGraph<Node, String> graph) {
        if (!statement.isIfStmt()) {
            return new StatementFragment(statement, level, graph);
        }
        IfStmt ifStmt = statement.asIfStmt();
        IfFragment fragment = new IfFragment(ifStmt, level, graph);
        Stream.concat(Stream.of(ifStmt.getThenStmt()), ifStmt.getElseStmt().stream())
                .flatMap(b -> b.isBlockStmt() ? b.asBlockStmt().getStatements().stream() : Stream.of(b))
                .forEach(s -> fragment.getChildren().add(fragmentOf(s, level + 1, graph)));
        return fragment;
    }
}
