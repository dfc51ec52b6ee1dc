/*
 * Event data that carries the instance id of the code being generated and the CodeCollection of
 * stored codes, each read and written through a same-named overloaded method pair.
 */
package elritix.core.captchacode;

import elritix.core.CaptchaEventArgs;

import java.io.Serializable;

public class GeneratingCaptchaCodeEventArgs extends CaptchaEventArgs implements Serializable {
  private static final long serialVersionUID = 1L;
  private String instanceId;
  private CodeCollection codeCollection;

  public String currentInstanceId() {
    return instanceId;
  }
  
  public void currentInstanceId(String value) {
	    instanceId = value;
	  }

  /**
   * Returns null until storedCodes(value) is called, since nothing else sets it.
   */
  public CodeCollection storedCodes() {
    return codeCollection;
  }
  public void storedCodes(CodeCollection value) {
    codeCollection = value;
  }
}
