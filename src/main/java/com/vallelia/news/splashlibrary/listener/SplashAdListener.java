package com.vallelia.news.splashlibrary.listener;

/**
 * What a splash ad reports to the screen that shows it.
 */
public interface SplashAdListener {
    void onClose();

    void onClick();

    void onSkip();

    void onSuccess();
}
