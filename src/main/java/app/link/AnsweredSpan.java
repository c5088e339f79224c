/*
 * A ClickableSpan whose subclasses supply onClick. It keeps the default link styling until
 * setAnswered(true), after which the text is drawn in a fixed blue with no underline.
 */
package app.link;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class AnsweredSpan extends ClickableSpan {

    public boolean m_bIsAnswered;

    public int getAnsweredColor(TextPaint ds) {

        return ds.linkColor;
    }

    public void setAnswered(boolean bAnswered) {

        m_bIsAnswered = bAnswered;

        return;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // The default link colour and underline are applied first. The answered branch then
        // overrides both.
        super.updateDrawState(ds);

        if (!m_bIsAnswered) {

            return;
        }

        ds.setColor(Color.parseColor("#1992FF"));

        ds.setUnderlineText(false);

        return;
    }
}
