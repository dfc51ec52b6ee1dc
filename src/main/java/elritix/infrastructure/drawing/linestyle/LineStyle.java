/*
 * Describes a line as an ordered stack of LineLayer entries whose thicknesses add up to the total
 * width. The factories fill an empty list through setLineLayer, which appends, so indexes 0, 1 and
 * 2 land in order. hasValue decides whether the style can be drawn by inspecting only the first
 * layer and its first element.
 */
package elritix.infrastructure.drawing.linestyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LineStyle {

  private List layers;

  public LineStyle() {
    layers = new ArrayList();
  }

  public LineStyle(LineLayer layer) {
    layers = new ArrayList();
    layers.add(layer);
  }

  public static LineStyle single(LineLayer layer) {
    return new LineStyle(layer);
  }

  public static LineStyle doubleLine(LineLayer layer1, LineLayer layer2) {
    LineStyle result = new LineStyle();

    result.setLineLayer(0, layer1);
    result.setLineLayer(1, layer2);
    
    return result;
  }

  public static LineStyle triple(LineLayer layer1, LineLayer layer2, LineLayer layer3) {
    LineStyle result = new LineStyle();

    result.setLineLayer(0, layer1);
    result.setLineLayer(1, layer2);
    result.setLineLayer(2, layer3);
    
    return result;
  }

  /**
   * A style counts as drawable only if layer 0 has nonzero thickness and its element 0 exists and
   * has a color; later layers are not checked.
   */
  public static boolean hasValue(LineStyle lineStyle) {
    if (lineStyle == null) {
      return false;
    }

    if (lineStyle.layers == null) {
      return false;
    }

    if (lineStyle.layers.isEmpty()) {
      return false;
    }

    if (((LineLayer)lineStyle.layers.get(0)).thickness() == 0) {
      //Thickness set to 0
      return false;
    }

    if (((LineLayer)lineStyle.layers.get(0)).getLineElement(0) == null) {
      //Missing LineElement
      return false;
    }

    if (((LineLayer)lineStyle.layers.get(0)).getLineElement(0).getColor() == null) {
      //Missing Color in LineElement
      return false;
    }

    return true;
  }

  public LineLayer getLineLayer(int index) {
    LineLayer result = null;

    if (index < layers.size()) {
      result = (LineLayer) layers.get(index);
    }

    return result;
  }

  /**
   * Sets line layer
   * @param index
   * @param lineLayer
   */
  public void setLineLayer(int index, LineLayer lineLayer) {
    if (index < layers.size()) {
      layers.set(index, lineLayer);
      return;
    }

    layers.add(lineLayer);
  }

  /**
   * Gets outline style thickness. 
   * Outline style thickness is sum of thicknesses of all layers.
   * @return
   */
  public int thickness() {
    // Adds every layer's thickness as it stands, with no bounds, so layers of 2 and 3 give 5 and a
    // negative thickness lowers the total.
    int result = 0;

    Iterator iterator = layers.iterator();
    while(iterator.hasNext()) {
      result += ((LineLayer)iterator.next()).thickness();
    }
    
    return result;
  }

  /**
   * Returns 0 for a null list as well as for a fresh empty style.
   */
  public int layerCount() {
    if (layers == null) {
      return 0;
    }

    return layers.size();
  }

}
