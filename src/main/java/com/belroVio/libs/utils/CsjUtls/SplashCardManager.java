/*
 * Holds only the Callback type, which the splash screens implement to learn how long the card
 * lasts.
 */
package com.belroVio.libs.utils.CsjUtls;

/**
 * The small card a typeCsj splash can leave on screen after it closes.
 */
public class SplashCardManager {

    /**
     * Told when the card appears and when it is closed; the splash screens go on from onClose.
     */
    public interface Callback {
        void onStart();

        void onClose();
    }
}
