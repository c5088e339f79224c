/*
 * Builds a card page address by appending the card identifier to a fixed base path.
 */
package app.link;

public class CardUrlBuilder {

    /**
     * 拼接卡片页面地址
     *
     * @param card           卡片标识
     */
    public static String buildCardUrl(String card) {

        String cardUrl = "https://app.example/card/client/";

        // String.concat throws NullPointerException for a null card.
        cardUrl = cardUrl.concat(card);

        return cardUrl;
    }

}
