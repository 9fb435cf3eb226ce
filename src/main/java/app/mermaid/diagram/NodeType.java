/*
 * Node shapes; a plain statement is drawn as a rectangle.
 */
package app.mermaid.diagram;

public enum NodeType {
    DIAMOND_NODE,
    RECTANGLE_NODE
}
