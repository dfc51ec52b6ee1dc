/*
 * Holds one layer of a line: a thickness plus an ordered list of LineElement entries, and
 * LineStyle stacks these layers. Elements are read and written by index, and a write past the end
 * appends.
 */
package elritix.infrastructure.drawing.linestyle;

import elritix.infrastructure.drawing.color.Color;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineLayer implements Serializable {
  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  private int thickness;

  private List elements;

  public LineLayer() {
    this.elements = new ArrayList();
  }

  public LineLayer(int thickness) {
    this.thickness = thickness;

    this.elements = new ArrayList();
  }

  public LineLayer(int thickness, LineElement element) {
    this.thickness = thickness;

    this.elements = new ArrayList();
    this.elements.add(element);
  }

  public static LineLayer solid(int thickness, Color color) {
    return new LineLayer(thickness, new LineElement(color));
  }
  
  public int thickness() {
    return thickness;
  }

  public void thickness(int thickness) {
    this.thickness = thickness;
  }

  /**
   * Returns null for an index at or past the end instead of throwing, so callers such as
   * LineStyle.hasValue test the result for null.
   */
  public LineElement getLineElement(int index) {
    LineElement result = null;

    if (index < elements.size()) {
      result = (LineElement) elements.get(index);
    }

    return result;
  }

  /**
   * An index past the end appends at the next free slot, not at that index, so setting index 5 on
   * an empty list stores the element at 0.
   */
  public void setLineElement(int index, LineElement lineElement) {
    if (index < elements.size()) {
      elements.set(index, lineElement);
      return;
    }

    elements.add(lineElement);
  }
}
