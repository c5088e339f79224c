/*
 * Immutable translation entry holding source text, target text and an integer mode, all set once
 * in the constructor. The constructor takes its arguments in the order source, target, mode.
 */
package app.translate.model;

public class TranslationItem {

    public final String sourceText;
    public final int mode;
    public final String targetText;

    public TranslationItem(String sourceText, String targetText, int mode) {
        this.sourceText = sourceText;
        this.mode = mode;
        this.targetText = targetText;
    }

}
