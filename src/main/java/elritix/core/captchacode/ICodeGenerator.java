/*
 * Contract for producing a Code of a given style and length.
 */
package elritix.core.captchacode;

import elritix.CodeStyle;

public interface ICodeGenerator {
    Code generateCode(CodeStyle codeStyle, int codeLength);
}
