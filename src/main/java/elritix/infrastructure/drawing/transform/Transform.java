/*
 * Groups rotation, scaling, translation and warp settings for one drawable element. Each part
 * starts as a fresh empty instance, so the getters return non-null objects until a setter stores
 * null. The setters keep the passed reference, so later changes to that object show through here.
 */
package elritix.infrastructure.drawing.transform;

import java.io.Serializable;

public class Transform implements Serializable {

  /**
   * This for serialization/deserialization
   */
  private static final long serialVersionUID = 1L;

  private Rotation rotation = new Rotation();

  private Scaling scaling = new Scaling();

  private Translation translation = new Translation();

  private Warp warp = new Warp();

  public Rotation rotation() {
    return rotation;
  }

  public void rotation(Rotation rotation) {
    this.rotation = rotation;
  }
  
  public Scaling scaling() {
    return scaling;
  }

  public void scaling(Scaling scaling) {
    this.scaling = scaling;
  }
  
  public Translation translation() {
    return translation;
  }

  public void translation(Translation translation) {
    this.translation = translation;
  }
  
  public Warp warp() {
    return warp;
  }

  public void warp(Warp warp) {
    this.warp = warp;
  }  
  
  public static Transform none() {
    return new Transform();
  }
}
