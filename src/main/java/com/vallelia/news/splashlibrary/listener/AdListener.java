package com.vallelia.news.splashlibrary.listener;

/**
 * The listener a screen hands to SplashBuilder.setAdListener.
 */
public interface AdListener extends SplashAdListener {
}
