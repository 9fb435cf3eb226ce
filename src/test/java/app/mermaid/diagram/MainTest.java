/*
 * Checks the exact edge lines and exit list that Main.draw prints for small if-statements.
 */
package app.mermaid.diagram;

import static org.junit.Assert.assertEquals;

import com.github.javaparser.StaticJavaParser;
import org.junit.Test;

public class MainTest {

    private static String draw(String code) {
        return Main.draw(StaticJavaParser.parseStatement(code).asIfStmt());
    }

    @Test
    public void drawsAnElseIfChain() {
        // Only a(); gets an edge from the condition, and b(); closes the then-block, so b(); is an
        // exit.
        assertEquals("x > 0 --true--> a();\nx > 0 --false--> x < 0\nx < 0 --true--> c();\nx < 0 --false--> d();\nexits: [b();, c();, d();]",
                draw("if (x > 0) { a(); b(); } else if (x < 0) c(); else { d(); }"));
    }

    @Test
    public void takesExitsFromTheBranchesThereAre() {
        assertEquals("x --true--> a();\nexits: [a();, x]", draw("if (x) a();"));
        assertEquals("x --false--> d();\nexits: [x, d();]", draw("if (x) {} else { d(); }"));
    }
}
